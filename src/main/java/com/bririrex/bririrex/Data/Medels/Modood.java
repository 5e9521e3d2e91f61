/*
 * Holds one row of the wordywords table as WordyWordsDataSource reads it: id, question number,
 * text, two parts, tag, image and sound resources, and state. That data source builds it with the
 * array constructor and fills each field through a setter. There, state is 0 while a question is
 * still open and 1 after updateStateByID has marked it.
 */
package com.bririrex.bririrex.Data.Medels;

public class Modood {
    private int id;
    private int qustionNo;
    private String Text;
    private String part1;
    private String part2;
    private String Tage;
    private String ImgRes;
    private String soundRes;
    private int state;

    /**
     * The array is ignored, so all fields start at 0 or null.
     */
    public Modood(String[] all_Category_Columns) {
    }

    /**
     * Assigns all nine fields in the same order as the table's columns.
     */
    public Modood(int id, int qustionNo, String text, String part1, String part2, String tage, String imgRes, String soundRes, int state) {
        this.id = id;
        this.qustionNo = qustionNo;
        Text = text;
        this.part1 = part1;
        this.part2 = part2;
        Tage = tage;
        ImgRes = imgRes;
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
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getPart1() {
        return part1;
    }

    public void setPart1(String part1) {
        this.part1 = part1;
    }

    public String getPart2() {
        return part2;
    }

    public void setPart2(String part2) {
        this.part2 = part2;
    }

    public String getTage() {
        return Tage;
    }

    public void setTage(String tage) {
        Tage = tage;
    }

    public String getImgRes() {
        return ImgRes;
    }

    public void setImgRes(String imgRes) {
        ImgRes = imgRes;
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
