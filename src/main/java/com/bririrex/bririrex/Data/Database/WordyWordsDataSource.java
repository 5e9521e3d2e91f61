/*
 * Serves questions from the wordywords table of the app's bundled SQLite database as Modood
 * objects and tracks which ones are done through a state column. The constructor has
 * DataBaseHelper create and then open the database, and open() stores the SQLiteDatabase in the
 * database field that the update methods rely on. getOneQustionModoodByState calls open() itself
 * and returns at most two rows whose state is 0. updateStateByID marks a question as 1 so later
 * queries skip it, and RestModoodClass puts every row back to 0 so the set can be played again.
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.Modood;

import java.io.IOException;
import java.util.ArrayList;

public class WordyWordsDataSource {

    private SQLiteDatabase database;
    /**
     * Position in this array fixes the cursor index read in cursorModood, so imgRes is index 6 and
     * state is index 8; reordering it means changing those indices too.
     */
    private String[] all_Category_Columns = {
            "_id",
            "qustionNo",
            "text",
            "part1",
            "part2",
            "tage",
            "imgRes",
            "soundRes",
            "state"};
    private String Category_Table_Name = "wordywords";
    Context context;
    private DataBaseHelper dbHelper;

    // constructor
    public WordyWordsDataSource(Context context) {
        this.context = context;
        // createDataBase must run before openDataBase. An IOException from it becomes an Error, an
        // android SQLException from opening is rethrown, and a java.sql.SQLException is only
        // printed, so the constructor still returns in that case.
        dbHelper = new DataBaseHelper(context);
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        try {
            dbHelper.openDataBase();
        } catch (android.database.SQLException sqle) {
            throw sqle;

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public void open() throws android.database.SQLException {
        // This is the only place the database field is set, so open() or
        // getOneQustionModoodByState must run before updateStateByID or RestModoodClass.
        database = dbHelper.getReadableDatabase();
        Log.e("Path ", database.getPath());

    }

    public void close() {
        dbHelper.close();
    }


    public ArrayList<Modood> getOneQustionModoodByState() {
        ArrayList<Modood> modoodArrayList = new ArrayList<>();

        open();

        String selection = "state = ?";
        String[] selectionArgs = {"0"};
        // No sort order is given, so which two unanswered rows come back is left to SQLite.
        String limit = "2";

        Cursor cursor = database.query(
                Category_Table_Name,  // The table to query
                all_Category_Columns,  // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null,              // no sort order
                limit
        );


        // With no row at state 0 the list comes back empty, which is the point where a caller can
        // use RestModoodClass to start over.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                modoodArrayList.add(cursorModood(cursor));
                Log.e("AllcursorModood", cursor.getString(6) + "$$$");

                cursor.moveToNext();
            }
        }
        cursor.close();
        return modoodArrayList;
    }

    public long updateStateByID(int id) {
        // New value for one column
        ContentValues values = new ContentValues();
        // For example, updateStateByID(3) sets state to 1 on every row whose qustionNo is 3 and
        // returns how many rows changed, or 0 if none match.
        values.put("state", "1");

        // Which row to update, based on the question number
        String selection = "qustionNo =" + id;

        int count = database.update(
                Category_Table_Name,
                values,
                selection,
                null);

        return count;

    }
    public void RestModoodClass(){
        // New value for one column
        ContentValues values = new ContentValues();
        values.put("state", "0");
        Log.e("RestModoodClass", "RestModoodClass");
        // A null where clause makes SQLite update every row of the table.
        database.update(
                Category_Table_Name,
                values,
                null,
                null);
    }

    private Modood cursorModood(Cursor cursor) {
        // Modood keeps nothing from the array, so each field is filled by a setter that reads the
        // cursor by column position.
        Modood modood = new Modood(all_Category_Columns);
        modood.setId(cursor.getInt(0));
        modood.setQustionNo(cursor.getInt(1));
        modood.setText(cursor.getString(2));
        modood.setPart1(cursor.getString(3));
        modood.setPart2(cursor.getString(4));
        modood.setTage(cursor.getString(5));
        modood.setImgRes(cursor.getString(6));
        modood.setSoundRes(cursor.getString(7));
        modood.setState(cursor.getInt(8));

        return modood;
    }
}
