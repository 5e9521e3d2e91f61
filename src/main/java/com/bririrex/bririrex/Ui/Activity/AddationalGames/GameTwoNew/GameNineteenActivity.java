/*
 * A one-letter fill-in game with the same flow as the other single-field screens, but its own
 * layout, target letter and hidden views. Every change to the one field is checked in
 * onTextChanged. A miss empties the field and plays the try-again sound. A hit plays the success
 * sound, locks the field and, at the first correct answer, waits for that sound to end before
 * IsAnswerTrue. IsAnswerTrue celebrates, unlocks the field and resets the counter. Back and the
 * menu icon both stop all sounds before leaving.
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

public class GameNineteenActivity extends AppCompatActivity {
    EditText edittext1;
    String text1;
    AppMp3Manager appMp3Manager;
    MediaPlayer mediaPlayer;
    /**
     * Counts correct entries; the win needs one, and the count returns to 0 on a win or on
     * leaving.
     */
    int countWin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor bar = new StatusBarColor(GameNineteenActivity.this);
        bar.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_nineteen);
        LinearLayout layout = findViewById(R.id.layout);
        FontManager.applyFont(GameNineteenActivity.this, layout);
        // The letter compared against the whole field text; it is set before init attaches the
        // watcher.
        text1 = "ث";
        init();
        // The four views are made INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        hideViews();

    }

    private void init() {
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        edittext1 = findViewById(R.id.edittext1);
        ImageView img_menu = findViewById(R.id.img_menu);
        if (getIntent() != null) {
            boolean isHere = getIntent().getBooleanExtra("fromHome", false);
            if (isHere) {
                // Played only on a launch with fromHome=true; it waits behind any narration
                // already playing.
                appMp3Manager.palyNameGame(R.raw.complete_with_picture);
            }
        }

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu icon takes the same path as back, so the sounds are stopped either way.
                onBackPressed();

            }
        });
        edittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips empty text, which is what the clearing below produces when it re-enters
                // this callback.
                if (s.length() != 0) {
                    if (s.toString().equals(text1)) {
                        appMp3Manager.palyTryAgain(R.raw.true_sound);
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(edittext1);
                        countWin++;
                        // A locked field can't be edited again until IsAnswerTrue unlocks it.
                        edittext1.setEnabled(false);
                        if (countWin >= 1) {
                            // The feedback player is returned only while it is playing. With
                            // sounds muted it is null, and IsAnswerTrue runs right away.
                            mediaPlayer = appMp3Manager.getMediaPlayer();
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        IsAnswerTrue();
                                    }
                                });
                            } else
                                IsAnswerTrue();

                        }
                    } else {
                        // Empties the field, which triggers this callback again with length 0. The
                        // try-again sound below plays only once.
                        edittext1.setText(null);
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void hideViews() {
        findViewById(R.id.center_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.center_right_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_center_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_right_tv).setVisibility(View.INVISIBLE);
    }

    private void IsAnswerTrue() {
        final LinearLayout layout = findViewById(R.id.ly_body);
        YoYo.with(Techniques.Tada)
                .duration(1000)
                .playOn(layout);
        Tools tools = new Tools();
        // Unlocks the field and resets the count after the celebration starts, ready for a new
        // attempt.
        edittext1.setEnabled(true);
        countWin = 0;
        final KonfettiView konfettiView = findViewById(R.id.viewKonfetti);

        // The keyboard is hidden so the confetti and the animated body are not covered.
        tools.hideKeyboard(this);
        // The stream starts at y -50 and spans the width from -50 to width+50. It runs for 5
        // seconds at 300 pieces a second, and each piece fades over its 2-second life.
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);
        TimeThread timeThread = new TimeThread(this, konfettiView, 19);
        timeThread.start();
    }

    @Override
    public void onBackPressed() {
        countWin = 0;
        // Releases all four players and drops queued narration.
        appMp3Manager.stopPlaying();
        super.onBackPressed();

    }

}
