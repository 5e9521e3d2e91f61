/*
 * Implements a game with two input fields, each checked on every text change against its own
 * expected string. A wrong value is erased with a try-again sound. A correct one triggers a
 * success sound and a shake, disables the field and increments countWin. When countWin hits 2,
 * IsAnswerTrue resets the round, plays confetti and starts TimeThread. The back button and the
 * menu icon share one exit path that stops audio and clears the counter.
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

public class GameTwentyFourActivity extends AppCompatActivity {
    EditText edittext1;
    EditText edittext2;
    String text1;
    String text2;
    AppMp3Manager appMp3Manager;
    MediaPlayer mediaPlayer;
    /**
     * Counts fields answered correctly in the current round, from 0 to 2; it is reset by
     * IsAnswerTrue and onBackPressed.
     */
    int countWin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor(this).changeStatusBarColorHome();
        setContentView(R.layout.activity_game_twenty_four);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        // Each field's answer is a single-character string, and a field matches only when its
        // complete text equals it.
        text1 = "س";
        text2 = "ش";
        // Both init and hideViews find views by id, so they rely on setContentView having run
        // first.
        init();
        hideViews();
    }

    private void init() {
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        edittext1 = findViewById(R.id.edittext1);
        edittext2 = findViewById(R.id.edittext2);
        ImageView img_menu = (ImageView) findViewById(R.id.img_menu);
        // The intro sound plays only when fromHome is true in the intent; without the extra, the
        // default false applies.
        if (getIntent() != null && getIntent().getBooleanExtra("fromHome", false)) {
            appMp3Manager.palyNameGame(R.raw.complete_with_picture);

        }
        // The menu icon calls onBackPressed, so leaving that way also resets the counter and stops
        // sound.
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check drops empty text, such as the change caused by setText("")
                // after a wrong answer; without it, that clear would be treated as another wrong
                // entry.
                if (s.length() != 0) {
                    String answer = s.toString();
                    if (answer.equals(text1)) {
                        appMp3Manager.palyTryAgain(R.raw.true_sound);
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(edittext1);
                        // Locking the field after counting means each field adds at most one per
                        // round. Example: the first solved field makes countWin 1; the second
                        // makes it 2 and ends the round.
                        countWin++;
                        edittext1.setEnabled(false);
                        if (countWin >= 2) {
                            // When the manager returns a player, the finish waits for that
                            // player's completion callback; when it returns null, the finish
                            // happens right away.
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
                        // Text that is not exactly the answer, including the answer with an extra
                        // character appended, is erased.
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
                    // The second field works like the first against text2; whichever is solved
                    // last ends the round.
                    if (answer.equals(text2)) {
                        appMp3Manager.palyTryAgain(R.raw.true_sound);
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(edittext2);
                        countWin++;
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

    /**
     * Hides four layout cells; INVISIBLE leaves their space in place, so the remaining views do
     * not rearrange.
     */
    private void hideViews() {
        findViewById(R.id.center_left_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.center_right_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_left_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bottom_right_tv).setVisibility(View.INVISIBLE);

    }

    /**
     * Closes a round. It animates the body, re-enables both fields, sets countWin back to 0, hides
     * the keyboard, fires confetti and starts TimeThread. The re-enabled fields still hold their
     * answers, so any more typing causes a mismatch and clears them.
     */
    private void IsAnswerTrue() {
        LinearLayout li = (LinearLayout) findViewById(R.id.ly_body);

        YoYo.with(Techniques.Tada)
                .duration(1000)
                .playOn(li);

        Tools tools = new Tools();
        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        countWin = 0;

        KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
        Tools.hideKeyboard(this);

        // Confetti emits in all directions from a strip 50 px above the view that reaches 50 px
        // beyond each side. It runs at 300 particles per second for 5000 ms, and each particle
        // fades out after 2000 ms.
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
        // TimeThread is given this activity, the confetti view and the number 24.
        TimeThread timeThread = new TimeThread(GameTwentyFourActivity.this, viewKonfetti, 24);
        timeThread.start();
    }

    @Override
    public void onBackPressed() {
        // Resets the counter and stops audio ahead of the default back handling.
        countWin = 0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
