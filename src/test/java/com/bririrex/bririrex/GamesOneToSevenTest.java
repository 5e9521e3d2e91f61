/*
 * Drives games one to seven through the device from PlayTest. Each command string taps, types,
 * drags, waits or starts a screen, and returns output that the tests search for sound names such
 * as try_again. Views are read back through text, device.find and the screen dump. usedRows
 * reports how many rows of a game's table are marked used. The first block plays each game to a
 * win, and the second checks that wrong, repeated or rotated play changes nothing.
 */
package com.bririrex.bririrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bririrex.bririrex.Data.Database.CollectWordsDataSource;
import com.bririrex.bririrex.Data.Database.DataBaseHelper;
import com.bririrex.bririrex.Ui.Activity.GameFiveActivity;
import com.bririrex.bririrex.Ui.Activity.GameSixActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 6 to 13: games one to seven and the menu of games five and six. */
public class GamesOneToSevenTest extends PlayTest {
    /**
     * isMoonWord looks only at a word's third character (index 2), and the word counts as a moon
     * word when that character is in this string; a word shorter than three characters throws.
     */
    private static final String MOON_LETTERS = "أابجحخعغفقكمهوي";

    @Test
    public void gameOneTypesTheWordOfTheTiles() {
        device.run("tap img_game1");
        assertTrue(device.run("screen").contains("img AppCompatImageView \"ب\""));
        // The typed word completes the tiles' word, and a tile showing ق afterwards proves that a
        // new question has loaded.
        assertWin(device.run("type field بيت"));
        assertTrue(device.run("screen").contains("img AppCompatImageView \"ق\""));
    }

    @Test
    public void gameTwoDragsTheLongAndTheShortWord() {
        device.run("tap img_game5");
        // The output of both drags is joined, because the win sound may come from either drop.
        String played = device.run("drag text1 text_long") + device.run("drag text2 text_short");
        assertTrue(played.contains("sound: g2_orange.mp3"));
        assertWin(played);
        assertEquals("زرافة", text("text1"));
    }

    @Test
    public void gameThreeDropsEachLetterIntoItsWord() {
        device.run("tap img_game2");
        assertEquals("ب أم م", text("texttitle"));
        String played = "";
        // letterN belongs in textN, so the loop drops letter1 on text1 through letter4 on text4.
        for (int i = 1; i <= 4; i++) played += device.run("drag letter" + i + " text" + i);
        assertEquals("قلم", text("text4"));
        assertWin(played);
        assertEquals("د أم ل", text("texttitle"));
    }

    @Test
    public void gameFourMatchesEachWordToItsPicture() {
        device.run("start GameFourActivity");
        // Views are found by their text, so each pair taps the word spelled with spaces and then
        // the joined word.
        String played = device.run("tap أ س د") + device.run("tap أسد") + device.run("tap ف ي ل") + device.run("tap فيل")
                + device.run("tap ق ط ة") + device.run("tap قطة");
        assertFalse(device.find("أسد").isEnabled());
        // wait 1200 is appended so that output produced after the last match is part of what
        // assertWin checks.
        assertWin(played + device.run("wait 1200"));
        assertTrue(device.run("screen").contains("ت ف ا ح"));
    }

    @Test
    public void gameFiveColoursTheMoonWordsBlue() {
        device.run("tap img_game6");
        device.run("tap img_v2_game3");
        assertTrue(device.top() instanceof GameFiveActivity);
        device.run("tap viewColor3");
        String played = "";
        for (int i = 1; i <= 12; i++) {
            // Only the moon words among the twelve are tapped, after viewColor3 has picked the
            // colour.
            if (isMoonWord(text("textview" + i))) played += device.run("tap textview" + i);
        }
        assertFalse(played.contains("try_again"));
        assertWin(played);
        assertEquals(12, usedRows("sunmoonwords"));
    }

    @Test
    public void gameSixColoursTheSunPicturesOrange() {
        device.run("tap img_game6");
        device.run("tap img_v2_game2");
        assertTrue(device.top() instanceof GameSixActivity);
        device.run("tap viewColor4");
        String played = device.run("tap img1") + device.run("tap img2") + device.run("tap img3");
        assertWin(played);
        assertEquals(6, usedRows("sunmoonwords"));
    }

    @Test
    public void gameSevenDragsTheLongAndTheShortWord() {
        device.run("tap img_game4");
        String played = device.run("drag text1 text_long") + device.run("drag text2 text_short");
        assertWin(played);
        assertEquals("زرافة", text("text1"));
    }

    // ---- the rules these games rest on

    @Test
    public void wrongAnswersPlayTryAgainAndChangeNothing() {
        device.run("tap img_game1");
        assertTrue(device.run("type field قلم").contains("sound: try_again"));
        // A wrong word is cleared from field, and the same try_again rule is then checked in games
        // three and four.
        assertEquals("", text("field"));
        device.run("back");
        device.run("tap img_game2");
        assertTrue(device.run("drag letter2 text1").contains("sound: try_again"));
        assertEquals(View.VISIBLE, device.find("letter2").getVisibility());
        // The dragged letter stays visible and text1 keeps its dotted word, so a wrong drop
        // changes nothing.
        assertEquals("...اب", text("text1"));
        device.run("back");
        device.run("start GameFourActivity");
        device.run("tap أ س د");
        assertTrue(device.run("tap فيل").contains("sound: try_again"));
        assertTrue(device.find("فيل").isEnabled());
        assertEquals(0, usedRows("connectwords"));
    }

    @Test
    public void aMatchedPairOrAFilledPlaceTakesNoMore() {
        device.run("start GameFourActivity");
        device.run("tap أ س د");
        device.run("tap أسد");
        String again = "";
        for (int i = 0; i < 2; i++) again += device.run("tap أ س د") + device.run("tap أسد");
        // Repeating a finished pair twice must not replay its g4_lion.mp3 sound, and the failure
        // message shows the output.
        assertFalse(again, again.contains("sound: g4_lion.mp3"));
        assertEquals(0, usedRows("connectwords"));
        device.run("back");
        device.run("tap img_game4");
        device.run("drag text1 text_long");
        // text_long already holds a word, so dropping text2 there is ignored rather than answered
        // with try_again.
        assertFalse(device.run("drag text2 text_long").contains("try_again"));
    }

    @Test
    public void gameFourTurnedBeforeTheWinCelebratesOnce() {
        device.run("start GameFourActivity");
        device.top().recreate(); // the screen turns: the activity is built anew
        // Running the main looper lets the rebuilt activity finish starting before the taps.
        ShadowLooper.idleMainLooper();
        String played = device.run("tap أ س د") + device.run("tap أسد") + device.run("tap ف ي ل") + device.run("tap فيل")
                + device.run("tap ق ط ة") + device.run("tap قطة") + device.run("wait 1200") + device.run("wait 3500");
        // Splitting on the marker gives one more piece than there are markers, so a single
        // celebration leaves exactly two pieces.
        assertEquals(played, 1, played.split("sound: sound_success").length - 1);
    }

    @Test
    public void aUsedUpTableStartsOverAndPlayGoesOn() {
        new CollectWordsDataSource(RuntimeEnvironment.getApplication());
        // Every collectwords row is marked used, yet opening game one must show zero used rows and
        // the first ب tile, so a used-up table starts over.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("UPDATE collectwords SET state = ?", new Object[]{1});
        device.run("tap img_game1");
        assertEquals(0, usedRows("collectwords"));
        assertTrue(device.run("screen").contains("img AppCompatImageView \"ب\""));
    }

    @Test
    public void eachModeOfGameFiveWantsItsOwnColour() {
        device.run("tap img_game6");
        device.run("tap img_v2_game1");
        assertTrue(text("textNote").contains("باللون البرتقالي"));
        int sunWord = 1;
        while (isMoonWord(text("textview" + sunWord))) sunWord++;
        device.run("tap viewColor3");
        // viewColor3, the colour game five's moon mode used, is wrong here, while viewColor4
        // accepts the sun word and disables it.
        assertTrue(device.run("tap textview" + sunWord).contains("try_again"));
        device.run("tap viewColor4");
        String right = device.run("tap textview" + sunWord);
        assertFalse(right, right.contains("try_again"));
        assertFalse(device.find("textview" + sunWord).isEnabled());
        String again = "";
        for (int i = 0; i < 5; i++) again += device.run("tap textview" + sunWord);
        again += device.run("wait 1200");
        // Five more taps on the disabled word, plus a wait, must not count toward a win.
        assertFalse(again, again.contains("sound_success"));
        int moonWord = 1;
        while (!isMoonWord(text("textview" + moonWord))) moonWord++;
        assertTrue(device.run("tap textview" + moonWord).contains("try_again"));
        assertNotEquals(sunWord, moonWord);
    }

    private static boolean isMoonWord(String word) {
        return MOON_LETTERS.indexOf(word.charAt(2)) >= 0;
    }
}
