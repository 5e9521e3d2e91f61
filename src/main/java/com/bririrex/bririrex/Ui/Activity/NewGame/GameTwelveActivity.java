/*
 * Runs a fill-in-the-letter exercise in which six text fields each take one typed character, and
 * only the character held in `key` counts as correct. Each field's watcher judges its input. A
 * wrong entry is cleared and the retry sound plays. A right one locks the field and passes its
 * view id to soundWordRun, which rewrites the field and raises the shared countWin. When six
 * correct answers are counted, soundTrue waits for any playing sound to end, then IsAnswerTrue
 * celebrates and resets the fields and counter for another round. appMp3Manager must exist before
 * init runs, because init uses it at once.
 */
package com.bririrex.bririrex.Ui.Activity.NewGame;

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

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameTwelveActivity extends AppCompatActivity {
    /**
     * One instance serves the title, success, retry and stop calls for all six fields, so stopping
     * it in one watcher silences sound started from any other.
     */
    AppMp3Manager appMp3Manager;
    /**
     * Counts the fields answered correctly in the current round. soundWordRun raises it, the round
     * ends at 6, and IsAnswerTrue and onBackPressed set it back to 0.
     */
    int countWin = 0;
    /**
     * Filled in soundTrue from appMp3Manager, so a completion listener can be attached to whatever
     * sound is playing when the round is won.
     */
    MediaPlayer mediaPlayer;
    List<String> list;
    EditText edittext1,
            edittext2,
            edittext3,
            edittext4,
            edittext5,
            edittext6
            ;
    String[] trueList = new String[4];
    /**
     * The single character every field must receive. It is compared with equals, so only an exact
     * one-character match passes.
     */
    String key = "ة";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_twelve);
        // Runs after setContentView because the root layout must already be inflated for
        // findViewById to return it.
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        // Created before init, which plays the title sound straight away and hands this manager to
        // every watcher.
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        init();
    }

    private void init() {
        // Plays this game's spoken title as soon as the views are wired.
        appMp3Manager.palyNameGame(R.raw.sound_title_g12);
        ImageView img_back = findViewById(R.id.img_menu);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the menu icon through onBackPressed, so the counter reset and sound stop
                // there also happen on this path.
                onBackPressed();
            }
        });
        edittext1 = findViewById(R.id.edittext1);
        edittext2 = findViewById(R.id.edittext2);
        edittext3 = findViewById(R.id.edittext3);
        edittext4 = findViewById(R.id.edittext4);
        edittext5 = findViewById(R.id.edittext5);
        edittext6 = findViewById(R.id.edittext6);

        // The six watchers below differ only in the field they read and update. An empty field
        // just stops any playing sound. Only a length of exactly 1 is judged: a correct character
        // animates and locks the field before soundWordRun scores it, and a wrong one is erased
        // and followed by the retry sound.
        edittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    appMp3Manager.stopPlaying();
                }
                else {
                    String actual1 = edittext1.getText().toString();
                    // The two-character text written by soundWordRun fires this watcher again.
                    // With length 2 it falls through here, so a scored field is not counted a
                    // second time.
                    if (actual1.length() == 1) {
                        if (actual1.equals(key)) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext1);
                            // Disabling blocks further typing in this field until IsAnswerTrue
                            // enables it again, so each field adds to countWin once per round.
                            edittext1.setEnabled(false);
                            soundWordRun(edittext1.getId());
                        }
                        else {
                            // Clearing the text fires this same watcher again with length 0. That
                            // calls stopPlaying before control returns here, so the retry sound
                            // started on the next line is not cut off.
                            edittext1.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    appMp3Manager.stopPlaying();
                }
                else {
                    String actual1 = edittext2.getText().toString();
                    if (actual1.length() == 1) {
                        if (actual1.equals(key)) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext2);
                            edittext2.setEnabled(false);
                            soundWordRun(edittext2.getId());
                        }
                        else {
                            edittext2.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edittext3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    appMp3Manager.stopPlaying();
                }
                else {
                    String actual1 = edittext3.getText().toString();
                    if (actual1.length() == 1) {
                        if (actual1.equals(key)) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext3);
                            edittext3.setEnabled(false);
                            soundWordRun(edittext3.getId());
                        }
                        else {
                            edittext3.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edittext4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    appMp3Manager.stopPlaying();
                }
                else {
                    String actual1 = edittext4.getText().toString();
                    if (actual1.length() == 1) {
                        if (actual1.equals(key)) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext4);
                            edittext4.setEnabled(false);
                            soundWordRun(edittext4.getId());
                        }
                        else {
                            edittext4.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edittext5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    appMp3Manager.stopPlaying();
                }
                else {
                    String actual1 = edittext5.getText().toString();
                    if (actual1.length() == 1) {
                        if (actual1.equals(key)) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext5);
                            edittext5.setEnabled(false);
                            soundWordRun(edittext5.getId());
                        }
                        else {
                            edittext5.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edittext6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    appMp3Manager.stopPlaying();
                }
                else {
                    String actual1 = edittext6.getText().toString();
                    if (actual1.length() == 1) {
                        if (actual1.equals(key)) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext6);
                            edittext6.setEnabled(false);
                            soundWordRun(edittext6.getId());
                        }
                        else {
                            edittext6.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Scores one correct field. It plays the success sound, swaps the field's content for a
     * two-character display form of the answer and gives it the line background, then counts the
     * answer. The id picks the field from the six field ids. countWin is raised after the if
     * chain, so it grows even when the id matches none of them.
     */
    private void soundWordRun(int id) {
        appMp3Manager.palyTryAgain(R.raw.true_sound);
        if (id == R.id.edittext1) {
            edittext1.setText("ـة");
            edittext1.setBackgroundResource(R.drawable.shape_line_edittext);
        }
        else if (id == R.id.edittext2) {
            edittext2.setText("ـة");
            edittext2.setBackgroundResource(R.drawable.shape_line_edittext);
        }
        else if (id == R.id.edittext3) {
            edittext3.setBackgroundResource(R.drawable.shape_line_edittext);
        }
        else if (id == R.id.edittext4) {
            edittext4.setText("ـة");
            edittext4.setBackgroundResource(R.drawable.shape_line_edittext);
        }else if (id == R.id.edittext5) {
            edittext5.setText("ـة");
            edittext5.setBackgroundResource(R.drawable.shape_line_edittext);
        }else if (id == R.id.edittext6) {
            edittext6.setText("ـة");
            edittext6.setBackgroundResource(R.drawable.shape_line_edittext);
        }

        // Each field is counted once per round, so the sixth correct answer makes this true and
        // starts the celebration.
        countWin++;
        if (countWin >= 6) {
            soundTrue();
        }
    }

    // Waits for the current sound to finish before celebrating, if one is playing
    private void soundTrue() {
        mediaPlayer = appMp3Manager.getMediaPlayer();
        if(mediaPlayer!=null){
            // Setting this listener replaces any completion listener the player already had, so
            // only this one runs when the current sound ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    IsAnswerTrue();
                }
            });
        }
        else {
            IsAnswerTrue();
        }
    }

    /**
     * Ends a finished round and readies the next. It shakes the body layout for 1000 ms, zeroes
     * countWin, hides the keyboard and starts the confetti, so a new round needs six more correct
     * answers before celebrating again.
     */
    private void IsAnswerTrue() {
        LinearLayout ly_body = findViewById(R.id.ly_body);
        YoYo.with(Techniques.Tada)
                .duration(1000)
                .playOn(ly_body);

        final Tools tools = new Tools();
        // The fields were disabled one by one as they were answered. Enabling all six again lets
        // them take input, and their written answers stay in place.
        edittext3.setEnabled(true);
        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        edittext4.setEnabled(true);
        edittext5.setEnabled(true);
        edittext6.setEnabled(true);
        countWin = 0;

        final KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
        Tools.hideKeyboard(this);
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
        TimeThread timeThread = new TimeThread(this, viewKonfetti, 12);
        timeThread.start();
    }


    @Override
    public void onBackPressed() {
        // Clears the round count and stops audio before the activity closes, so no sound keeps
        // playing after leaving.
        countWin = 0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
