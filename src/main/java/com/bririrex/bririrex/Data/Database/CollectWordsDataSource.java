/*
 * Serves rows of the collectwords table (_id, text, imgRes, soundRes, state) from the bundled
 * database, which DataBaseHelper prepares in the constructor. Reading methods call open() to
 * refresh the shared database handle. getOneQustionGroupwordsByState returns one unused row (state
 * 0), updateStateByID marks it used, and RestGroupwordsClass clears the marks on all rows. The
 * update methods rely on database having been set by an earlier read.
 */
package com.bririrex.bririrex.Data.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.bririrex.Data.Medels.Groupwords;

import java.io.IOException;
import java.util.ArrayList;

public class CollectWordsDataSource {
    // Database fields
    private SQLiteDatabase database;
    /**
     * Cursor indexes follow this order: 0 _id, 1 text, 2 imgRes, 3 soundRes, 4 state.
     */
    private String[] all_Category_Columns =  { 	"_id",
            "text",
            "imgRes",
            "soundRes",
            "state"

    };

    private String  Category_Table_Name = "collectwords";
    Context context;
    private  DataBaseHelper dbHelper;

    /**
     * An IOException while creating the database ends construction with an Error. An android
     * SQLException is rethrown, and a java.sql.SQLException is only printed.
     */
    public CollectWordsDataSource(Context context){
        this.context = context;
        dbHelper = new DataBaseHelper(context);

        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            dbHelper.openDataBase();

        }catch(SQLException sqle){

            throw sqle;

        }catch (java.sql.SQLException sqle){
            sqle.printStackTrace();
        }

    }


    public void open() throws SQLException {

        database = dbHelper.getReadableDatabase();
        Log.e("Path ",database.getPath());

    }
    public void close() {
        dbHelper.close();
    }
    /**
     * Reads all rows unfiltered, and passes the _id from index 0 again as the fifth Groupwords
     * argument. An empty table yields an empty list.
     */
    public ArrayList<Groupwords> getAllGroupwords() {
        open();

        ArrayList<Groupwords> markets = new ArrayList<Groupwords>();

        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Groupwords market = new Groupwords(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(0)
            );
            markets.add(market);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();


        return markets;
    }
    /**
     * Returns the first row with state 0 (limit "1"), with its state read from index 4, or null
     * once every row is marked.
     */
    public Groupwords getOneQustionGroupwordsByState() {
        open();
        Groupwords Groupwords = null;
        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns,
                "state = ?"
                , new String [] {"0"}
                , null, null, null
                ,String.valueOf(1));
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
            Groupwords = new Groupwords(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4));
        }
        cursor.close();
        return Groupwords;
    }

    /**
     * Sets state to 1 for the row with this _id and returns how many rows changed.
     */
    public long updateStateByID(int id) {

        ContentValues args = new ContentValues();
        args.put("state", "1");
        return database.update(Category_Table_Name, args, "_id =" + id, null);
    }

    /**
     * Resets state to 0 on every row, so all rows can be returned again.
     */
    public void RestGroupwordsClass() {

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


    /**
     * Matches on the item column rather than _id, and returns the number of rows updated.
     */
    public long updateTimeByID(int item, String time) {

        ContentValues args = new ContentValues();
        args.put("time", time);
        return database.update(Category_Table_Name, args, "item =" + item, null);
    }

    public long updateattemptsByID(int item, int attempts) {

        ContentValues args = new ContentValues();
        args.put("attempts", attempts);
        return database.update(Category_Table_Name, args, "item =" + item, null);
    }

    /* Reads the first column of the first row with level 1 */
    public int getMathFlagLivelscore(){
        int x = 0;
        open();


        // The level value 1 is concatenated into the SQL text. When no row matches, moveToFirst
        // fails and 0 is returned.
        String QUERY="SELECT  * FROM "+Category_Table_Name+" where livel =" + 1 + " limit 1";

        Cursor cursor = database.rawQuery(QUERY, null);

        if (cursor.moveToFirst()) {
            x= cursor.getInt(0);
        }
        Log.e("sss",x+"");
        cursor.close();
        return x;
    }


    /**
     * Copies the five projected columns of the current row into a Groupwords built from the
     * column-name array, so the cursor must already be on a row.
     */
    private  Groupwords cursorToFlagMath(Cursor cursor) {
        Groupwords market = new Groupwords(all_Category_Columns);
        market.setId(cursor.getInt(0));
        market.setText(cursor.getString(1));
        market.setImgRes(cursor.getString(2));
        market.setSoundRes(cursor.getString(3));
        market.setStatas(cursor.getInt(4));

        return market;
    }
    private  Groupwords cursorToMath(Cursor cursor) {
        Groupwords market = new Groupwords(all_Category_Columns);
        market.setId(cursor.getInt(0));
        market.setText(cursor.getString(1));
        market.setImgRes(cursor.getString(2));
        market.setSoundRes(cursor.getString(3));
        market.setStatas(cursor.getInt(4));

        return market;
    }




}
