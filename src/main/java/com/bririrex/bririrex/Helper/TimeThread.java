/*
 * Runs the win sequence for a game screen on a background thread: it plays a success sound and a
 * praise clip, waits three seconds, then does the rest on the UI thread through the confetti view.
 * The praise clip rotates through three clips, driven by a static counter that every instance
 * shares. On the UI thread it clears whichever input fields the game number selects. It then
 * either recreates the current activity for game numbers below 8, or saves the next game number in
 * preferences and opens that game's activity. Game numbers 8 to 13 and 14 to 29 form two separate
 * loops, each stored under its own preference key.
 */
package com.bririrex.bririrex.Helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.bririrex.bririrex.R;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameEighteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameFifteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameFourteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameNineteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameSeventeenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameSixteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyEightActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyFiveActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyFourActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyNineActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyOneActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentySevenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentySixActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyThreeActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyTwoActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameEightActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameElevenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameNineActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTeenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameThirteenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTwelveActivity;

import nl.dionsegijn.konfetti.KonfettiView;

public class TimeThread extends Thread {
    /**
     * Host screen, used to build the sound player, recreate itself, write preferences and start
     * the next game, so it must be non-null whenever run executes.
     */
    Activity activity;
    KonfettiView konfettiView;
    /**
     * Input fields cleared after a win: view alone for game number 1, all three for game number 3.
     */
    EditText view, view2, view3;
    /**
     * Label cleared after a win when the game number is 2; skipped when null.
     */
    TextView textView;
    /**
     * Chooses both the clearing step and the navigation target in run; it stays 0 with the
     * no-argument constructor, which leads to a recreate.
     */
    int NoGame = 0;
    /**
     * Static, so the praise rotation carries on across instances and activities for the life of
     * the process; it runs 1, 2, 3 and is reset to 0 on the third win.
     */
    static int counterWin = 0;
    /**
     * Created fresh in each run from the activity.
     */
    AppMp3Manager appMp3Manager;

    /**
     * Leaves every reference null and the game number 0.
     */
    public TimeThread() {
    }

    /**
     * For games that only recreate or move on, with no fields to clear.
     */
    public TimeThread(Activity activity, KonfettiView konfettiView, int NoGame) {
        this.activity = activity;
        this.konfettiView = konfettiView;
        this.NoGame = NoGame;
    }

    /**
     * For game number 1, which clears one input field.
     */
    public TimeThread(Activity activity, KonfettiView konfettiView, EditText editText, int NoGame) {
        this.activity = activity;
        this.view = editText;
        this.konfettiView = konfettiView;
        this.NoGame = NoGame;
    }

    /**
     * For game number 3, which clears three input fields.
     */
    public TimeThread(Activity activity, KonfettiView konfettiView, EditText view, EditText view2, EditText view3, int NoGame) {
        this.activity = activity;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
        this.konfettiView = konfettiView;
        this.NoGame = NoGame;
    }

    /**
     * For game number 2, which clears a label.
     */
    public TimeThread(Activity activity, KonfettiView konfettiView, TextView textView, int NoGame) {
        this.activity = activity;
        this.textView = textView;
        this.konfettiView = konfettiView;
        this.NoGame = NoGame;
    }

    /**
     * Runs off the main thread, so the three-second sleep does not block the UI.
     */
    @Override
    public void run() {
        try {
            appMp3Manager = new AppMp3Manager(activity);
            // The success sound starts first, then the praise clip chosen below.
            appMp3Manager.palyWinMusic(R.raw.sound_success);
            // Incremented before the clip is chosen, so the first win in the process gives 1 and
            // picks good_work.
            counterWin++;
            Log.e("counterWin", "" + counterWin);
            int praiseSound = R.raw.good_work;
            if (counterWin == 1) {
                praiseSound = R.raw.good_work;
            } else if (counterWin == 2) {
                praiseSound = R.raw.wonderful;
            } else if (counterWin == 3) {
                praiseSound = R.raw.very_beautiful;
                // Reset here so the next win increments to 1 again; for example, wins four, five
                // and six replay good_work, wonderful and very_beautiful.
                counterWin = 0;
            }
            appMp3Manager.palyWinSound(praiseSound);
            // Gives both sounds time to play before the screen changes or clears.
            Thread.sleep(3000);
            // View.post runs the block on the UI thread, which the text changes, recreate and
            // activity start require; the confetti view only serves as the handle to that thread.
            konfettiView.post(new Runnable() {
                @Override
                public void run() {
                    // Game number 1 relies on view having been passed in.
                    if (NoGame == 1) {
                        view.setText("");
                    }
                    if (NoGame == 2) {
                        if (textView != null) {
                            textView.setText("");
                        }
                    }
                    // Clears all three fields when view2 was set, as the three-field constructor
                    // does.
                    if (NoGame == 3) {
                        if (view2 != null) {
                            view.setText("");
                            view2.setText("");
                            view3.setText("");
                        }
                    }
                    // Game numbers below 8, including 0 to 3, restart the same screen for a fresh
                    // round after the fields above were cleared.
                    if (NoGame < 8) {
                        activity.recreate();
                    } else {
                        // Each branch stores the next game number, starts that game and finishes
                        // this one so it does not stay on the back stack.
                        if (NoGame == 8) {
                            // The first loop uses the NoGame key: 8 saves 9 and opens game nine,
                            // and so on up to 12.
                            AppPreferences.saveInt(activity, "NoGame", 9);
                            Intent intent = new Intent(activity, GameNineActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 9) {
                            AppPreferences.saveInt(activity, "NoGame", 10);
                            Intent intent = new Intent(activity, GameTeenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 10) {
                            AppPreferences.saveInt(activity, "NoGame", 11);
                            Intent intent = new Intent(activity, GameElevenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 11) {
                            AppPreferences.saveInt(activity, "NoGame", 12);
                            Intent intent = new Intent(activity, GameTwelveActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 12) {
                            AppPreferences.saveInt(activity, "NoGame", 13);
                            Intent intent = new Intent(activity, GameThirteenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 13) {
                            // Game 13 wraps back to 8, closing the first loop.
                            AppPreferences.saveInt(activity, "NoGame", 8);
                            Intent intent = new Intent(activity, GameEightActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 14) {
                            // The second loop keeps its progress under a separate key, NoGameNew;
                            // 14 saves 15 and opens game fifteen.
                            AppPreferences.saveInt(activity, "NoGameNew", 15);
                            Intent intent = new Intent(activity, GameFifteenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 15) {
                            AppPreferences.saveInt(activity, "NoGameNew", 16);
                            Intent intent = new Intent(activity, GameSixteenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 16) {
                            AppPreferences.saveInt(activity, "NoGameNew", 17);
                            Intent intent = new Intent(activity, GameSeventeenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 17) {
                            AppPreferences.saveInt(activity, "NoGameNew", 18);
                            Intent intent = new Intent(activity, GameEighteenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 18) {
                            AppPreferences.saveInt(activity, "NoGameNew", 19);
                            Intent intent = new Intent(activity, GameNineteenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 19) {
                            AppPreferences.saveInt(activity, "NoGameNew", 20);
                            Intent intent = new Intent(activity, GameTwentyActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 20) {
                            AppPreferences.saveInt(activity, "NoGameNew", 21);
                            Intent intent = new Intent(activity, GameTwentyOneActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 21) {
                            AppPreferences.saveInt(activity, "NoGameNew", 22);
                            Intent intent = new Intent(activity, GameTwentyTwoActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 22) {
                            AppPreferences.saveInt(activity, "NoGameNew", 23);
                            Intent intent = new Intent(activity, GameTwentyThreeActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 23) {
                            AppPreferences.saveInt(activity, "NoGameNew", 24);
                            Intent intent = new Intent(activity, GameTwentyFourActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 24) {
                            AppPreferences.saveInt(activity, "NoGameNew", 25);
                            Intent intent = new Intent(activity, GameTwentyFiveActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 25) {
                            AppPreferences.saveInt(activity, "NoGameNew", 26);
                            Intent intent = new Intent(activity, GameTwentySixActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 26) {
                            AppPreferences.saveInt(activity, "NoGameNew", 27);
                            Intent intent = new Intent(activity, GameTwentySevenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 27) {
                            AppPreferences.saveInt(activity, "NoGameNew", 28);
                            Intent intent = new Intent(activity, GameTwentyEightActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 28) {
                            AppPreferences.saveInt(activity, "NoGameNew", 29);
                            Intent intent = new Intent(activity, GameTwentyNineActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (NoGame == 29) {
                            // Game 29 wraps back to 14, closing the second loop.
                            AppPreferences.saveInt(activity, "NoGameNew", 14);
                            Intent intent = new Intent(activity, GameFourteenActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        // Logs the value stored under the NoGame key; game numbers above 29 reach
                        // only this log and keep the current screen.
                        Log.e("NoGameNoGame", "" + AppPreferences.getInt(activity, "NoGame"));
                    }
                }
            });

        } catch (InterruptedException e) {
            // An interrupt during the sleep lands here and nothing is posted, so the screen
            // neither clears nor moves on.
            e.printStackTrace();
        }
    }
}
