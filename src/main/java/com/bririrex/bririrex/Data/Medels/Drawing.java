/*
 * Holds one drawing question: id, question number, name, tag, key value, answer and an image
 * resource. One of two constructors sets the data, and getters and setters read or change it;
 * there is no other logic.
 */
package com.bririrex.bririrex.Data.Medels;

public class Drawing {
    private int id;
    private int qustionNo;
    private String name;
    private String tage;
    private String keyValue;
    private String answer;
    private String ImageRes;
    /**
     * Neither SoundRes nor state is set by a constructor or reachable through an accessor, so they
     * stay null and 0.
     */
    private String SoundRes;
    private int state;

    /**
     * Sets every field except SoundRes and state.
     */
    public Drawing(int id, int qustionNo, String name, String tage, String keyValue, String answer, String imageRes) {
        this.id = id;
        this.qustionNo = qustionNo;
        this.name = name;
        this.tage = tage;
        this.keyValue = keyValue;
        this.answer = answer;
        ImageRes = imageRes;
    }

    /**
     * Leaves ImageRes null until setImageRes is called.
     */
    public Drawing(int id, int qustionNo, String name, String tage, String keyValue, String answer) {
        this.id = id;
        this.qustionNo = qustionNo;
        this.name = name;
        this.tage = tage;
        this.keyValue = keyValue;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public String getImageRes() {
        return ImageRes;
    }

    public void setImageRes(String imageRes) {
        ImageRes = imageRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQustionNo() {
        return qustionNo;
    }

    public void setQustionNo(int qustionNo) {
        this.qustionNo = qustionNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTage() {
        return tage;
    }

    public void setTage(String tage) {
        this.tage = tage;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
