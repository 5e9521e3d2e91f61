/*
 * Holds one word of a group: id, text, image and sound resources, and a status number kept in
 * Statas, read and changed only through getters and setters.
 */
package com.bririrex.bririrex.Data.Medels;

public class Groupwords {
    private int id;
    private String text;
    private String ImgRes;
    private String SoundRes;
    private int Statas;

    /**
     * This constructor and the one taking a column array both leave every field at 0 or null.
     */
    public Groupwords() {
    }

    /**
     * SoundRes stays null with this constructor and must be set through setSoundRes.
     */
    public Groupwords(int id, String text, String imgRes, int statas) {
        this.id = id;
        this.text = text;
        ImgRes = imgRes;
        Statas = statas;
    }

    /**
     * The column array is not used.
     */
    public Groupwords(String[] all_Category_Columns) {
    }

    public Groupwords(int id, String text, String imgRes, String soundRes, int statas) {
        this.id = id;
        this.text = text;
        ImgRes = imgRes;
        SoundRes = soundRes;
        Statas = statas;
    }

    public String getSoundRes() {
        return SoundRes;
    }

    public void setSoundRes(String soundRes) {
        SoundRes = soundRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgRes() {
        return ImgRes;
    }

    public void setImgRes(String imgRes) {
        ImgRes = imgRes;
    }

    public int getStatas() {
        return Statas;
    }

    public void setStatas(int statas) {
        Statas = statas;
    }

}
