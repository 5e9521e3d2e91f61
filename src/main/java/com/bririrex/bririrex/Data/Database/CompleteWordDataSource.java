/*
 * Handles the completeword table, whose rows hold three text parts, a tag, a type and a state
 * flag. The constructor prepares and opens the bundled database through DataBaseHelper, and
 * reading methods call open() to set the shared database field. getOneQustionCompleteWordByState
 * hands out one row whose state is 0, updateStateByID marks it 1, and RestCompleteWordClass clears
 * every mark so rows can be served again. The update methods need database set by an earlier read.
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.CompleteWord;
import com.bririrex.bririrex.Data.Medels.Groupwords;

import java.io.IOException;
import java.util.ArrayList;

public class CompleteWordDataSource {
    // Database fields
    private SQLiteDatabase database;

    /**
     * Position defines the cursor index: _id is 0, text1–text3 are 1–3, tag is 4, type is 5 and
     * state is 6.
     */
    private String[] all_Category_Columns = {"_id",
            "text1",
            "text2",
            "text3",
            "tag",
            "type",
            "state"
    };
    private String Category_Table_Name = "completeword";


    Context context;
    private DataBaseHelper dbHelper;

    /**
     * Creating the database may copy it from the assets, and an IOException there becomes an
     * Error. An android SQLException from opening propagates, while a java.sql.SQLException is
     * printed and ignored.
     */
    public CompleteWordDataSource(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);

        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            dbHelper.openDataBase();

        } catch (SQLException sqle) {

            throw sqle;

        } catch (java.sql.SQLException sqle) {
            sqle.printStackTrace();
        }

    }


    public void open() throws SQLException {

        database = dbHelper.getReadableDatabase();
        Log.e("Path ", database.getPath());

    }

    public void close() {
        dbHelper.close();
    }


    /**
     * Lists every row as a Groupwords built from _id and text1–text3, with _id passed again as the
     * last argument. An empty table gives an empty list.
     */
    public ArrayList<Groupwords> getAllGroupwords() {
        open();

        ArrayList<Groupwords> markets = new ArrayList<Groupwords>();

        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Groupwords market = new Groupwords(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(0));
            markets.add(market);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();


        return markets;
    }

    /**
     * Returns at most one row with state 0 (limit "1"). Tag is read as text, and type and state
     * are read as integers. A null result means no unused row is left.
     */
    public CompleteWord getOneQustionCompleteWordByState() {
        open();
        CompleteWord CompleteWordClass = null;
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "state = ?"
                , new String[]{"0"}
                , null, null, null
                , String.valueOf(1));
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            CompleteWordClass = new CompleteWord(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getInt(5),
                    cursor.getInt(6));
        }
        cursor.close();
        return CompleteWordClass;
    }

    /**
     * Returns the affected row count, which is 0 if the id is absent.
     */
    public long updateStateByID(int id) {

        ContentValues args = new ContentValues();
        args.put("state", "1");
        return database.update(Category_Table_Name, args, "_id =" + id, null);
    }

    /**
     * Clears state on all rows, so rows can be handed out again after
     * getOneQustionCompleteWordByState has returned null.
     */
    public void RestCompleteWordClass() {

        ContentValues args = new ContentValues();
        args.put("state", "0");
        database.update(Category_Table_Name, args, null, null);

    }

    public long updatepointsgoldByID(int id, int points, int gold) {

        ContentValues args = new ContentValues();
        args.put("points", points);
        args.put("gold", gold);
        return database.update(Category_Table_Name, args, "item =" + id, null);
    }


    public long updateTimeByID(int id, String time) {

        ContentValues args = new ContentValues();
        args.put("time", time);
        return database.update(Category_Table_Name, args, "item =" + id, null);
    }

    public long updateattemptsByID(int id, int attempts) {

        ContentValues args = new ContentValues();
        args.put("attempts", attempts);
        return database.update(Category_Table_Name, args, "item =" + id, null);
    }

    /* Reads the first column of the first row with level 1 */
    public int getMathFlagLivelscore() {
        open();
        // Runs a raw query with level 1 embedded in the SQL. The result x stays 0 when no row
        // matches.
        String QUERY = "SELECT  * FROM " + Category_Table_Name + " where livel =" + 1 + " limit 1";
        Cursor cursor = database.rawQuery(QUERY, null);
        int x = 0;
        if (cursor.moveToFirst()) {
            x = cursor.getInt(0);
        }
        Log.e("sss", x + "");
        cursor.close();
        return x;
    }


    /**
     * Fills a CompleteWord from indexes 0–5 of the current row, and the state at index 6 is not
     * read here.
     */
    private CompleteWord cursorToFlagMath(Cursor cursor) {
        CompleteWord market = new CompleteWord(all_Category_Columns);
        market.setId(cursor.getInt(0));
        market.setText1(cursor.getString(1));
        market.setText2(cursor.getString(2));
        market.setText3(cursor.getString(3));
        market.setTag(cursor.getString(4));
        market.setStatas(cursor.getInt(5));

        return market;
    }

    private CompleteWord cursorToMath(Cursor cursor) {
        CompleteWord market = new CompleteWord(all_Category_Columns);
        market.setId(cursor.getInt(0));
        market.setText1(cursor.getString(1));
        market.setText2(cursor.getString(2));
        market.setText3(cursor.getString(3));
        market.setTag(cursor.getString(4));
        market.setStatas(cursor.getInt(5));

        return market;
    }


}
