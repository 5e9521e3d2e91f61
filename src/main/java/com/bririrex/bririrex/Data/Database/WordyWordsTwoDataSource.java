/*
 * Serves questions from the wordywords two table of the bundled SQLite database as Wordywordstwo
 * objects and tracks which ones are done through a state column. The constructor has
 * DataBaseHelper create and then open the database, and open() stores the SQLiteDatabase in the
 * database field used by the update methods. getOneQustionModoodByState calls open() itself and
 * returns up to two rows with state 0, lowest _id first. updateStateByID sets a question to 1 so
 * it drops out of later queries, and RestModoodClass resets every row to 0.
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.Wordywordstwo;

import java.io.IOException;
import java.util.ArrayList;

public class WordyWordsTwoDataSource {

    private SQLiteDatabase database;
    /**
     * The position of each name here is the cursor index read in cursorModood: imgRes is 5,
     * soundRes 6 and state 7, so a change in order needs matching index changes.
     */
    private String[] all_Category_Columns = {
            "_id",
            "qustionNo",
            "text",
            "texthtml",
            "tage",
            "imgRes",
            "soundRes",
            "state"};
    private String Category_Table_Name = "wordywordstwo";
    Context context;
    private DataBaseHelper dbHelper;

    // constructor
    public WordyWordsTwoDataSource(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
        try {
            // createDataBase must come before openDataBase. An IOException is logged and turned
            // into an Error, an android SQLException from opening is rethrown, and a
            // java.sql.SQLException is only printed, so construction still completes.
            dbHelper.createDataBase();
        } catch (IOException e) {
            Log.e("sssdsdsd", "" + e.getMessage());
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
        // The database field is set only here, so one of open() or getOneQustionModoodByState has
        // to run before updateStateByID or RestModoodClass.
        database = dbHelper.getReadableDatabase();
        Log.e("Path ", database.getPath());

    }

    public void close() {
        dbHelper.close();
    }


    public ArrayList<Wordywordstwo> getOneQustionModoodByState() {
        ArrayList<Wordywordstwo> modoodArrayList = new ArrayList<>();

        open();

        String selection = "state = ?";
        String[] selectionArgs = {"0"};
        // Ordering by _id makes the result predictable: with ids 1 to 3 already at state 1, the
        // query returns ids 4 and 5 if both are still at 0.
        String sortOrder = "_id";
        String limit = "2";

        Cursor cursor = database.query(
                Category_Table_Name,  // The table to query
                all_Category_Columns,  // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder,              // The sort order
                limit
        );


        // An empty list means every row has state 1; RestModoodClass brings them all back.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                modoodArrayList.add(cursorModood(cursor));
                Log.e("AllcursorModood", "id " + cursor.getString(0) + " " + cursor.getString(2) + " state " + cursor.getString(7) + "");
                cursor.moveToNext();
            }
        }
        cursor.close();
        return modoodArrayList;
    }

    public long updateStateByID(int id) {
        // New value for one column
        ContentValues values = new ContentValues();
        // For example, updateStateByID(2) sets state to 1 on all rows with qustionNo 2 and returns
        // the number of rows changed, 0 when no row matches.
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

    public void RestModoodClass() {
        // New value for one column
        ContentValues values = new ContentValues();
        values.put("state", "0");
        // With a null where clause SQLite applies the update to every row.
        database.update(
                Category_Table_Name,
                values,
                null,
                null);
    }

    private Wordywordstwo cursorModood(Cursor cursor) {
        // The array is not kept by Wordywordstwo, so each field comes from a setter reading the
        // cursor by position.
        Wordywordstwo modood = new Wordywordstwo(all_Category_Columns);
        modood.setId(cursor.getInt(0));
        modood.setQustionNo(cursor.getInt(1));
        modood.setText(cursor.getString(2));
        modood.setTexthtml(cursor.getString(3));
        modood.setTage(cursor.getString(4));
        modood.setImgRes(cursor.getString(5));
        modood.setSoundRes(cursor.getString(6));
        modood.setState(cursor.getInt(7));
        return modood;
    }
}
