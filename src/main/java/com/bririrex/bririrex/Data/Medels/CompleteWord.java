package com.bririrex.bririrex.Data.Medels;

/**
 * One row of completeword: a word built up one letter a step (text1, text2, text3), its tag and type.
 */
public class CompleteWord {
    private int id;
    private String text1;
    private String text2;
    private String text3;
    private String tag;
    private int type;
    private int statas;

    /**
     * Sets every field in the column order of the completeword table.
     */
    public CompleteWord(int id, String text1, String text2, String text3, String tag, int type, int statas) {
        this.id = id;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.tag = tag;
        this.type = type;
        this.statas = statas;
    }

    public CompleteWord(String[] all_Category_Columns) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setStatas(int statas) {
        this.statas = statas;
    }
}
