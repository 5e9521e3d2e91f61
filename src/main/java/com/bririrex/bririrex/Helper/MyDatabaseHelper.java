/*
 * Supplies the app's SQLite database GameRand8.db through SQLiteAssetHelper, which provides a
 * database packaged in the app's assets, at schema version 1 with no upgrade steps. Alongside it
 * are helpers that check for, copy and open a read-only copy at a fixed path under the app's data
 * directory. openDataBase keeps its handle in myDataBase, and close releases that handle before
 * closing the helper's own database.
 */
package com.bririrex.bririrex.Helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public class MyDatabaseHelper extends SQLiteAssetHelper {

    /**
     * A fixed location; checkDataBase, copyDataBase and openDataBase all build their file path
     * from it.
     */
    private static String DB_PATH = "/data/data/com.bririrex.bririrex/databases/";
    private static String DB_NAME = "GameRand8.db";
    private final Context myContext;
    private SQLiteDatabase myDataBase;
    private static final String DATABASE_NAME = "GameRand8.db";
    /**
     * With an empty onUpgrade, raising this number would run no migration steps.
     */
    private static final int DATABASE_VERSION = 1;

    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        myContext = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing - not required
    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        // super.onOpen runs first, and write-ahead logging is then switched off for each
        // connection the helper opens.
        super.onOpen(sqLiteDatabase);

        // Disable write-ahead logging
        sqLiteDatabase.disableWriteAheadLogging();
    }
    private void createDataBase() throws IOException {

        // The helper's database is opened and closed before the asset copy, and an IOException
        // from the copy is rethrown as an unchecked RuntimeException.
        this.getReadableDatabase();
        this.close();
        try {
            copyDataBase();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Returns true only if a regular file exists at DB_PATH + DB_NAME and opens read-only. An
     * SQLiteException is logged and counts as false, and the test handle is closed before
     * returning.
     */
    private boolean checkDataBase() {
        SQLiteDatabase tempDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            File DatabaseOnDisk = new File(myPath);
            if (DatabaseOnDisk.exists() && !DatabaseOnDisk.isDirectory()) {
                tempDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        if (tempDB != null) {
            tempDB.close();
        }
        return tempDB != null ? true : false;
    }

    /**
     * Streams the asset named DB_NAME onto the on-disk file in 1 KB chunks; the output is opened
     * only when that file already exists and is not a directory.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        String outFileName = DB_PATH + DB_NAME;
        File DatabaseOnDisk = new File(outFileName);

        //Write from the InputStream to the OuputStream (The Database on Disk)
        OutputStream myOutput = null;

        // Make sure path is correct
        if(DatabaseOnDisk.exists()  &&  !DatabaseOnDisk.isDirectory()){
            myOutput = new FileOutputStream(outFileName);		// Copy file from source to Destination
        }

        // Exact copy
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop.
        while((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens the on-disk copy read-only and keeps the handle in myDataBase for close to release.
     */
    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }


}
