/*
 * Reads and flags rows of the busWords table in the bundled SQLite database. The constructor has
 * DataBaseHelper copy the asset database on first run and open it. Each reading method calls
 * open(), which stores the shared database handle that the queries and updates use.
 * getOneQustionBusWordByState returns one row whose state is 0, updateStateByID sets that row to
 * 1, and RestBusWordClass sets every row back to 0 once none is left. The update methods do not
 * call open() themselves, so a reading method must run first.
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.BusWord;
import com.bririrex.bririrex.Data.Medels.Groupwords;

import java.io.IOException;
import java.util.ArrayList;

public class BusWordsDataSource {
    // Database fields
    private SQLiteDatabase database;

    /**
     * Cursor reads go by position in this array: 0 is _id, 1–3 are word1–word3, 4–12 are c1–c9 and
     * 13 is state. Reordering or inserting a name shifts every getInt/getString index below.
     */
    private String[] all_Category_Columns = {
            "_id",
            "word1",
            "word2",
            "word3",
            "c1",
            "c2",
            "c3",
            "c4",
            "c5",
            "c6",
            "c7",
            "c8",
            "c9",
            "state"

    };

    private String Category_Table_Name = "busWords";
    Context context;
    private DataBaseHelper dbHelper;

    /**
     * An IOException while creating the database ends construction with an Error. An android
     * SQLException from openDataBase is rethrown, while a java.sql.SQLException is only printed
     * and construction goes on.
     */
    public BusWordsDataSource(Context context) {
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


    /**
     * Reassigns the field on every read, and the update methods below also write through this
     * handle.
     */
    public void open() throws SQLException {

        database = dbHelper.getReadableDatabase();
        Log.e("Path ", database.getPath());

    }

    /**
     * After this, methods that call open() get a new handle, but the update methods do not.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * Loads every row with no filter or order, and passes the _id at index 0 as both the first and
     * the last Groupwords argument. An empty table gives an empty list, because moveToFirst then
     * leaves the cursor after the last row.
     */
    public ArrayList<Groupwords> getAllGroupwords() {
        open();

        ArrayList<Groupwords> markets = new ArrayList<>();

        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            markets.add(new Groupwords(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(0)));
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return markets;
    }
    /**
     * Selects at most one row with state 0 (limit "1") and copies all fourteen columns into a
     * BusWord. It returns null when every row has state 1 or the table is empty.
     */
    public BusWord getOneQustionBusWordByState() {
        open();
        BusWord busWordClass = null;
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "state = ?"
                , new String [] {"0"}
                , null, null, null
                ,String.valueOf(1));
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
            busWordClass = new BusWord(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getInt(13));
        }
        cursor.close();
        return busWordClass;
    }

    /**
     * Returns the number of rows changed, which is 0 when no _id matches. The database field must
     * already be set by an earlier open().
     */
    public long updateStateByID(int id) {

        ContentValues args = new ContentValues();
        args.put("state", "1");
        return database.update(Category_Table_Name, args, "_id =" + id, null);
    }

    /**
     * Clears every mark, so getOneQustionBusWordByState can hand out each row again.
     */
    public void RestBusWordClass() {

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
     * Builds a BusWord from the current row using the same fixed indexes as the projection, so the
     * cursor must already be positioned on a row.
     */
    private BusWord cursorToFlagMath(Cursor cursor) {
        BusWord market = new BusWord(all_Category_Columns);
        market.setId(cursor.getInt(0));
        market.setWord1(cursor.getString(1));
        market.setWord2(cursor.getString(2));
        market.setWord3(cursor.getString(3));

        market.setC1(cursor.getString(4));
        market.setC2(cursor.getString(5));
        market.setC3(cursor.getString(6));
        market.setC4(cursor.getString(7));
        market.setC5(cursor.getString(8));
        market.setC6(cursor.getString(9));
        market.setC7(cursor.getString(10));
        market.setC8(cursor.getString(11));
        market.setC9(cursor.getString(12));

        market.setState(cursor.getInt(13));

        return market;
    }

    private BusWord cursorToMath(Cursor cursor) {
        BusWord market = new BusWord(all_Category_Columns);
        market.setId(cursor.getInt(0));
        market.setWord1(cursor.getString(1));
        market.setWord2(cursor.getString(2));
        market.setWord3(cursor.getString(3));
        market.setC1(cursor.getString(4));
        market.setC2(cursor.getString(5));
        market.setC3(cursor.getString(6));
        market.setC4(cursor.getString(7));
        market.setC5(cursor.getString(8));
        market.setC6(cursor.getString(9));
        market.setC7(cursor.getString(10));
        market.setC8(cursor.getString(11));
        market.setC9(cursor.getString(12));

        market.setState(cursor.getInt(13));
        return market;
    }


}
