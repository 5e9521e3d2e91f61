/*
 * Plays each game reached from the second home page through the Device commands inherited from
 * PlayTest, then checks the printed output and the texts of views. JUnit runs PlayTest's startApp
 * before pageTwo, so the launcher screen is already up when the next arrow is tapped. Each game
 * test taps a tile, answers with tap, type or drag commands, and hands the joined output to
 * assertWin, which waits 4700 ms more for the success sounds. The last three tests cover wrong
 * answers and tables whose rows are all marked used.
 */
package com.bririrex.bririrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bririrex.bririrex.Data.Database.DataBaseHelper;
import com.bririrex.bririrex.Data.Database.IdentifyVoiceDataSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 16 and 18 to 22: the games of home page two. */
public class PageTwoGamesTest extends PlayTest {

    @Before
    public void pageTwo() {
        device.run("tap img_next_home");
        // The pager scrolls only as Device draws frames during waits, and Device.find searches
        // just the pager page whose left edge equals the scroll position, so the page two tiles
        // cannot be found until this wait has let the scroll finish.
        device.run("wait 600");
    }

    @Test
    public void identifyTheWordByItsSound() {
        String heard = device.run("tap img_game1");
        // Device prints each sound logged since the previous command, so a sound that starts when
        // the game opens appears in the tap's own output.
        assertTrue(heard.contains("sound: iv_pen.mp3"));
        // option2 is the right choice here, so assertWin must find sound_success and one of the
        // praise sounds.
        assertWin(device.run("tap option2"));
        // This is read after assertWin's waits, so it is what the screen shows once the win has
        // been handled.
        assertEquals("بحر", text("answer_display"));
    }

    @Test
    public void makeThreeWordsFromNineLetters() {
        device.run("tap img_game3");
        assertEquals("ق", text("gameThreeNewLetter4"));
        // The three outputs are joined so that sounds printed by any of the typed words, not only
        // the last, reach assertWin.
        assertWin(device.run("type g13answer1 باب") + device.run("type g13answer2 قلم") + device.run("type g13answer3 وجه"));
        // gameThreeNewLetter4 held ق before the win, and gameThreeNewLetter1 now holds ن, so a new
        // set of letters was dealt.
        assertEquals("ن", text("gameThreeNewLetter1"));
    }

    @Test
    public void dragLettersIntoTheWordsOfThePictures() {
        device.run("tap img_game4");
        // Each letterN belongs on textN, and the drag outputs are joined as the typed words are
        // above.
        assertWin(device.run("drag letter1 text1") + device.run("drag letter2 text2") + device.run("drag letter3 text3"));
        assertEquals("ج", text("letter1"));
    }

    @Test
    public void dragTheBouncingLettersIntoTheWords() {
        String heard = device.run("tap img_game5");
        // Only proper_voice may start when the game opens; g2_m_b must not have played yet.
        assertTrue(heard.contains("sound: proper_voice") && !heard.contains("sound: g2_m_b"));
        // 1100 ms is past the 1000 ms that Device gives every sound, so a sound started when
        // proper_voice completes shows in this wait's output.
        assertTrue(device.run("wait 1100").contains("sound: g2_m_b"));
        assertWin(device.run("drag letter1 text1") + device.run("drag letter2 text2") + device.run("drag letter3 text3"));
        assertEquals("د", text("letter1"));
    }

    @Test
    public void completeTheWordOneLetterMoreEachStep() {
        device.run("tap img_game6");
        // textview2 starts as the word without its first letter, يت of بيت.
        assertEquals("يت", text("textview2"));
        // Each step waits 800 ms before the next field is typed, letting the screen move on to
        // that step.
        String played = device.run("type edittext1 ب") + device.run("wait 800") + device.run("type edittext2 بي") + device.run("wait 800")
                + device.run("type edittext3 بيت") + device.run("wait 800");
        // After all three steps textview3 shows the partial word with its tatweel tail, while
        // textview4 shows the whole word.
        assertEquals("بيـــ", text("textview3"));
        assertEquals("بيت", text("textview4"));
        assertWin(played);
        // Once the round is won, the next word's first line starts with ن.
        assertTrue(text("textview1").startsWith("ن"));
    }

    @Test
    public void connectTwoLettersToTheirWords() {
        device.run("tap img_game7");
        assertWin(device.run("drag letter1 text1") + device.run("drag letter2 text2"));
        assertEquals("ليمون", text("text2"));
    }

    // ---- the rules these games rest on

    @Test
    public void aWrongDropPlaysTryAgainAndTheLetterStays() {
        device.run("tap img_game4");
        // letter2 on text1 is a mismatched pair; the drop must play try_again and leave the letter
        // where it was.
        assertTrue(device.run("drag letter2 text1").contains("sound: try_again"));
        assertEquals(View.VISIBLE, device.find("letter2").getVisibility());
        // text1 keeps its blank, a space and tatweels before اب, so nothing was dropped into it.
        assertEquals(" ـــاب", text("text1"));
        device.run("back");
        // Game seven is checked the same way after going back to the page.
        device.run("tap img_game7");
        assertTrue(device.run("drag letter2 text1").contains("sound: try_again"));
        // usedRows counts rows with state 1, so zero shows that a wrong drop in game seven marked
        // no row as used.
        assertEquals(0, usedRows("gameSevenNew"));
    }

    @Test
    public void eachStepOfTheWordTakesOnlyItsOwnLetters() {
        device.run("tap img_game6");
        // Two letters that are not the second step's بي give try_again and leave the field empty.
        assertTrue(device.run("type edittext2 بت").contains("try_again"));
        assertEquals("", text("edittext2"));
        assertTrue(device.run("type edittext1 ي").contains("try_again"));
        // ب is the first step's letter; after 800 ms that field is gone and the next step shows.
        device.run("type edittext1 ب");
        device.run("wait 800");
        // Device.find skips views that are not shown, so the hidden field is reached with
        // findViewById from ly_body instead.
        assertEquals(View.GONE, device.find("ly_body").findViewById(R.id.edittext1).getVisibility());
        assertTrue(text("textview2").startsWith("بيـ"));
        assertEquals("ت", text("textview3"));
    }

    @Test
    public void aUsedUpTableStartsOverAndPlayGoesOn() {
        new IdentifyVoiceDataSource(RuntimeEnvironment.getApplication());
        // Every identifyvoice row is set to state 1, as if all its questions had been asked.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE identifyvoice SET state = ?", new Object[]{1});
        device.run("tap img_game1");
        // Opening the game with no unused row must reset all rows to state 0 rather than stop.
        assertEquals(0, usedRows("identifyvoice"));
        // After the reset the first question is قلم, and option1 is then a wrong answer.
        assertEquals("قلم", text("answer_display"));
        assertTrue(device.run("tap option1").contains("try_again"));
        device.run("back");
        // The same is done for busWords before game three is opened.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("UPDATE busWords SET state = ?", new Object[]{1});
        device.run("tap img_game3");
        String two = device.run("type g13answer1 باب") + device.run("type g13answer2 قلم") + device.run("wait 1200");
        // Two right words and a 1200 ms wait bring no success sound; only the third word wins, so
        // play goes on normally after the reset.
        assertFalse(two, two.contains("sound_success"));
        assertWin(device.run("type g13answer3 وجه"));
    }
}
