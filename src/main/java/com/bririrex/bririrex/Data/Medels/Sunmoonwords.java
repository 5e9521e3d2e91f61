/*
 * Holds one word with its text, tag, type, group number in idGruop, image and sound resources, and
 * a state number. It has only getters and setters.
 */
package com.bririrex.bririrex.Data.Medels;

public class Sunmoonwords {
    private int id;
    private String text;
    private String tage;
    private String Type;
    private int idGruop;
    private String imgRes;
    private String soundRes;
    private int state;

    /**
     * The column array is not used, so all fields start at 0 or null.
     */
    public Sunmoonwords(String[] all_Category_Columns) {
    }

    public Sunmoonwords(int id, String text, String tage, String type, int idGruop, String imgRes, String soundRes, int state) {
        this.id = id;
        this.text = text;
        this.tage = tage;
        Type = type;
        this.idGruop = idGruop;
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

    public String getText() {
        return text;
    }

    /**
     * Despite the parameter name keyValue, the value is stored as text and is what getText
     * returns.
     */
    public void setText(String keyValue) {
        this.text = keyValue;
    }

    public String getTage() {
        return tage;
    }

    public void setTage(String tage) {
        this.tage = tage;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getIdGruop() {
        return idGruop;
    }

    public void setIdGruop(int idGruop) {
        this.idGruop = idGruop;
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
