/*
 * Runs a word-entry round in which four text fields each take one answer, checked on every
 * keystroke against a shared list of four expected words loaded from string resources. Each
 * field's TextWatcher rejects two specific words, and full-length entries that match nothing, by
 * clearing the field and playing a try-again sound. An accepted word is removed from the shared
 * list, locks its field and increments countWin. RuniFTrue plays a success sound for each accepted
 * word and, once countWin reaches four, calls IsAnswerTrue after that sound ends, which re-enables
 * the fields, resets the counter and shows confetti. Back navigation also resets the counter and
 * stops audio.
 */
package com.bririrex.bririrex.Ui.Activity.NewGame;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.Helper.Tools;
import com.bririrex.bririrex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameNineActivity extends AppCompatActivity {

    MediaPlayer mediaPlayer;
    AppMp3Manager appMp3Manager;
    EditText edittext1, edittext2, edittext3,edittext4;
    /**
     * Filled in init with the ten word resources in order, g9_word1 through g9_word10.
     */
    String[] stringList = new String[10];
    /**
     * The four accepted answers in the order word7, word8, word9, word6. The order matters because
     * a three-character entry is compared only with the first word still left in list.
     */
    String[] trueList = new String[4];
    TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10;
    /**
     * Mutable copy of trueList shared by all four watchers; each accepted answer is removed, so
     * the same word cannot be accepted again in another field.
     */
    List<String> list;
    /**
     * Number of accepted answers. Reaching 4 ends the round in RuniFTrue, and it is set back to 0
     * in IsAnswerTrue and onBackPressed.
     */
    int countWin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor(this).changeStatusBarColorHome();
        setContentView(R.layout.activity_game_nine);
        FontManager.applyFont(this, ((LinearLayout) findViewById(R.id.layout)));
        // Created before init because init immediately plays the title sound through it.
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        init();

    }

    private void init() {
        appMp3Manager.palyNameGame(R.raw.sound_title_g9);

        ImageView img_menu = (ImageView) findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the menu icon also gets the counter reset and
                // the audio stop done there.
                GameNineActivity.this.onBackPressed();
            }
        });


        stringList[0] = getString(R.string.g9_word1);
        stringList[1] = getString(R.string.g9_word2);
        stringList[2] = getString(R.string.g9_word3);
        stringList[3] = getString(R.string.g9_word4);
        stringList[4] = getString(R.string.g9_word5);
        stringList[5] = getString(R.string.g9_word6);
        stringList[6] = getString(R.string.g9_word7);
        stringList[7] = getString(R.string.g9_word8);
        stringList[8] = getString(R.string.g9_word9);
        stringList[9] = getString(R.string.g9_word10);

        trueList[0] = getString(R.string.g9_word7);
        trueList[1] = getString(R.string.g9_word8);
        trueList[2] = getString(R.string.g9_word9);
        trueList[3] = getString(R.string.g9_word6);
        // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size list whose remove
        // would throw UnsupportedOperationException.
        list = new ArrayList<>(Arrays.asList(trueList));
        edittext1 = (EditText) findViewById(R.id.edittext1);
        edittext2 = (EditText) findViewById(R.id.edittext2);
        edittext3 = (EditText) findViewById(R.id.edittext3);
        edittext4 = (EditText) findViewById(R.id.edittext4);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        text7 = (TextView) findViewById(R.id.text7);
        text8 = (TextView) findViewById(R.id.text8);
        text9 = (TextView) findViewById(R.id.text9);
        text10 = (TextView) findViewById(R.id.text10);

        edittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text skips all checks and stops any playing sound. This includes the empty
                // text produced when a watcher clears its own field with setText("").
                if (charSequence.length() != 0) {
                    String s = edittext1.getText().toString();
                    if (s.equals(getString(R.string.g9_word4)) || s.equals(getString(R.string.g9_word10))) {
                        // setText re-enters this same callback with empty text, which calls
                        // stopPlaying, so try_again is started only after the clear returns;
                        // swapping the two calls would cut the sound off. s still holds the old
                        // text, so the length checks below run on it.
                        edittext1.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    // A three-character entry is compared only with list.get(0); any other
                    // three-character text stays in place so the user can keep typing. Entries of
                    // one or two characters pass both branches and simply wait for more input.
                    if (s.length() == 3) {
                        if (!list.isEmpty() && s.equals(list.get(0))) {
                            YoYo.with(Techniques.Tada).duration(700).playOn(edittext1);
                            countWin++;
                            // remove(Object) deletes the first equal element, which here is index
                            // 0.
                            list.remove(list.get(0));
                            // Disabling the field stops the accepted word from being edited and
                            // counted a second time.
                            edittext1.setEnabled(false);
                            RuniFTrue(s);
                        }
                    } else if (s.length() >= 4) {
                        // Counts matches during this pass, so the miss check below fires only when
                        // none was found.
                        int tru = 0;
                        // Entries of four or more characters are compared with every remaining
                        // answer. Example: with list [word7, word8, word9, word6] and text
                        // matching none, j runs 0 to 3, and at j = 3 list.size() is 4 == j + 1
                        // with tru still 0, so the field is cleared and try_again plays.
                        for (int j = 0; j < list.size(); j++) {
                            if (s.equals(list.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext1);
                                countWin++;
                                list.remove(list.get(j));
                                edittext1.setEnabled(false);
                                tru++;
                                RuniFTrue(s);
                            }
                            // list.size() is read after any removal, so this tests whether j is
                            // the last index of the list as it now stands. With an empty list the
                            // loop body never runs and no sound is played.
                            if (list.size() == j + 1) {
                                if (tru == 0) {
                                    edittext1.setText("");
                                    appMp3Manager.palyTryAgain(R.raw.try_again);
                                }
                            }
                        }
                    }
                } else {
                    appMp3Manager.stopPlaying();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same checks as the first watcher, applied to edittext2. Because all four share list and
        // countWin, the answers can be entered in any field and in any order, except that
        // three-character answers are only accepted in list order.
        edittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0) {
                    String s = edittext2.getText().toString();
                    if (s.equals(getString(R.string.g9_word4)) || s.equals(getString(R.string.g9_word10))) {
                        edittext2.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    if (s.length() == 3) {
                        if (!list.isEmpty() && s.equals(list.get(0))) {
                            YoYo.with(Techniques.Tada).duration(700).playOn(edittext2);
                            countWin++;
                            list.remove(list.get(0));
                            edittext2.setEnabled(false);
                            RuniFTrue(s);

                        }
                    } else if (s.length() >= 4) {
                        int tru = 0;
                        for (int j = 0; j < list.size(); j++) {
                            if (s.equals(list.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext2);
                                countWin++;
                                list.remove(list.get(j));
                                edittext2.setEnabled(false);
                                tru++;
                                RuniFTrue(s);

                            }
                            if (list.size() == j + 1) {
                                if (tru == 0) {
                                    edittext2.setText("");
                                    appMp3Manager.palyTryAgain(R.raw.try_again);
                                }
                            }
                        }
                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same logic again, for edittext3.
        edittext3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Logs how many answers remain on every text change, before any check runs.
                Log.e("size", list.size() + "");
                if (charSequence.length() != 0) {
                    String s = edittext3.getText().toString();
                    if (s.equals(getString(R.string.g9_word4)) || s.equals(getString(R.string.g9_word10))) {
                        edittext3.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    if (s.length() == 3) {
                        if (!list.isEmpty() && s.equals(list.get(0))) {
                            YoYo.with(Techniques.Tada).duration(700).playOn(edittext3);
                            countWin++;
                            list.remove(list.get(0));
                            edittext3.setEnabled(false);
                            RuniFTrue(s);
                        }
                    } else if (s.length() >= 4) {
                        int tru = 0;
                        for (int j = 0; j < list.size(); j++) {
                            if (s.equals(list.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext3);
                                countWin++;
                                list.remove(list.get(j));
                                edittext3.setEnabled(false);
                                tru++;
                                RuniFTrue(s);
                            }
                            if (list.size() == j + 1) {
                                if (tru == 0) {
                                    edittext3.setText("");
                                    appMp3Manager.palyTryAgain(R.raw.try_again);
                                }
                            }
                        }
                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same logic for edittext4, including the size log.
        edittext4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("size", list.size() + "");
                if (charSequence.length() != 0) {
                    String s = edittext4.getText().toString();
                    if (s.equals(getString(R.string.g9_word4)) || s.equals(getString(R.string.g9_word10))) {
                        edittext4.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    if (s.length() == 3) {
                        if (!list.isEmpty() && s.equals(list.get(0))) {
                            YoYo.with(Techniques.Tada).duration(700).playOn(edittext4);
                            countWin++;
                            list.remove(list.get(0));
                            edittext4.setEnabled(false);
                            RuniFTrue(s);
                        }
                    } else if (s.length() >= 4) {
                        int tru = 0;
                        for (int j = 0; j < list.size(); j++) {
                            if (s.equals(list.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext4);
                                countWin++;
                                list.remove(list.get(j));
                                edittext4.setEnabled(false);
                                tru++;
                                RuniFTrue(s);
                            }
                            if (list.size() == j + 1) {
                                if (tru == 0) {
                                    edittext4.setText("");
                                    appMp3Manager.palyTryAgain(R.raw.try_again);
                                }
                            }
                        }
                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Called once for each accepted word, after countWin and list have been updated. It always
     * plays the success sound and ends the round only once the fourth answer has been counted.
     */
    private void RuniFTrue(String s) {

        soundWordRun(s);
        if (countWin >= 4) {
            // The player is fetched after soundWordRun has started true_sound, so the completion
            // listener waits for that sound to end. When the player is null, the round finishes at
            // once instead.
            mediaPlayer = appMp3Manager.getMediaPlayer();
            if (mediaPlayer != null)
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        IsAnswerTrue();
                    }
                });
            else
                IsAnswerTrue();
        }

    }

    private void soundWordRun(String s) {

            // Plays true_sound through the same method used for try_again; the word s is not used
            // here.
            appMp3Manager.palyTryAgain(R.raw.true_sound);

    }

    /**
     * Shakes the body layout, makes all four fields editable again and returns countWin to 0. Only
     * the counter and the enabled state are reset here.
     */
    private void IsAnswerTrue() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ly_body);
        YoYo.with(Techniques.Tada).duration(1000).playOn(layout);
        Tools tools = new Tools();
        edittext3.setEnabled(true);
        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        edittext4.setEnabled(true);
        countWin = 0;
        KonfettiView viewKonfetti = (KonfettiView) findViewById(R.id.viewKonfetti);
        // The soft keyboard is hidden before the confetti stream starts.
        Tools.hideKeyboard(this);
        // Emits rectangles and circles in all directions from a line just above the top edge that
        // reaches 50 px past each side of the view. streamFor sends 300 particles per second for
        // 5000 ms, and each particle lives 2000 ms and fades out. getWidth gives the laid-out
        // width, which exists by the time a round can end.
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
        // Started last, after the fields have been re-enabled and the confetti stream has begun;
        // it receives this activity, the confetti view and 9.
        TimeThread time = new TimeThread(this, viewKonfetti, 9);
        time.start();
    }

    @Override
    public void onBackPressed() {
        // countWin is reset and any playing sound is stopped before super closes the screen, so
        // audio does not continue after leaving.
        countWin=0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
