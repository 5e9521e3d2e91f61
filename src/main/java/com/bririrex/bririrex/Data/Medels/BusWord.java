/*
 * Holds one busWords record as plain fields. The full constructor fills them in table column
 * order, and each getter or setter reads or replaces one field with no checks, so null strings and
 * any int value pass through unchanged.
 */
package com.bririrex.bririrex.Data.Medels;

/**
 * One row of busWords: three words to make and the nine letters c1 to c9 shown for them.
 */
public class BusWord {
    /**
     * Row key as given by the caller; nothing here checks that it is positive or unique.
     */
    private int id;
    private String word1;
    private String word2;
    private String word3;
    /**
     * The nine letters are separate fields rather than an array, so code that walks them must call
     * getC1() through getC9() by name.
     */
    private String c1;
    private String c2;
    private String c3;
    private String c4;
    private String c5;
    private String c6;
    private String c7;
    private String c8;
    private String c9;
    private int state;

    /**
     * Sets every field in the column order of the busWords table.
     */
    public BusWord(int id, String word1, String word2, String word3, String c1, String c2, String c3, String c4, String c5, String c6, String c7, String c8, String c9, int state) {
        // Arguments are stored by position, so swapping two string arguments at a call site
        // silently swaps the fields, for example word1 with word2.
        this.id = id;
        this.word1 = word1;
        this.word2 = word2;
        this.word3 = word3;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
        this.c5 = c5;
        this.c6 = c6;
        this.c7 = c7;
        this.c8 = c8;
        this.c9 = c9;
        this.state = state;
    }

    public BusWord(String[] all_Category_Columns) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord1() {
        return word1;
    }

    public void setWord1(String word1) {
        this.word1 = word1;
    }

    public String getWord2() {
        return word2;
    }

    public void setWord2(String word2) {
        this.word2 = word2;
    }

    public String getWord3() {
        return word3;
    }

    public void setWord3(String word3) {
        this.word3 = word3;
    }

    public String getC1() {
        return c1;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC4() {
        return c4;
    }

    public void setC4(String c4) {
        this.c4 = c4;
    }

    public String getC5() {
        return c5;
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    public String getC6() {
        return c6;
    }

    public void setC6(String c6) {
        this.c6 = c6;
    }

    public String getC7() {
        return c7;
    }

    public void setC7(String c7) {
        this.c7 = c7;
    }

    public String getC8() {
        return c8;
    }

    public void setC8(String c8) {
        this.c8 = c8;
    }

    public String getC9() {
        return c9;
    }

    public void setC9(String c9) {
        this.c9 = c9;
    }

    /**
     * Replaces the value set by the constructor; any int is accepted.
     */
    public void setState(int state) {
        this.state = state;
    }
}
