package com.bririrex.bririrex.Data.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Schema and data come only from the bundled asset. onCreate and onUpgrade do nothing, so version
 * 3 triggers no migration here.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static  String DB_PATH = "/data/data/com.bririrex.bririrex/databases/";
    /**
     * The same name is used for the asset file and for the file under DB_PATH, so both must match.
     */
    private static  String DB_NAME = "GameRand8.db";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Constructor
     */
    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 3);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Creates Database reference if it doesnt exist
     * Else opens a database reference
     */
    public void createDataBase() throws IOException {
        /* If the database file exists, then we just open it
         else copy the db from assets */
        boolean dbExist = checkIfDBExists();

        // Only existence is checked, not contents. An empty or partly copied file left by an
        // earlier run is opened as it is.
        if (dbExist) {
            try {
                openDataBase();  //Open the database
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        } else {
            //Create database reference and open one to overwrite
            this.getWritableDatabase();
            // The helper calls create the file and its folder so copyDataBase has a target.
            // onCreate adds no tables.
            this.getReadableDatabase();

            try {
                copyDataBase();   /* This function will copy the database from the assets
                                   to the system folder of the application */
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }




    /**
     * Checks if the database exists and can be opened
     */
    private boolean checkDataBase() {
        // Returns true only if the file opens read-only. The handle is closed right away.
        SQLiteDatabase checkDB = null;

        try {

            String myPath = DB_PATH + DB_NAME;
            File dbFile = new File(myPath);
            if (dbFile.exists() && !dbFile.isDirectory()) {
                //the database file exists, open
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    private boolean checkIfDBExists() {
        String myPath = DB_PATH + DB_NAME;
        File dbFile = new File(myPath);
        return dbFile.exists();
    }

    /**
     * Copies the database from the local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    private void copyDataBase() throws IOException {

        String myPath = DB_PATH + DB_NAME;
        File dbFile = new File(myPath);
        if (dbFile.exists() && !dbFile.isDirectory()) {
            // A FileOutputStream on an existing file truncates it to zero bytes before the copy.
            new FileOutputStream(myPath).close();
        }
        //Open the database in the application package
        myContext.openOrCreateDatabase(DB_NAME,0,null).close();

        //Open your local db as the input stream
        InputStream myInput = null;
        //Open the empty db as the output stream
        FileOutputStream myOutput = null;
        try {
            myInput = myContext.getAssets().open(DB_NAME);
            // Open the empty db as the output stream
            myOutput = new FileOutputStream(dbFile);
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at end of stream, which ends the loop. For example, a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        } catch (IOException ex) {
            // Logged and rethrown; createDataBase wraps it in a RuntimeException.
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                // The output is closed before the input. An IOException from closing is only
                // logged and does not reach the caller.
                if (myOutput != null) {
                    myOutput.close();
                }
                if (myInput != null){
                    myInput.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void openDataBase() throws SQLException {
        // Keeps a separate read-only handle in myDataBase. The data sources write through
        // getReadableDatabase, not through this handle. A handle opened before is closed first.
        if (myDataBase != null) {
            myDataBase.close();
        }
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // Closes that handle as well as the helper's own connection.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps the connection out of write-ahead logging, so changes go to the single .db file
        // rather than to side files next to it.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //Do nothing

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Do nothing


    }

}
