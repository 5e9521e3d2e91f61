/*
 * Reads and updates the sunmoonwords table through a DataBaseHelper that the constructor creates
 * and opens. Each fetch method calls open() and then collects rows whose state text is "0". It
 * takes them either from the whole table, up to twelve, or from idGroup 3 or idGroup 4, up to six
 * each, and maps each row through cursorSunMoonWords. The update methods use the handle set by the
 * last open(), so a fetch must run first. They mark rows "1" either by whole group or by single
 * _id, and RestDataTableClass returns every row to "0".
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.Sunmoonwords;

import java.io.IOException;
import java.util.ArrayList;

public class SunMoonwordsDataSource {

    /**
     * Null until open() runs, and replaced on every open() call.
     */
    private SQLiteDatabase database;

    Context context;

    private DataBaseHelper dbHelper;

    /**
     * The cursor indexes below follow this order: tage is 2, idGroup is 4 and state is 7.
     */
    private String[] all_Category_Columns = { "_id",
            "text", "tage","type",
            "idGroup", "imgRes","soundRes",
            "state" };

    private String Category_Table_Name = "sunmoonwords";

    public SunMoonwordsDataSource(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
        try {
            // An IOException from creation becomes an Error, so construction fails immediately.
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
            // A java.sql.SQLException from opening is printed, and construction carries on.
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


    //SunMoonWords Methods

    public ArrayList<Sunmoonwords> getOneQustionSunMoonWordsByState(){
        ArrayList<Sunmoonwords> arrayList = new ArrayList<Sunmoonwords>();
        open();
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "state = ?", new String[] { 0 + "" },  null, null, null,12+"");
        if (cursor.getCount() >0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Sunmoonwords sunmoonwords = cursorSunMoonWords(cursor);
                arrayList.add(sunmoonwords);
                // Logs the tage column (index 2) of each row.
                Log.e("SunMoonWords",cursor.getString(2) +" $$$");
                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return arrayList;
    }

    public ArrayList<Sunmoonwords> getOneQustionSunMoonWordsByImage(){
        ArrayList<Sunmoonwords> arrayList = new ArrayList<Sunmoonwords>();
        open();
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "idGroup = ? AND " + "state = ?", new String[] { 3 + "", 0 + "" },  null, null, null,6+"");
        if (cursor.getCount() >0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Sunmoonwords sunmoonwords = cursorSunMoonWords(cursor);
                arrayList.add(sunmoonwords);
                Log.e("SunMoonWords",cursor.getString(2) +" $$$");
                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return arrayList;
    }

    public ArrayList<Sunmoonwords> getOneQustionSunMoonWordsByImagem(){
        ArrayList<Sunmoonwords> arrayList = new ArrayList<Sunmoonwords>();
        open();
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "idGroup = ? AND " + "state = ?", new String[] { 4 + "", 0 + "" },  null, null, null,6+"");
        if (cursor.getCount() >0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Sunmoonwords sunmoonwords = cursorSunMoonWords(cursor);
                arrayList.add(sunmoonwords);
                Log.e("SunMoonWords",cursor.getString(2) +" $$$");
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
        // Matches on idGroup, not _id, so id 3 gives "idGroup =3" and marks the whole group. After
        // that, getOneQustionSunMoonWordsByImage finds no rows. The count of changed rows is
        // returned.
        return database.update(Category_Table_Name, values,
                "idGroup =" + id, null);
    }

    public long updateStateByNo(int id) {
        ContentValues values = new ContentValues();
        values.put("state", 1 + "");
        // Matches on _id, so only the one row is marked "1". The return value is 1 when that id
        // exists and 0 when it does not.
        return database.update(Category_Table_Name, values,
                "_id =" + id, null);
    }

    public void RestDataTableClass() {
        ContentValues values = new ContentValues();
        values.put("state", 0+"");
        // A null where clause resets the state of every row, whatever its group.
        database.update(Category_Table_Name, values,null,null);
    }

    //Cursors
    private Sunmoonwords cursorSunMoonWords(Cursor cursor){
        // Reads columns in the order of all_Category_Columns, with idGroup at index 4 read as an
        // int.
        Sunmoonwords sunmoonwords = new Sunmoonwords(all_Category_Columns);
        sunmoonwords.setId(cursor.getInt(0));
        sunmoonwords.setText(cursor.getString(1));
        sunmoonwords.setTage(cursor.getString(2));
        sunmoonwords.setType(cursor.getString(3));
        sunmoonwords.setIdGruop(cursor.getInt(4));
        sunmoonwords.setImgRes(cursor.getString(5));
        sunmoonwords.setSoundRes(cursor.getString(6));
        sunmoonwords.setState(cursor.getInt(7));
        return sunmoonwords;
    }

}
