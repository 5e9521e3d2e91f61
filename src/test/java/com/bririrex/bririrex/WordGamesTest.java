/*
 * Plays word games 8 to 13, which the third tile of home page one opens according to the int saved
 * under "NoGame", and checks the menu that opens each of them. playAndWin types one word per
 * field, requires that no try_again sounds, then after assertWin's waits expects the next game on
 * top and its number saved; game 13 leads back to game 8. The remaining tests check rejected
 * words, which field a word may fill, typing during the pause after a win, and game twelve's
 * joined letter.
 */
package com.bririrex.bririrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.bririrex.bririrex.Helper.AppPreferences;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameEightActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameElevenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameNineActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTeenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameThirteenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTwelveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 14 and 15: the loop of word games 8 to 13 behind page one's third tile, and its menu. */
public class WordGamesTest extends PlayTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Saving the game number before the tap makes the tile open that game instead of game eight.
     */
    private void openSaved(int game) {
        AppPreferences.saveInt(context, "NoGame", game);
        device.run("tap img_game3");
    }

    private void playAndWin(Class<? extends Activity> next, int saved, String... words) {
        String played = "";
        // Device.type appends letter by letter and stops once the field is disabled, so a field
        // that locks when its word is complete takes no further letters.
        for (int i = 0; i < words.length; i++) played += device.run("type edittext" + (i + 1) + " " + words[i]);
        assertFalse(played, played.contains("try_again"));
        assertWin(played);
        // This is checked after assertWin's 4700 ms of waits, by which time the next game has been
        // started and put on the stack.
        assertTrue(next.isInstance(device.top()));
        // The number the game saved for the next game is read back from the same preferences.
        assertEquals(saved, AppPreferences.getInt(context, "NoGame"));
    }

    @Test
    public void gameEightWantsTheVegetables() {
        device.run("tap img_game3");
        assertTrue(device.top() instanceof GameEightActivity);
        // Four fields take four vegetables; winning moves on to game nine and saves 9.
        playAndWin(GameNineActivity.class, 9, "فول", "خيار", "كوسا", "فلفل");
    }

    @Test
    public void gameNineWantsTheFruits() {
        // openSaved reaches games past eight without playing through the earlier ones.
        openSaved(9);
        assertEquals("موز", text("text7"));
        playAndWin(GameTeenActivity.class, 10, "موز", "تفاح", "بطيخ", "مشمش");
    }

    @Test
    public void gameTenWantsTheWordsOfMeem() {
        openSaved(10);
        playAndWin(GameElevenActivity.class, 11, "موز", "مفتاح", "مسجد", "ملعقة");
    }

    @Test
    public void gameElevenWantsTheWordsOfBaa() {
        openSaved(11);
        playAndWin(GameTwelveActivity.class, 12, "باب", "بقرة", "بطيخ", "بالون");
    }

    @Test
    public void gameTwelveEndsEachWordWithTaaMarbuta() {
        openSaved(12);
        // Game twelve has six fields, each completed by typing only ة.
        playAndWin(GameThirteenActivity.class, 13, "ة", "ة", "ة", "ة", "ة", "ة");
    }

    @Test
    public void gameThirteenWantsTwoWordsOfEachGroupThenGameEightComesBack() {
        openSaved(13);
        // Two fruits, two animals and two colours fill the six fields in pairs; winning wraps back
        // to game eight with 8 saved.
        playAndWin(GameEightActivity.class, 8, "تفاح", "موز", "قطة", "حصان", "أحمر", "أخضر");
    }

    @Test
    public void theTileOpensTheSavedGameAndEightWhenNoneIsSaved() {
        AppPreferences.saveInt(context, "NoGame", 12);
        device.run("tap img_game3");
        assertTrue(device.top() instanceof GameTwelveActivity);
        device.run("back");
        // 3 is none of games 8 to 13, and the tile falls back to game eight.
        AppPreferences.saveInt(context, "NoGame", 3);
        device.run("tap img_game3");
        assertTrue(device.top() instanceof GameEightActivity);
    }

    @Test
    public void theMenuOpensEachOfTheSixGames() {
        // Listed in the order of the menu's tiles.
        Class<?>[] games = {GameEightActivity.class, GameNineActivity.class, GameTeenActivity.class,
                GameElevenActivity.class, GameTwelveActivity.class, GameThirteenActivity.class};
        // Device resolves MenuTwoActivity against the manifest's activities by matching the end of
        // their names.
        device.run("start MenuTwoActivity");
        for (int i = 0; i < games.length; i++) {
            // Tiles img_game1 to img_game6 open the six games in order; back returns to the menu
            // before the next tap.
            device.run("tap img_game" + (i + 1));
            assertTrue(games[i].isInstance(device.top()));
            device.run("back");
        }
    }

    // ---- the rules these games rest on

    @Test
    public void rejectedAndWrongWordsAreClearedWithTryAgain() {
        openSaved(9);
        // A word outside the group, a cat in the fruit game, plays try_again.
        assertTrue(device.run("type edittext1 قطة").contains("try_again"));
        // The rejected word is removed, leaving the field empty for another try.
        assertEquals("", text("edittext1"));
        device.run("back");
        openSaved(11);
        // مفتاح does not begin with baa, so game eleven rejects it, and جمل is rejected too.
        assertTrue(device.run("type edittext2 مفتاح").contains("try_again"));
        assertEquals("", text("edittext2"));
        assertTrue(device.run("type edittext3 جمل").contains("try_again"));
    }

    @Test
    public void aWordCountsOnlyInTheFieldsOfItsGroup() {
        openSaved(13);
        // In game thirteen تفاح belongs only to the first pair of fields: typed into edittext3 it
        // plays no true_sound and the field stays open.
        assertFalse(device.run("type edittext3 تفاح").contains("true_sound"));
        assertTrue(device.find("edittext3").isEnabled());
        assertTrue(device.run("type edittext1 تفاح").contains("true_sound"));
        // A counted word disables its field, which is also where Device.type stops appending.
        assertFalse(device.find("edittext1").isEnabled());
        // The same word a second time, in the other field of its own group, does not count again.
        assertFalse(device.run("type edittext2 تفاح").contains("true_sound"));
    }

    @Test
    public void fieldsOpenedByAWinTakeTypingUntilTheNextGameComes() {
        int[] saved = {9, 11, 13};
        String[][] wins = {{"موز", "تفاح", "بطيخ", "مشمش"}, {"باب", "بقرة", "بطيخ", "بالون"}, {"تفاح", "موز", "قطة", "حصان", "أحمر", "أخضر"}};
        // Text typed into fields of the game just won, during the pause before the next game.
        String[][] typedAfter = {{"edittext2 موز"}, {"edittext2 بقر"}, {"edittext4 أرنب", "edittext3 قطة"}};
        Class<?>[] next = {GameTeenActivity.class, GameTwelveActivity.class, GameEightActivity.class};
        for (int g = 0; g < saved.length; g++) {
            openSaved(saved[g]);
            // Each field of the saved game gets its winning word, as in playAndWin.
            for (int i = 0; i < wins[g].length; i++) device.run("type edittext" + (i + 1) + " " + wins[g][i]);
            device.run("wait 1200");
            for (String typed : typedAfter[g]) {
                // A type command with no text clears the field before the word is typed.
                device.run("type " + typed.split(" ")[0]);
                device.run("type " + typed);
            }
            // The 1200 and 3500 ms waits match assertWin's, and by their end the next game must
            // have come despite the typing.
            device.run("wait 3500");
            assertTrue(next[g].isInstance(device.top()));
            // back leaves the next game so the loop can open the following saved game from the
            // home page.
            device.run("back");
        }
    }

    @Test
    public void gameTwelveJoinsTheLetterToItsWord() {
        openSaved(12);
        // ت alone is not the ending, so the field stays enabled.
        device.run("type edittext1 ت");
        assertTrue(device.find("edittext1").isEnabled());
        device.run("type edittext1 ة");
        // The field then reads ـة, the ending joined with a tatweel, not تة, and is locked.
        assertEquals("ـة", text("edittext1"));
        assertFalse(device.find("edittext1").isEnabled());
    }
}
