package com.bririrex.bririrex.Helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app's sounds, one player per kind so that one kind never cuts another:
 * the title narration (muted by "soundTitle"), the jingle and short effects (muted by "music"),
 * the words and feedback sounds and the praise voice (muted by "sounds").
 * Raw sounds come from res/raw, words from the assets folder "sounds/".
 */
public class AppMp3Manager {
    private static final String TAG = "AppMp3Manager";
    private static final String SOUND_FOLDER = "sounds/";

    private final Context context;
    private MediaPlayer titlePlayer;
    private MediaPlayer wordPlayer;
    private MediaPlayer musicPlayer;
    private MediaPlayer praisePlayer;
    private final List<Integer> titleQueue = new ArrayList<>();

    public AppMp3Manager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The title or intro narration of a screen. One asked for while another narration plays waits
     * for that one to end.
     */
    public void palyNameGame(int raw) {
        if (isPlaying(titlePlayer)) {
            titleQueue.add(raw);
            return;
        }
        titlePlayer = replace(titlePlayer, "soundTitle", raw);
        if (titlePlayer != null) {
            titlePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    titlePlayer = null;
                    if (!titleQueue.isEmpty()) {
                        palyNameGame(titleQueue.remove(0));
                    }
                }
            });
        }
    }

    /** A feedback sound (try_again, true_sound); getMediaPlayer returns its player. */
    public void palyTryAgain(int raw) {
        wordPlayer = replace(wordPlayer, "sounds", raw);
    }

    /** A word read from res/raw; getMediaPlayer returns its player. */
    public void palyWordRaw(int raw) {
        wordPlayer = replace(wordPlayer, "sounds", raw);
    }

    /**
     * A word read from the assets by the name stored with a question. A missing name or file plays
     * nothing.
     */
    public void palyWord(String name) {
        wordPlayer = release(wordPlayer);
        if (name == null || name.equals("null") || !AppPreferences.getBoolean(context, "sounds")) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(SOUND_FOLDER + name);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "no sound " + name, e);
            player.release();
            return;
        }
        wordPlayer = start(player, name);
    }

    /** The win jingle and short effects (button, pop, ten). */
    public void palyWinMusic(int raw) {
        musicPlayer = replace(musicPlayer, "music", raw);
    }

    /** The praise voice after a win (good_work, wonderful, very_beautiful). */
    public void palyWinSound(int raw) {
        praisePlayer = replace(praisePlayer, "sounds", raw);
    }

    /**
     * The player of the last word or feedback sound while it plays, so a game can wait for its end;
     * null when it has finished, was muted or failed.
     */
    public MediaPlayer getMediaPlayer() {
        return isPlaying(wordPlayer) ? wordPlayer : null;
    }

    private static boolean isPlaying(MediaPlayer player) {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stopPlaying() {
        titleQueue.clear();
        titlePlayer = release(titlePlayer);
        wordPlayer = release(wordPlayer);
        musicPlayer = release(musicPlayer);
        praisePlayer = release(praisePlayer);
    }

    private MediaPlayer replace(MediaPlayer old, String key, int raw) {
        release(old);
        if (!AppPreferences.getBoolean(context, key)) {
            return null;
        }
        MediaPlayer player = MediaPlayer.create(context, raw);
        if (player == null) {
            Log.e(TAG, "no sound " + raw);
            return null;
        }
        return start(player, context.getResources().getResourceEntryName(raw));
    }

    private MediaPlayer start(MediaPlayer player, String name) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
        Log.i(TAG, "sound: " + name);
        return player;
    }

    private MediaPlayer release(MediaPlayer player) {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // already finished or released
            }
            player.release();
        }
        return null;
    }
}
