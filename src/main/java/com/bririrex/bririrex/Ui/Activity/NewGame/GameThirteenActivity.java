/*
 * Runs a word-entry round in which six text fields are checked as the player types against three
 * pools of accepted words read from string resources, two fields per pool. Fields one and two draw
 * on list1, three and four on list2, and five and six on list3. A match animates the field, locks
 * it, removes the word from its pool so the partner field cannot reuse it, adds to the shared
 * countWin tally and plays a correct sound through AppMp3Manager. Once countWin reaches limit, the
 * celebration runs after that sound finishes, re-enabling the fields, zeroing the tally and
 * showing confetti. Leaving through the menu icon or the back button also zeroes the tally and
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

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.Helper.Tools;
import com.bririrex.bririrex.R;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Keeps all game state in fields that the six text watchers, the sound completion callback and the
 * back handler read and change, with no locking; text watcher callbacks run on the main thread.
 */
public class GameThirteenActivity extends AppCompatActivity {

    /**
     * Plays every sound of the screen; it is created in onCreate before init, which starts the
     * title sound through it at once.
     */
    AppMp3Manager appMp3Manager;
    /**
     * Six answer fields; each is disabled after a correct entry so the same field cannot be
     * counted twice, and only IsAnswerTrue enables them again.
     */
    EditText edittext1, edittext2, edittext3, edittext4, edittext5, edittext6;
    /**
     * Number of correct entries across all six fields; soundWordRun compares it to limit, and it
     * goes back to 0 on a win and on leaving.
     */
    int countWin = 0;
    /**
     * Holds the player returned by AppMp3Manager after the correct sound, used only to attach the
     * win callback to its completion.
     */
    MediaPlayer mediaPlayer;

    /**
     * Pools for fields one and two, three and four, and five and six. Each starts with three
     * strings and loses one entry per match, so after both fields of a pool are solved one entry
     * is left; nothing here refills the pools while the activity lives.
     */
    List<String> list1 = new ArrayList<>();
    List<String> list2 = new ArrayList<>();
    List<String> list3 = new ArrayList<>();

    /**
     * Correct entries needed to win; 6 equals the number of fields, so the win fires once every
     * field is solved, e.g. two matches from each pool gives 2 + 2 + 2 = 6.
     */
    int limit = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor(this).changeStatusBarColorHome();
        setContentView(R.layout.activity_game_thirteen);

        LinearLayout linearLayout = findViewById(R.id.layout);
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        // Applies the shared font to the views under the root layout, which only exist after
        // setContentView has run.
        FontManager.applyFont(this, linearLayout);

        // Fills the pools before init registers the watchers. The order of list2 matters, because
        // fields three and four compare three-character input only with its first remaining entry.
        list3.add(getString(R.string.game11_key2));
        list3.add(getString(R.string.game11_key1));
        list3.add(getString(R.string.game11_key8));

        list2.add(getString(R.string.game11_key3));
        list2.add(getString(R.string.game11_key4));
        list2.add(getString(R.string.game11_key7));

        list1.add(getString(R.string.game11_key5));
        list1.add(getString(R.string.game11_key6));
        list1.add(getString(R.string.game11_key9));
        init();
    }

    /**
     * Starts the title narration, routes the menu icon through the back path and attaches one
     * watcher per field. Every watcher follows the same plan: empty text stops audio; a length of
     * 3 or 4 is only checked for a match and never rejected, so a longer word being typed is left
     * alone; a length above 4 with no match in the pool clears the field and plays the try-again
     * sound.
     */
    private void init() {
        appMp3Manager.palyNameGame(R.raw.sound_title_g13);
        ImageView imageViewMmenu = findViewById(R.id.img_menu);
        imageViewMmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the tally is reset and audio stopped before the
                // activity closes.
                onBackPressed();
            }
        });
        edittext1 = findViewById(R.id.edittext1);
        edittext2 = findViewById(R.id.edittext2);
        edittext3 = findViewById(R.id.edittext3);
        edittext4 = findViewById(R.id.edittext4);
        edittext5 = findViewById(R.id.edittext5);
        edittext6 = findViewById(R.id.edittext6);


        //region edittext

        edittext1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence edc, int start, int before,
                                      int count) {
                // Zero-length text, including the text left by setText("") further down, falls to
                // the else branch and stops playback.
                if (edc.length() != 0) {
                    String keyword = edittext1.getText().toString();
                    // Lengths 1 and 2 match no branch and are ignored; lengths 3 and 4 scan the
                    // pool without any failure response.
                    if (keyword.length() == 3) {
                        for (int i = 0; i < list1.size(); i++) {
                            if (keyword.equals(list1.get(i))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext1);
                                countWin++;
                                // Taking the word out of the shared pool means field two can no
                                // longer accept it; the loop goes on over the shifted list, but
                                // this field is already disabled.
                                list1.remove(list1.get(i));

                                edittext1.setEnabled(false);
                                soundWordRun(keyword);
                            }
                        }
                    } else if (keyword.length() == 4) {
                        if (keyword.length() >= 4) {
                            for (int i = 0; i < list1.size(); i++) {
                                if (keyword.equals(list1.get(i))) {
                                    YoYo.with(Techniques.Tada).duration(700).playOn(edittext1);
                                    countWin++;
                                    list1.remove(list1.get(i));
                                    edittext1.setEnabled(false);
                                    soundWordRun(keyword);
                                }
                            }
                        }
                    } else if (keyword.length() > 4) {
                        // count2 records whether this scan found a match, which decides at the end
                        // of the scan whether the input is rejected.
                        int count2 = 0;
                        for (int j = 0; j < list1.size(); j++) {
                            if (keyword.equals(list1.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext1);
                                countWin++;
                                list1.remove(list1.get(j));
                                edittext1.setEnabled(false);
                                count2++;
                                soundWordRun(keyword);
                            }
                            // True on the last index of the list as it stands now, e.g. with three
                            // entries and no match it fires at j = 2 while count2 is still 0. With
                            // an empty pool the loop never runs, so nothing is rejected.
                            if (list1.size() == j + 1) {
                                if (count2 == 0) {
                                    // Clearing re-enters onTextChanged with empty text, which
                                    // calls stopPlaying; the try-again sound starts only after
                                    // that, so the reset does not cut it off.
                                    edittext1.setText("");
                                    appMp3Manager.palyTryAgain(R.raw.try_again);
                                }
                            }
                        }
                    }
                } else {
                    // Stops whatever sound is playing when the field becomes empty, e.g. after the
                    // player deletes their entry.
                    appMp3Manager.stopPlaying();
                }
            }
        });

        // Same rules as the first field and the same list1, so the two fields must receive
        // different words from that pool.
        edittext2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence edc, int start, int before,
                                      int count) {
                if (edc.length() != 0) {
                    String keyword = edittext2.getText().toString();
                    if (keyword.length() == 3) {
                        for (int i = 0; i < list1.size(); i++) {
                            if (keyword.equals(list1.get(i))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext2);
                                countWin++;
                                list1.remove(list1.get(i));
                                edittext2.setEnabled(false);
                                soundWordRun(keyword);
                            }
                        }
                    } else if (keyword.length() == 4) {
                        if (keyword.length() >= 4) {
                            for (int i = 0; i < list1.size(); i++) {
                                if (keyword.equals(list1.get(i))) {
                                    YoYo.with(Techniques.Tada).duration(700).playOn(edittext2);
                                    countWin++;
                                    list1.remove(list1.get(i));
                                    edittext2.setEnabled(false);
                                    soundWordRun(keyword);
                                }
                            }
                        }
                    } else if (keyword.length() > 4) {
                        int count2 = 0;
                        for (int j = 0; j < list1.size(); j++) {
                            if (keyword.equals(list1.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext2);
                                countWin++;
                                list1.remove(list1.get(j));
                                edittext2.setEnabled(false);
                                count2++;
                                soundWordRun(keyword);
                            }
                            if (list1.size() == j + 1) {
                                if (count2 == 0) {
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
        });
        // Third field, checked against list2, which it shares with the fourth field.
        edittext3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence edc, int start, int before,
                                      int count) {
                // Logs the remaining size of list2 on every text change.
                Log.e("size", list2.size() + "");
                if (edc.length() != 0) {
                    String keyword = edittext3.getText().toString();
                    if (keyword.length() == 3) {
                        // Unlike the other fields, three-character input is compared only with the
                        // first entry left in list2; the isEmpty check keeps get(0) from throwing
                        // once the pool is empty.
                        if (!list2.isEmpty() && keyword.equals(list2.get(0))) {
                            YoYo.with(Techniques.Tada).duration(700).playOn(edittext3);
                            countWin++;
                            list2.remove(list2.get(0));
                            edittext3.setEnabled(false);
                            soundWordRun(keyword);
                        }
                    } else if (keyword.length() == 4) {
                        if (keyword.length() >= 4) {
                            for (int i = 0; i < list2.size(); i++) {
                                if (keyword.equals(list2.get(i))) {
                                    YoYo.with(Techniques.Tada).duration(700).playOn(edittext3);
                                    countWin++;
                                    list2.remove(list2.get(i));
                                    edittext3.setEnabled(false);
                                    soundWordRun(keyword);
                                }
                            }
                        }
                    } else if (keyword.length() > 4) {
                        int count2 = 0;
                        for (int j = 0; j < list2.size(); j++) {
                            if (keyword.equals(list2.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext3);
                                countWin++;
                                list2.remove(list2.get(j));
                                edittext3.setEnabled(false);
                                count2++;
                                soundWordRun(keyword);
                            }
                            if (list2.size() == j + 1) {
                                if (count2 == 0) {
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
        });
        // Fourth field, the partner of the third on list2, with the same first-entry rule for
        // three-character input.
        edittext4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence edc, int start, int before,
                                      int count) {
                Log.e("size", list2.size() + "");
                if (edc.length() != 0) {
                    String keyword = edittext4.getText().toString();
                    if (keyword.length() == 3) {
                        if (!list2.isEmpty() && keyword.equals(list2.get(0))) {
                            YoYo.with(Techniques.Tada).duration(700).playOn(edittext4);
                            countWin++;
                            list2.remove(list2.get(0));
                            edittext4.setEnabled(false);
                            soundWordRun(keyword);

                        }
                    } else if (keyword.length() == 4) {
                        if (keyword.length() >= 4) {
                            for (int i = 0; i < list2.size(); i++) {
                                if (keyword.equals(list2.get(i))) {
                                    YoYo.with(Techniques.Tada).duration(700).playOn(edittext4);
                                    countWin++;
                                    list2.remove(list2.get(i));
                                    edittext4.setEnabled(false);
                                    soundWordRun(keyword);
                                }
                            }
                        }
                    } else if (keyword.length() > 4) {
                        int count2 = 0;
                        for (int j = 0; j < list2.size(); j++) {
                            if (keyword.equals(list2.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext4);
                                countWin++;
                                list2.remove(list2.get(j));
                                edittext4.setEnabled(false);
                                count2++;
                                soundWordRun(keyword);
                            }
                            // Logs the input length once per pass over the pool.
                            Log.e("555", keyword.length() + "");
                            if (list2.size() == j + 1) {
                                if (count2 == 0) {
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
        });
        // Fifth field, checked against list3, which it shares with the sixth.
        edittext5.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence edc, int start, int before,
                                      int count) {
                if (edc.length() != 0) {
                    String keyword = edittext5.getText().toString();
                    if (keyword.length() == 3) {
                        for (int i = 0; i < list3.size(); i++) {
                            if (keyword.equals(list3.get(i))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext5);
                                countWin++;
                                list3.remove(list3.get(i));
                                edittext5.setEnabled(false);
                                soundWordRun(keyword);
                            }
                        }
                    } else if (keyword.length() == 4) {
                        if (keyword.length() >= 4) {
                            for (int i = 0; i < list3.size(); i++) {
                                if (keyword.equals(list3.get(i))) {
                                    YoYo.with(Techniques.Tada).duration(700).playOn(edittext5);
                                    countWin++;
                                    list3.remove(list3.get(i));
                                    edittext5.setEnabled(false);
                                    soundWordRun(keyword);
                                }
                            }
                        }
                    } else if (keyword.length() > 4) {
                        int count2 = 0;
                        for (int j = 0; j < list3.size(); j++) {
                            if (keyword.equals(list3.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext5);
                                countWin++;
                                list3.remove(list3.get(j));
                                edittext5.setEnabled(false);
                                count2++;
                                soundWordRun(keyword);
                            }
                            if (list3.size() == j + 1) {
                                if (count2 == 0) {
                                    edittext5.setText("");
                                    appMp3Manager.palyTryAgain(R.raw.try_again);
                                }
                            }
                        }
                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }
        });
        // Sixth field; a word matched here is removed from list3 and can no longer be accepted in
        // the fifth.
        edittext6.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence edc, int start, int before,
                                      int count) {
                if (edc.length() != 0) {
                    String keyword = edittext6.getText().toString();
                    if (keyword.length() == 3) {
                        for (int i = 0; i < list3.size(); i++) {
                            if (keyword.equals(list3.get(i))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext6);
                                countWin++;
                                list3.remove(list3.get(i));
                                edittext6.setEnabled(false);
                                soundWordRun(keyword);
                            }
                        }
                    } else if (keyword.length() == 4) {
                        if (keyword.length() >= 4) {
                            for (int i = 0; i < list3.size(); i++) {
                                if (keyword.equals(list3.get(i))) {
                                    YoYo.with(Techniques.Tada).duration(700).playOn(edittext6);
                                    countWin++;
                                    list3.remove(list3.get(i));
                                    edittext6.setEnabled(false);
                                    soundWordRun(keyword);
                                }
                            }
                        }
                    } else if (keyword.length() > 4) {
                        int count2 = 0;
                        for (int j = 0; j < list3.size(); j++) {
                            if (keyword.equals(list3.get(j))) {
                                YoYo.with(Techniques.Tada).duration(700).playOn(edittext6);
                                countWin++;
                                list3.remove(list3.get(j));
                                edittext6.setEnabled(false);
                                count2++;
                                soundWordRun(keyword);
                            }
                            Log.e("555", keyword.length() + "");
                            if (list3.size() == j + 1) {
                                if (count2 == 0) {
                                    edittext6.setText("");
                                    appMp3Manager.palyTryAgain(R.raw.try_again);
                                }
                            }
                        }
                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }
        });
    }

    //endregion
    private void IsAnswerTrue() {
        // Celebration after the sixth match: shakes the body layout, then enables all fields and
        // zeroes countWin so the round can be played again. The pools keep their removed words,
        // and the fields keep the text already typed in them.
        LinearLayout linearLayout = findViewById(R.id.ly_body);
        YoYo.with(Techniques.Tada).duration(1000).playOn(linearLayout);
        new Tools();
        edittext3.setEnabled(true);
        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        edittext4.setEnabled(true);
        edittext5.setEnabled(true);
        edittext6.setEnabled(true);
        // Without this reset, the next correct entry would pass the limit check at once and start
        // another celebration.
        countWin = 0;

        KonfettiView konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
        // Hides the soft keyboard before the confetti so it does not cover the view.
        Tools.hideKeyboard(this);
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
        // Hands this activity and the confetti view, with the value 13, to a TimeThread and starts
        // it.
        new TimeThread(this, konfettiView, 13).start();
    }

    /**
     * Called after each match: plays the correct sound, and once countWin has reached limit it
     * waits until that sound's player completes before calling IsAnswerTrue, so the celebration
     * does not overlap it; if no player is returned, it celebrates at once.
     */
    private void soundWordRun(String value) {
        appMp3Manager.palyWordRaw(R.raw.true_sound);
        // The caller has already incremented countWin, so the sixth match, with countWin at 6, is
        // the first one to pass.
        if (countWin >= limit) {
            mediaPlayer = appMp3Manager.getMediaPlayer();
            if (mediaPlayer != null) {
                // Sets this player's completion listener so that IsAnswerTrue runs when the
                // correct sound ends.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        IsAnswerTrue();
                    }
                });
            } else
                IsAnswerTrue();
        }
    }

    @Override
    public void onBackPressed() {
        // Zeroes the tally and silences audio before the default back handling closes the
        // activity; reached from the back key and from the menu icon.
        countWin = 0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
