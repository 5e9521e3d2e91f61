/*
 * Reads and updates the identifyvoice table through a DataBaseHelper that the constructor creates
 * and opens. The fetch methods call open() before querying, while every update method writes
 * through the handle already held, so one of the fetches or open() must run first. The main path
 * returns a single row whose state text is "0", updateStateByID marks that row "1" by its _id, and
 * RestIdentifyVoiceClass returns all rows to "0". Other update methods write points, gold, time or
 * attempts to rows matched on an item column. A raw query reads one value from a row where livel
 * is 1.
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.Groupwords;
import com.bririrex.bririrex.Data.Medels.IdentifyVoice;

import java.io.IOException;
import java.util.ArrayList;

public class IdentifyVoiceDataSource {

    /**
     * Null until open() runs, and replaced on every open() call.
     */
    private SQLiteDatabase database;

    Context context;

    private DataBaseHelper dbHelper;

    /**
     * The cursor indexes below follow this order: 4 is answer, 5 is soundRes and 6 is state.
     */
    private String[] all_Category_Columns = { "_id",
            "option1", "option2","option3",
            "answer","soundRes","state"};

    private String Category_Table_Name = "identifyvoice";

    public IdentifyVoiceDataSource(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
        try {
            // An IOException from creation becomes an Error, so construction fails at once.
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
            // A java.sql.SQLException from opening is only printed, and construction goes on.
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
        // With no rows, the cursor sits after the last row once moveToFirst runs, so the result is
        // an empty list.
        while (!cursor.isAfterLast()) {
            // _id (column 0) fills both the first and last arguments, and option1 to option3 fill
            // the middle three.
            Groupwords groupwords = new Groupwords(cursor.getInt(0), cursor.getString(1), cursor.getString(2),cursor.getString(3), cursor.getInt(0));
            groupwordses_list.add(groupwords);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return groupwordses_list;
    }



    //IdentifyVoice Methods
    public IdentifyVoice getOneQustionIdentifyVoiceByState(){
        IdentifyVoice identifyVoice = null;
        open();
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "state = ?", new String[] { 0 + "" },  null, null, null,1+"");
        if (cursor.getCount() >0) {
            cursor.moveToFirst();
            identifyVoice = new IdentifyVoice(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
                    cursor.getString(4),cursor.getString(5), cursor.getInt(6));
        }
        // Make sure to close the cursor
        cursor.close();
        return identifyVoice;
    }

    public long updateStateByID(int id) {
        ContentValues values = new ContentValues();
        values.put("state", 1 + "");
        // The int is joined into the clause, so id 12 gives "_id =12", and only that row is marked
        // "1". The return value is the number of rows changed.
        return database.update(Category_Table_Name, values,
                "_id =" + id, null);
    }

    public void RestIdentifyVoiceClass() {
        ContentValues values = new ContentValues();
        values.put("state", 0+"");
        // A null where clause resets every row.
        database.update(Category_Table_Name, values,null,null);
    }
    
    public long updatepointsgoldByID(int id,int points,int gold) {
        ContentValues values = new ContentValues();
        // Points and gold are stored as integers, unlike state, which is written as text. Rows are
        // matched with "item =" plus the id.
        values.put("points", points);
        values.put("gold", gold);

        return database.update(Category_Table_Name, values,
                "item =" + id, null);
    }

    public long updateTimeByID(int id,String time) {
        ContentValues values = new ContentValues();
        // The time string is stored exactly as given, on rows matched by "item =" plus the id.
        values.put("time", time);
        return database.update(Category_Table_Name, values,
                "item =" + id, null);
    }

    public long updateattemptsByID(int id,int attempts) {
        ContentValues values = new ContentValues();
        // Stores the attempts count on rows where item equals id, and returns the number of rows
        // changed.
        values.put("attempts", attempts);
        return database.update(Category_Table_Name, values,
                "item =" + id, null);
    }


    public int getMathFlagLivelscore(){
        int math=0;
        open();
        // Builds "SELECT  * FROM identifyvoice where livel =1 limit 1", so at most one row is
        // read.
        String countQuery = "SELECT  * FROM " + Category_Table_Name +" where livel =" +1+" limit 1";
        Cursor cursor = database.rawQuery(countQuery, null);

        // When no row matches, moveToFirst returns false and the method returns 0. Otherwise it
        // returns the first column of that row as an int.
        if (cursor.moveToFirst()) {
            math=cursor.getInt(0);
        }
        Log.e("sss",math+"");
        cursor.close();
        return math;
    }

    private IdentifyVoice cursorToFlagMath(Cursor cursor){
        // Fills the fields from columns 0 to 6 in the order of all_Category_Columns, with state
        // read as an int.
        IdentifyVoice identifyVoice = new IdentifyVoice(all_Category_Columns);
        identifyVoice.setId(cursor.getInt(0));
        identifyVoice.setOption1(cursor.getString(1));
        identifyVoice.setOption2(cursor.getString(2));
        identifyVoice.setOption3(cursor.getString(3));
        identifyVoice.setAnswer(cursor.getString(4));
        identifyVoice.setSoundRes(cursor.getString(5));
        identifyVoice.setStatas(cursor.getInt(6));
        return identifyVoice;
    }

    private IdentifyVoice cursorToMath(Cursor cursor){
        // Maps the same columns to the same setters as cursorToFlagMath, so the two produce equal
        // objects for the same row.
        IdentifyVoice identifyVoice = new IdentifyVoice(all_Category_Columns);
        identifyVoice.setId(cursor.getInt(0));
        identifyVoice.setOption1(cursor.getString(1));
        identifyVoice.setOption2(cursor.getString(2));
        identifyVoice.setOption3(cursor.getString(3));
        identifyVoice.setAnswer(cursor.getString(4));
        identifyVoice.setSoundRes(cursor.getString(5));
        identifyVoice.setStatas(cursor.getInt(6));
        return identifyVoice;
    }

}
