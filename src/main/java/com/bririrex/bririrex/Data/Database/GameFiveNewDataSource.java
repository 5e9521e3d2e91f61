/*
 * Reads and updates rows of the gameFiveNew table through a DataBaseHelper that the constructor
 * creates and opens. Each fetch method calls open() to get a database handle before it queries.
 * The update methods write through whatever handle the field already holds, so a fetch or open()
 * must run first. Every row carries a state flag stored as the text "0" or "1". The fetch picks up
 * to four rows still at "0", updateStateByID sets a question's rows to "1", and
 * RestSortLetterClass puts every row back to "0".
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.Groupwords;
import com.bririrex.bririrex.Data.Medels.SortLetter;

import java.io.IOException;
import java.util.ArrayList;

public class GameFiveNewDataSource {

    /**
     * Null until open() runs, and replaced by a fresh handle on every open() call.
     */
    private SQLiteDatabase database;

    Context context;

    private DataBaseHelper dbHelper;

    /**
     * The cursor indexes used below follow this order, so 6 is imgRes and 8 is state; reordering
     * the array shifts every getInt/getString call.
     */
    private String[] all_Category_Columns = { "_id",
            "qustionNo", "text", "tage","keyValue",
            "answer", "imgRes","soundRes",
            "state" };

    private String Category_Table_Name = "gameFiveNew";

    public GameFiveNewDataSource(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
        try {
            // An IOException here becomes an Error, so construction stops instead of returning a
            // half-ready source.
            dbHelper.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            // open the database
            dbHelper.openDataBase();


        } catch (SQLException sqle) {
            throw sqle;
        }
        catch (java.sql.SQLException e) {
            // A java.sql.SQLException is only printed, so construction still finishes.
            e.printStackTrace();
        }
    }

    public void open() throws SQLException {
        database = dbHelper.getReadableDatabase();
        Log.e("Path ",database.getPath());
    }

    public void close() {
        dbHelper.close();
    }

    public ArrayList<Groupwords> getAllGroupwords() {
        open();
        ArrayList<Groupwords> groupwordses_list = new ArrayList<Groupwords>();
        Cursor cursor = database.query(Category_Table_Name,
                all_Category_Columns, null, null, null, null, null);

        cursor.moveToFirst();
        // If the query finds no rows, moveToFirst leaves the cursor already after the last row, so
        // the loop is skipped and an empty list is returned.
        while (!cursor.isAfterLast()) {
            // Column 0 (_id) is passed as both the first and the last argument, and columns 1 to 3
            // are read as strings.
            Groupwords groupwords = new Groupwords(cursor.getInt(0), cursor.getString(1), cursor.getString(2),cursor.getString(3), cursor.getInt(0));
            groupwordses_list.add(groupwords);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return groupwordses_list;
    }


    //SortLetter Methods
    public ArrayList<SortLetter> getOneQustionSortLetterByState(){
        ArrayList<SortLetter> arrayList = new ArrayList<SortLetter>();
        open();
        // The limit "4" caps the result at four rows whose state is "0". With no order clause,
        // which four come back is left to SQLite. For example, six unplayed rows give four, two
        // give two, and none give an empty list.
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "state = ?", new String[] { 0 + "" },  null, null, null,4+"");
        if (cursor.getCount() >0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SortLetter sortLetter = cursorSortLetter(cursor);
                arrayList.add(sortLetter);
                // Logs the imgRes column (index 6) of each row.
                Log.e("SortLetter",cursor.getString(6) +"$$$");
                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return arrayList;
    }

    public long updateStateByID(int id) {
        ContentValues values = new ContentValues();
        values.put("state", 1 + "");
        // The int is joined into the clause, so id 7 gives "qustionNo =7", and every row with that
        // question number is set to "1". The return value is the number of rows changed.
        return database.update(Category_Table_Name, values,
                "qustionNo =" + id, null);
    }

    public void RestSortLetterClass() {
        ContentValues values = new ContentValues();
        values.put("state", 0+"");
        // A null where clause makes the update apply to every row in the table.
        database.update(Category_Table_Name, values,null,null);
    }

    //Cursors

    private SortLetter cursorSortLetter(Cursor cursor){
        // Each setter reads the column at the same index it has in all_Category_Columns.
        SortLetter sortLetter = new SortLetter(all_Category_Columns);
        sortLetter.setId(cursor.getInt(0));
        sortLetter.setQustionNo(cursor.getInt(1));
        sortLetter.setText(cursor.getString(2));
        sortLetter.setTage(cursor.getString(3));
        sortLetter.setKeyValue(cursor.getString(4));
        sortLetter.setAnswer(cursor.getString(5));
        sortLetter.setImgRes(cursor.getString(6));
        sortLetter.setSoundRes(cursor.getString(7));
        sortLetter.setState(cursor.getInt(8));
        return sortLetter;
    }

}
