/*
 * Checks what AppPreferences returns for absent keys and when AppMp3Manager exposes its
 * MediaPlayer, calling both directly without the Device. Every media source is given a 1000 ms
 * length, so idling the main looper past it lets a sound complete.
 */
package com.bririrex.bririrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The rules the home jobs rest on: preference defaults and the sound player's contract. */
@RunWith(RobolectricTestRunner.class)
public class SoundAndSettingsRulesTest {
    private Context context;

    @Before
    public void sounds() {
        context = RuntimeEnvironment.getApplication();
        // A 1000 ms length with no preparation delay, which the 1500 ms idle below outlasts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void missingKeysReadAsSoundOnAndNoGameSaved() {
        assertTrue(AppPreferences.getBoolean(context, "sounds"));
        // An absent int key reads as -1, which the app treats as no saved game.
        assertEquals(-1, AppPreferences.getInt(context, "NoGameNew"));
        AppPreferences.saveInt(context, "NoGameNew", 20);
        assertEquals(20, AppPreferences.getInt(context, "NoGameNew"));
    }

    @Test
    public void feedbackPlayerIsGivenOnlyWhilePlayingAndTheJingleDoesNotCutIt() {
        AppMp3Manager manager = new AppMp3Manager(context);
        manager.palyTryAgain(R.raw.true_sound);
        MediaPlayer player = manager.getMediaPlayer();
        assertNotNull(player);
        manager.palyWinMusic(R.raw.button);
        // The jingle and praise started after try-again must not stop or replace the player
        // already returned.
        manager.palyWinSound(R.raw.good_work);
        assertTrue(player.isPlaying());
        // 1500 ms passes the 1000 ms length, so the sound completes and the manager then returns
        // no player.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(manager.getMediaPlayer());
    }

    @Test
    public void mutedMissingOrStoppedSoundsGiveNoPlayer() {
        AppMp3Manager manager = new AppMp3Manager(context);
        // The literal string "null" counts as no sound, as does a file name that does not exist.
        manager.palyWord("null");
        assertNull(manager.getMediaPlayer());
        manager.palyWord("no_such_sound.mp3");
        assertNull(manager.getMediaPlayer());
        manager.palyWord("g5_fox.mp3");
        assertNotNull(manager.getMediaPlayer());
        manager.stopPlaying();
        assertNull(manager.getMediaPlayer());
        // With sounds off, even a resource sound starts no player.
        AppPreferences.saveOrEditBoolean(context, "sounds", false);
        manager.palyTryAgain(R.raw.try_again);
        assertNull(manager.getMediaPlayer());
    }
}
