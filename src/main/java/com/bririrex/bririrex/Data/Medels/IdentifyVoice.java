/*
 * Holds one identifyvoice record as plain fields set in table column order by the full
 * constructor. Each accessor reads or replaces one field with no validation.
 */
package com.bririrex.bririrex.Data.Medels;

/**
 * One row of identifyvoice: three spoken-word options, the right one and its sound name.
 */
public class IdentifyVoice {
    private int id;
    private String option1;
    private String option2;
    private String option3;
    /**
     * Stored apart from option1 to option3; nothing here requires it to equal one of them.
     */
    private String answer;
    /**
     * Kept as text rather than a resource id, so any lookup by this name happens outside this
     * class.
     */
    private String soundRes;
    /**
     * Any int is accepted by the constructor and setStatas.
     */
    private int statas;

    /**
     * Sets every field in the column order of the identifyvoice table.
     */
    public IdentifyVoice(int id, String option1, String option2, String option3, String answer, String soundRes, int statas) {
        this.id = id;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.answer = answer;
        this.soundRes = soundRes;
        this.statas = statas;
    }

    public IdentifyVoice(String[] all_Category_Columns) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSoundRes() {
        return soundRes;
    }

    public void setSoundRes(String soundRes) {
        this.soundRes = soundRes;
    }

    public int getStatas() {
        return statas;
    }

    public void setStatas(int statas) {
        this.statas = statas;
    }
}
