/*
 * Covers the splash, both home pages, help, the speaker and settings through a Device that starts
 * the app when it is built. startApp waits out the splash, which must play sound_select_box and
 * leave HomeActivity on top, so each test begins on home page one. Settings are checked through
 * the screen dump, which prints a switch's id, class, quoted label and on or off. They are also
 * checked directly through AppPreferences or the collectwords table.
 */
package com.bririrex.bririrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.widget.Switch;
import android.widget.TextView;

import com.bririrex.bririrex.Data.Database.CollectWordsDataSource;
import com.bririrex.bririrex.Helper.AppPreferences;
import com.bririrex.bririrex.Ui.Activity.HomeActivity;
import com.bririrex.bririrex.Ui.Activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 1 to 5: the start, the two home pages, help, the speaker and the settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Rebuilt before every test, so no screen state carries over between tests.
     */
    private Device device;

    @Before
    public void startApp() {
        device = new Device();
        assertTrue(device.run("wait 3000").contains("sound: sound_select_box"));
        assertTrue(device.top() instanceof HomeActivity);
    }

    @Test
    public void nextLinkShowsPageTwoAndBackReturnsToPageOne() {
        device.run("tap img_next_home");
        device.run("wait 600");
        String pageTwo = device.run("screen");
        assertTrue(pageTwo.contains("img_back_home"));
        assertTrue(pageTwo.contains("ll_dots_2") && !pageTwo.contains("ll_dots_1"));
        TextView link = (TextView) device.find("img_back_home");
        Rect shown = new Rect();
        assertTrue(link.getGlobalVisibleRect(shown));
        // The visible height must equal the text layout plus top and bottom padding, so the back
        // link is not clipped.
        assertEquals(link.getLayout().getHeight() + link.getPaddingTop() + link.getPaddingBottom(), shown.height());
        device.run("back");
        device.run("wait 600");
        String screen = device.run("screen");
        assertTrue(screen.contains("img_next_home"));
        assertTrue(device.top() instanceof HomeActivity);
    }

    @Test
    public void theSplashOpensHomeOnceEvenWhenLateAndNotAfterBack() throws InterruptedException {
        Device late = new Device();
        Thread.sleep(2800); // the main thread is busy while the splash counts
        // The splash's time runs out while the thread sleeps, and a back press must then close the
        // one home screen it opened and leave nothing on top.
        late.run("wait 100");
        late.run("back");
        assertNull(late.top());
        Device left = new Device();
        // Leaving during the splash means that no screen opens once its time has run out.
        left.run("back");
        left.run("wait 3000");
        assertNull(left.top());
    }

    @Test
    public void helpIconOpensItsDialog() {
        device.run("tap ly_help");
        assertTrue(device.run("screen").contains("alertTitle DialogTitle \"مساعدة\""));
    }

    @Test
    public void speakerFlipsMusicAndTheSettingsSwitchAgrees() {
        Context context = RuntimeEnvironment.getApplication();
        // Music starts off, the speaker tap turns it on, and the settings switch must show the
        // same value.
        assertFalse(AppPreferences.getBoolean(context, "music"));
        device.run("tap img_sound");
        assertTrue(AppPreferences.getBoolean(context, "music"));
        device.run("tap img_setting");
        assertTrue(device.run("screen").contains("swutch_musiconly Switch \"الموسيقى\" on"));
    }

    @Test
    public void soundSwitchesKeepTheirStateAfterLeaving() {
        device.run("tap img_setting");
        device.run("tap swutch_soundsonly");
        device.run("tap swutch_soundsTitle");
        // Backing out of settings shows the splash again, and it is gone only after its wait.
        device.run("back");
        assertTrue(device.run("screen").contains("Ly_splash"));
        device.run("wait 3000");
        assertFalse(device.run("screen").contains("Ly_splash"));
        device.run("tap img_setting");
        String screen = device.run("screen");
        assertTrue(device.top() instanceof SettingActivity);
        assertTrue(screen.contains("swutch_soundsonly Switch \"الأصوات\" off"));
        assertTrue(screen.contains("swutch_soundsTitle Switch \"عناوين الألعاب\" off"));
    }

    @Test
    public void resetSwitchAsksThenPutsTheGameBackToItsFirstQuestions() {
        CollectWordsDataSource words = new CollectWordsDataSource(RuntimeEnvironment.getApplication());
        words.open();
        // One question is marked used directly through the data source, so the reset has something
        // to undo.
        words.updateStateByID(words.getOneQustionGroupwordsByState().getId());
        assertEquals(1, PlayTest.usedRows("collectwords"));
        device.run("tap img_setting");
        device.run("tap swutch_game1");
        assertTrue(device.run("screen").contains("هل أنت متاكد"));
        // The confirmation dialog alone changes nothing; only button1 clears the row, and this is
        // checked after a wait.
        assertEquals(1, PlayTest.usedRows("collectwords"));
        device.run("tap button1");
        device.run("wait 1500");
        assertEquals(0, PlayTest.usedRows("collectwords"));
    }

    @Test
    public void eachResetSwitchIsNamedAsItsConfirmation() {
        device.run("tap img_setting");
        for (int game = 1; game <= 7; game++) {
            Switch reset = (Switch) device.find("swutch_game" + game);
            device.run("tap swutch_game" + game);
            String screen = device.run("screen");
            // Each switch's own label must be the dialog title, and button2 closes the dialog
            // before the next switch is tapped.
            assertTrue(screen, screen.contains("alertTitle DialogTitle \"" + reset.getText() + "\""));
            device.run("tap button2");
        }
    }
}
