/*
 * Holds one row of the wordywords two table as WordyWordsTwoDataSource reads it: id, question
 * number, text, the texthtml string, tag, image and sound resources, and state. That data source
 * builds it with the array constructor and sets each field by setter. There, state is 0 while the
 * question is still open and 1 once it has been marked.
 */
package com.bririrex.bririrex.Data.Medels;

public class Wordywordstwo {
    private int id;
    private int qustionNo;
    private String text;
    private String texthtml;
    private String tage;
    /**
     * Field order here differs from the table's column order, but that does not matter because the
     * data source sets each field through its own setter.
     */
    private int state;
    private String imgRes;
    private String soundRes;

    /**
     * The array is ignored, so every field starts at 0 or null.
     */
    public Wordywordstwo(String[] all_Category_Columns) {

    }

    /**
     * Leaves imgRes and soundRes null.
     */
    public Wordywordstwo(int id, int qustionNo, String text, String texthtml, String tage, int state) {
        this.id = id;
        this.qustionNo = qustionNo;
        this.text = text;
        this.texthtml = texthtml;
        this.tage = tage;
        this.state = state;
    }


    /**
     * Sets all eight fields.
     */
    public Wordywordstwo(int id, int qustionNo, String text, String texthtml, String tage, String imgRes, String soundRes, int state) {
        this.id = id;
        this.qustionNo = qustionNo;
        this.text = text;
        this.texthtml = texthtml;
        this.tage = tage;
        this.imgRes = imgRes;
        this.soundRes = soundRes;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTexthtml() {
        return texthtml;
    }

    public void setTexthtml(String texthtml) {
        this.texthtml = texthtml;
    }

    public String getTage() {
        return tage;
    }

    public void setTage(String tage) {
        this.tage = tage;
    }

    public String getImgRes() {
        return imgRes;
    }

    public void setImgRes(String imgRes) {
        this.imgRes = imgRes;
    }

    public String getSoundRes() {
        return soundRes;
    }

    public void setSoundRes(String soundRes) {
        this.soundRes = soundRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
