package com.bririrex.bririrex;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TextView;

import com.bririrex.bririrex.Data.Database.DataBaseHelper;
import com.bririrex.bririrex.Helper.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app with the music on and plays it through the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PlayTest {
    protected Device device;

    @Before
    public void startApp() {
        AppPreferences.saveOrEditBoolean(RuntimeEnvironment.getApplication(), "music", true);
        device = new Device();
        device.run("wait 3000");
    }

    /** Closes the screens as the app's end does, so no screen outlives its test. */
    @After
    public void closeApp() {
        while (device.top() != null) {
            device.top().finish();
            device.run("");
        }
    }

    protected String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The win: confetti and praise now, the next question or game after the pause. */
    protected void assertWin(String played) {
        String after = played + device.run("wait 1200") + device.run("wait 3500");
        assertTrue(after, after.contains("sound: sound_success"));
        assertTrue(after, after.matches("(?s).*sound: (good_work|wonderful|very_beautiful).*"));
    }

    /** How many rows of a table are marked as used. */
    static int usedRows(String table) {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE state = ?", new String[]{"1"})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
