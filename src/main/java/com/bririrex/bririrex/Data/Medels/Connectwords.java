/*
 * Holds one connect-words question: id, question number, name, tag, key value, answer, image and
 * sound resources, and a state number. It has no logic of its own; values enter through the
 * nine-argument constructor or the setters and leave through the getters.
 */
package com.bririrex.bririrex.Data.Medels;

public class Connectwords {
    private int id;
    private int qustionNo;
    private String name;
    private String tage;
    private String keyValue;
    private String answer;
    /**
     * ImageRes and SoundRes start with a capital letter, so the constructor and setters assign
     * them without this.
     */
    private String ImageRes;
    private String SoundRes;
    private int state;

    /**
     * The column array is not used, so every field stays at 0 or null until the setters run.
     */
    public Connectwords(String[] all_Category_Columns) {
    }

    /**
     * Assigns all nine fields in the order they are declared, so callers must pass arguments in
     * that order.
     */
    public Connectwords(int id, int qustionNo, String name, String tage, String keyValue, String answer, String imageRes, String soundRes, int state) {
        this.id = id;
        this.qustionNo = qustionNo;
        this.name = name;
        this.tage = tage;
        this.keyValue = keyValue;
        this.answer = answer;
        ImageRes = imageRes;
        SoundRes = soundRes;
        this.state = state;
    }

    public int getId() {
        return id;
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

    public String getImageRes() {
        return ImageRes;
    }

    public void setImageRes(String imageRes) {
        ImageRes = imageRes;
    }

    public String getSoundRes() {
        return SoundRes;
    }

    public void setSoundRes(String soundRes) {
        SoundRes = soundRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
