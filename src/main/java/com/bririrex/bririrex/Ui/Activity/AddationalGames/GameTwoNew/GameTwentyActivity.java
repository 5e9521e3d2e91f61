/*
 * Runs a two-blank fill-in game in which two EditTexts each expect one specific character, checked
 * as the text changes. A match plays a success sound, shakes and disables the field, and
 * increments a counter shared by both watchers. A mismatch empties the field and plays a retry
 * sound. Once both blanks match, IsAnswerTrue shows confetti, either from the media player's
 * completion callback or immediately, and then reopens the fields for another round. Leaving
 * through back or the menu icon resets the counter and stops audio.
 */
package com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.Helper.Tools;
import com.bririrex.bririrex.R;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameTwentyActivity extends AppCompatActivity {
    EditText edittext1;
    EditText edittext2;
    AppMp3Manager appMp3Manager;
    MediaPlayer mediaPlayer;
    String text1;
    /**
     * Whole-string answers: the field text must equal these exactly, so typing two characters
     * never matches.
     */
    String text2;
    /**
     * Counts matched fields in the current round. Because a matched field is disabled, each field
     * adds at most one, so the value tops out at 2 before IsAnswerTrue resets it.
     */
    int countWin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor(this).changeStatusBarColorHome();
        setContentView(R.layout.activity_game_twenty);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        // Assigned before init() registers the watchers that read them.
        text1 = "ر";
        text2 = "م";
        init();
        hideViews();
    }

    private void init() {
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        edittext1 = findViewById(R.id.edittext1);
        edittext2 = findViewById(R.id.edittext2);
        ImageView img_menu = (ImageView) findViewById(R.id.img_menu);
        // The intro clip is played only for an Intent whose fromHome extra is true; otherwise,
        // including when the extra is absent, nothing plays.
        if (getIntent() != null && getIntent().getBooleanExtra("fromHome", false)) {
            appMp3Manager.palyNameGame(R.raw.complete_with_picture);

        }
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to onBackPressed so closing via the icon shares its cleanup.
                onBackPressed();
            }
        });
        edittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText("") in the mismatch branch re-enters this callback with an empty
                // sequence. Skipping empty text stops that from looping into another retry sound.
                if (s.length() != 0) {
                    String answer = s.toString();
                    if (answer.equals(text1)) {
                        appMp3Manager.palyTryAgain(R.raw.true_sound);
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(edittext1);
                        countWin++;
                        // Locks the matched field so countWin cannot be raised twice by the same
                        // blank.
                        edittext1.setEnabled(false);
                        if (countWin >= 2) {
                            // With countWin at 2, the celebration waits for the player to report
                            // completion so the success sound finishes first; if no player is
                            // returned, it runs right away.
                            mediaPlayer = appMp3Manager.getMediaPlayer();
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        IsAnswerTrue();
                                    }
                                });
                            } else {
                                IsAnswerTrue();

                            }
                        }

                    } else {
                        // Clears a mismatch such as a wrong character so the field is ready for
                        // another attempt.
                        edittext1.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    String answer = s.toString();
                    if (answer.equals(text2)) {
                        appMp3Manager.palyTryAgain(R.raw.true_sound);
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(edittext2);
                        countWin++;
                        // Mirrors edittext1. Because both fields feed the same countWin, order
                        // does not matter, and the field matched second triggers the celebration.
                        edittext2.setEnabled(false);
                        if (countWin >= 2) {
                            mediaPlayer = appMp3Manager.getMediaPlayer();
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        IsAnswerTrue();
                                    }
                                });
                            } else {
                                IsAnswerTrue();

                            }
                        }
                    } else {
                        edittext2.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);

                    }


                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void hideViews() {
        // Hidden with INVISIBLE, which keeps layout space, not GONE.
        findViewById(R.id.center_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.center_right_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_center_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_right_tv).setVisibility(View.INVISIBLE);

    }

    private void IsAnswerTrue() {
        LinearLayout li = (LinearLayout) findViewById(R.id.ly_body);

        YoYo.with(Techniques.Tada)
                .duration(1000)
                .playOn(li);

        Tools tools = new Tools();
        // Unlocks both blanks and resets countWin to start a fresh round, without clearing the
        // answers already shown.
        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        countWin = 0;

        KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
        Tools.hideKeyboard(this);

        // Emits confetti in every direction from just above the view's top edge, spanning 50 px
        // beyond each side. It runs at 300 particles per second for 5000 ms, with each particle
        // fading within 2000 ms.
        viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);
        // Gives a TimeThread this activity, the confetti view and the value 20, and starts it.
        TimeThread timeThread = new TimeThread(GameTwentyActivity.this, viewKonfetti, 20);
        timeThread.start();
    }


    @Override
    public void onBackPressed() {
        // Zeroes the round and stops appMp3Manager's playback before the default back behaviour
        // finishes the activity.
        countWin = 0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
