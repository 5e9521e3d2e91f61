/*
 * Holds one sort-letter question: id, question number, text, tag, key value, answer, image and
 * sound resources, and a state number. It carries data only, through getters and setters.
 */
package com.bririrex.bririrex.Data.Medels;

public class SortLetter {
    private int id;
    private int qustionNo;
    private String Text;
    private String Tage;
    private String keyValue;
    private String answer;
    private String ImgRes;
    private String SoundRes;
    private int state;

    /**
     * This constructor and the one taking a column array leave every field at 0 or null.
     */
    public SortLetter() {
    }

    /**
     * Assigns all nine fields in their declared order.
     */
    public SortLetter(int id, int qustionNo, String text, String tage, String keyValue, String answer, String imgRes, String soundRes, int state) {
        this.id = id;
        this.qustionNo = qustionNo;
        Text = text;
        Tage = tage;
        this.keyValue = keyValue;
        this.answer = answer;
        ImgRes = imgRes;
        SoundRes = soundRes;
        this.state = state;
    }

    /**
     * The column array is not used.
     */
    public SortLetter(String[] all_Category_Columns) {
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
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getTage() {
        return Tage;
    }

    public void setTage(String tage) {
        Tage = tage;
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

    public String getImgRes() {
        return ImgRes;
    }

    public void setImgRes(String imgRes) {
        ImgRes = imgRes;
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
