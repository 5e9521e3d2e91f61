/*
 * Serves question groups from the connectwords table, where several rows can share one qustionNo.
 * getOneQustioncConnectWordsByState returns up to three rows with state 0, updateStateByID marks
 * every row of a question number as used, and RestConnectWordsClass clears all marks. Each of
 * these three methods calls open() itself.
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.Connectwords;

import java.io.IOException;
import java.util.ArrayList;

public class ConnectWordsDataSource {
    // Database fields
    private SQLiteDatabase database;

    /**
     * Cursor indexes: 0 _id, 1 qustionNo, 2 name, 3 tage, 4 keyvalue, 5 answer, 6 imgRes, 7
     * soundRes, 8 state.
     */
    private String[] all_Category_Columns = {"_id",
            "qustionNo",
            "name",
            "tage",
            "keyvalue",

            "answer",
            "imgRes",
            "soundRes",
            "state"
    };

    private String Category_Table_Name = "connectwords";
    Context context;
    private DataBaseHelper dbHelper;

    public ConnectWordsDataSource(Context context) {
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
     * A limit of "3" caps the result at three unused rows. There is no filter on qustionNo and no
     * ordering, so the rows come in whatever order the query yields. The method returns an empty
     * list, not null, when nothing is left.
     */
    public ArrayList<Connectwords> getOneQustioncConnectWordsByState() {

        ArrayList<Connectwords> m = new ArrayList<Connectwords>();
        open();
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "state = ?"
                , new String[]{"0"}
                , null, null, null
                , String.valueOf(3));

          if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                m.add(cursorConnectWords(cursor));
                // Logs the imgRes column (index 6) for each row read.
                Log.e("connectwords", cursor.getString(6)+"$$$");
                cursor.moveToNext();
            }}

        cursor.close();
        return m;
    }

    /**
     * The where clause is on qustionNo, so every row of that question gets state 1, and the return
     * is how many rows changed.
     */
    public long updateStateByID(int qustionNo) {
        open();

        ContentValues args = new ContentValues();
        args.put("state", "1");
        return database.update(Category_Table_Name, args, "qustionNo =" + qustionNo, null);
    }

    public void RestConnectWordsClass() {
        open();
        ContentValues args = new ContentValues();
        args.put("state", "0");
        database.update(Category_Table_Name, args, null, null);

    }



    /**
     * Maps all nine projected columns of the current row into a Connectwords, so the cursor must
     * be positioned on a row.
     */
    private  Connectwords cursorConnectWords(Cursor cursor) {
        Connectwords market = new Connectwords(all_Category_Columns);
        market.setId(cursor.getInt(0));
        market.setQustionNo(cursor.getInt(1));
        market.setName(cursor.getString(2));
        market.setTage(cursor.getString(3));
        market.setKeyValue(cursor.getString(4));

        market.setAnswer(cursor.getString(5));
        market.setImageRes(cursor.getString(6));
        market.setSoundRes(cursor.getString(7));
        market.setState(cursor.getInt(8));

        return market;
    }




}
