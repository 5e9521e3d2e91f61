/*
 * Plays the letter-grid games reached from page two's second tile, where each grid is won by
 * typing the right letters into its numbered fields. The saved int NoGameNew picks which grid the
 * tile opens and moves one step on each win, wrapping from 29 back to 14.
 */
package com.bririrex.bririrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bririrex.bririrex.Helper.AppPreferences;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameFourteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyFiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the loop of letter grids 14 to 29 behind page two's second tile. */
public class LetterGridsTest extends PlayTest {
    /**
     * Row game - 14 holds the letters for edittext1, edittext2 and so on of that game; for game 16
     * that is ق and then ج.
     */
    private static final String[][] LETTERS = {{"ا"}, {"ص"}, {"ق", "ج"}, {"ب", "ت"}, {"ز"}, {"ث"}, {"ر", "م"}, {"ح", "خ"},
            {"د"}, {"ذ"}, {"س", "ش"}, {"ض", "ط"}, {"ظ"}, {"ع"}, {"غ", "ف"}, {"ك", "ل"}};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pageTwo() {
        device.run("tap img_next_home");
        device.run("wait 600");
    }

    @Test
    public void theGridsFollowEachOtherFromFourteenToTwentyNineAndBack() {
        assertTrue(device.run("tap img_game2").contains("sound: complete_with_picture"));
        for (int game = 14; game <= 29; game++) {
            String played = "";
            for (int i = 0; i < LETTERS[game - 14].length; i++) {
                played += device.run("type edittext" + (i + 1) + " " + LETTERS[game - 14][i]);
            }
            assertWin(played);
            // The next grid is saved on each win: game 20 leaves 21, and game 29 leaves 14.
            assertEquals(game == 29 ? 14 : game + 1, AppPreferences.getInt(context, "NoGameNew"));
        }
        assertTrue(device.top() instanceof GameFourteenActivity);
    }

    @Test
    public void theTileOpensTheSavedGridOrFourteen() {
        device.run("tap img_game2");
        assertTrue(device.top() instanceof GameFourteenActivity);
        device.run("back");
        // With 25 saved, the same tile opens grid twenty-five instead of fourteen.
        AppPreferences.saveInt(context, "NoGameNew", 25);
        assertTrue(device.run("tap img_game2").contains("sound: complete_with_picture"));
        assertTrue(device.top() instanceof GameTwentyFiveActivity);
    }

    @Test
    public void aWrongLetterIsClearedWithTryAgain() {
        AppPreferences.saveInt(context, "NoGameNew", 16);
        device.run("tap img_game2");
        // Game 16 wants ق in edittext1, so ق typed in edittext2 is cleared, and the right letter
        // then locks only its own field.
        assertTrue(device.run("type edittext2 ق").contains("sound: try_again"));
        assertEquals("", text("edittext2"));
        String right = device.run("type edittext1 ق");
        assertFalse(right.contains("try_again"));
        assertFalse(device.find("edittext1").isEnabled());
        assertTrue(device.find("edittext2").isEnabled());
    }
}
