/*
 * Runs a word-building round. One BusWord is loaded from BusWordsDataSource, its nine letters fill
 * the tiles c1 to c9, and its three answer words are held in stringAnswer1 to stringAnswer3. Each
 * of the three input fields has its own watcher, which checks the text once it reaches its
 * answer's length: a match locks the field, anything else clears it. The static countWin links the
 * steps. It decides whether the intro clips play, and once it passes 3 the round ends: the word is
 * marked in the data source, confetti streams and a TimeThread starts. A local broadcast can also
 * deliver a JSON colour list into Colors.
 */
package com.bririrex.bririrex.Ui.Activity.AddationalGames;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.BusWordsDataSource;
import com.bririrex.bririrex.Data.Medels.BusWord;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.Helper.Tools;
import com.bririrex.bririrex.R;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.json.JSONArray;
import org.json.JSONException;

public class GameThreeNewActivity extends AppCompatActivity {


    /**
     * Letter tiles filled from the loaded word's nine letters in GetQustion; the three answers are
     * built from them.
     */
    TextView c1, c2, c3, c4, c5, c6, c7, c8, c9;
    EditText edittext1, edittext2, edittext3;
    /**
     * Static, so it survives recreate() and new instances. onCreate adds 1, each solved word adds
     * 1, and onBackPressed and IsAnswerTrue reset it to 0. init sets it to 1 once a word is loaded,
     * so a round reads 4 after three correct words.
     */
    static int countWin;
    final Handler myHandler = new Handler();

    /**
     * Parsed from the last "Colors-message" broadcast. It stays null until one arrives, and it
     * keeps its old value when a later payload fails to parse, because the assignment is inside
     * the try.
     */
    JSONArray Colors;

    BusWordsDataSource busWordsDataSource;
    /**
     * Receives exactly one word per instance, added in init; IsAnswerTrue reads index 0 as the
     * word that was just solved.
     */
    ArrayList<BusWord> questionsList = new ArrayList<>();
    /**
     * Empty until GetQustion runs. The watchers need input of two or more characters, so nothing
     * can match before a word is loaded.
     */
    String stringAnswer1 = "";
    String stringAnswer2 = "";
    String stringAnswer3 = "";
    AppMp3Manager appMp3Manager;
    MediaPlayer mediaPlayer;
    KonfettiView viewKonfetti;
    Tools tools;
    /**
     * Registered in onCreate and removed in onDestroy, so it fills Colors only while this screen
     * exists.
     */
    public BroadcastReceiver mColorsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                Colors = new JSONArray(intent.getStringExtra("Colors"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Colors", intent.getStringExtra("Colors"));


        }

    };

    @Override
    public void onBackPressed() {
        // Resetting the static counter means the next launch of this screen brings it back to 1 in
        // onCreate, so init plays the intro clips again.
        countWin = 0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A screen that is rebuilt or closed stops receiving, so the manager no longer holds it.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mColorsReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor bar = new StatusBarColor(GameThreeNewActivity.this);
        bar.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_three_new);
        LinearLayout layout = findViewById(R.id.layout);
        FontManager.applyFont(GameThreeNewActivity.this, layout);
        // Raises countWin from 0 to 1 on a fresh launch; init reads that 1 to decide whether to
        // play the intro clips.
        countWin++;
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        LocalBroadcastManager.getInstance(GameThreeNewActivity.this).registerReceiver(mColorsReceiver, new IntentFilter("Colors-message"));

        init();
    }



    private void init() {
        // Example: a first launch takes countWin from 0 to 1, and this clip plays. If no word is
        // found, init calls recreate, onCreate raises countWin to 2, and the clip is not repeated.
        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.make_three_words);
        }

        tools = new Tools();
        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewKonfetti = findViewById(R.id.viewKonfetti);
        c1 = findViewById(R.id.gameThreeNewLetter1);
        c2 = findViewById(R.id.gameThreeNewLetter2);
        c3 = findViewById(R.id.gameThreeNewLetter3);
        c4 = findViewById(R.id.gameThreeNewLetter4);
        c5 = findViewById(R.id.gameThreeNewLetter5);
        c6 = findViewById(R.id.gameThreeNewLetter6);
        c7 = findViewById(R.id.gameThreeNewLetter7);
        c8 = findViewById(R.id.gameThreeNewLetter8);
        c9 = findViewById(R.id.gameThreeNewLetter9);

        edittext1 = findViewById(R.id.g13answer1);
        edittext2 = findViewById(R.id.g13answer2);
        edittext3 = findViewById(R.id.g13answer3);

        edittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Zero or one character only stops the current sound. Longer input is compared
                // once its length equals the answer's; for a four-letter answer, the comparison
                // happens on the fourth character.
                if (s.length() > 1) {
                    if (edittext1.getText().toString().length() == stringAnswer1.length()) {
                        if (edittext1.getText().toString().equals(stringAnswer1)) {
                            appMp3Manager.palyTryAgain(R.raw.true_sound);
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext1);
                            countWin++;
                            // Locking the solved field stops further edits from firing this
                            // watcher again for a word already counted.
                            edittext1.setEnabled(false);
                            String text = edittext1.getText().toString();
                            soundWordRun(text);
                        } else {
                            // The order matters. setText re-enters this watcher with empty text,
                            // and that branch stops playback. Only then does the try-again sound
                            // start, so it is not cut off.
                            edittext1.setText(null);
                            appMp3Manager.palyTryAgain(R.raw.try_again);

                        }
                    }
                } else
                    appMp3Manager.stopPlaying();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check as the first field, against the second answer; a match adds its own 1
                // to countWin.
                if (s.length() > 1) {
                    if (edittext2.getText().toString().length() == stringAnswer2.length()) {
                        if (edittext2.getText().toString().equals(stringAnswer2)) {
                            appMp3Manager.palyTryAgain(R.raw.true_sound);
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext2);
                            countWin++;
                            edittext2.setEnabled(false);
                            String text = edittext2.getText().toString();
                            soundWordRun(text);
                        } else {
                            edittext2.setText(null);
                            appMp3Manager.palyTryAgain(R.raw.try_again);

                        }
                    }
                } else
                    appMp3Manager.stopPlaying();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edittext3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check against the third answer. Words can be solved in any order, since
                // each field raises countWin independently.
                if (s.length() > 1) {
                    if (edittext3.getText().toString().length() == stringAnswer3.length()) {
                        if (edittext3.getText().toString().equals(stringAnswer3)) {
                            appMp3Manager.palyTryAgain(R.raw.true_sound);
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext3);
                            countWin++;
                            edittext3.setEnabled(false);
                            String text = edittext3.getText().toString();
                            soundWordRun(text);
                        } else {
                            edittext3.setText(null);
                            appMp3Manager.palyTryAgain(R.raw.try_again);

                        }
                    }
                } else
                    appMp3Manager.stopPlaying();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        busWordsDataSource = new BusWordsDataSource(GameThreeNewActivity.this);
        // Fetches one word selected by its stored state; null means no word is available in that
        // state.
        BusWord busWord = busWordsDataSource.getOneQustionBusWordByState();

        // Still 1 only on a first launch, so this second clip is requested after the first one
        // only in that case.
        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.plus_with_rand);
        }
        //to avoid Null Point Exception
        if (busWord != null) {
            // A round counts from 1 whatever onCreate raised it to, so three words end it.
            countWin = 1;
            questionsList.add(busWord);
            GetQustion(questionsList);

        } else {
            // With no word available, the data source is reset and the screen is rebuilt, so
            // onCreate and init run again and fetch from the reset data.
            busWordsDataSource.RestBusWordClass();
            recreate();
        }
    }

    /**
     * Copies the word's three answers and nine letters into the fields and tiles. An empty list
     * leaves them unchanged and shows a toast. With several entries, the last one wins, because
     * each pass overwrites the same fields.
     */
    private void GetQustion(ArrayList<BusWord> qustionsArray) {


        Log.i("TAG", "GetQustion: " + qustionsArray.size());

        if (qustionsArray.size() > 0) {
            for (int i = 0; i < qustionsArray.size(); i++) {

                stringAnswer1 = qustionsArray.get(i).getWord1();
                stringAnswer2 = qustionsArray.get(i).getWord2();
                stringAnswer3 = qustionsArray.get(i).getWord3();


                Log.i("TAG", "GetQustion: " + qustionsArray.get(i).getC1());
                Log.i("TAG", "GetQustion: " + qustionsArray.get(i).getC2());
                Log.i("TAG", "GetQustion: " + qustionsArray.get(i).getC3());
                Log.i("TAG", "GetQustion: " + qustionsArray.get(i).getWord1());
                Log.i("TAG", "GetQustion: " + qustionsArray.get(i).getWord2());
                Log.i("TAG", "GetQustion: " + qustionsArray.get(i).getWord3());
                c1.setText(qustionsArray.get(i).getC1());
                c2.setText(qustionsArray.get(i).getC2());
                c3.setText(qustionsArray.get(i).getC3());
                c4.setText(qustionsArray.get(i).getC4());
                c5.setText(qustionsArray.get(i).getC5());
                c6.setText(qustionsArray.get(i).getC6());
                c7.setText(qustionsArray.get(i).getC7());
                c8.setText(qustionsArray.get(i).getC8());
                c9.setText(qustionsArray.get(i).getC9());

            }
        } else Toast.makeText(this, "No Result", Toast.LENGTH_SHORT).show();

    }

    /**
     * Runs after each correct word. The end of the round waits for the success sound to finish
     * through a completion listener when a player is available, and runs at once otherwise. After
     * the first or second word, countWin is 2 or 3 and nothing more happens.
     */
    private void soundWordRun(String text) {

        appMp3Manager.palyTryAgain(R.raw.true_sound);
        // Three solved words plus the 1 set in init give 4, so this passes only after the last
        // word.
        if (countWin > 3) {
            mediaPlayer = appMp3Manager.getMediaPlayer();
            {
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
        }

    }

    /**
     * Closes the round. It passes the solved word's id to updateStateByID, returns countWin to 0,
     * hides the keyboard, and runs the confetti and a TimeThread. The three fields are enabled
     * again before the thread starts.
     */
    private void IsAnswerTrue() {
        busWordsDataSource.updateStateByID(questionsList.get(0).getId());
        final LinearLayout layout = findViewById(R.id.layout);
        YoYo.with(Techniques.Tada)
                .duration(1000)
                .playOn(layout);
        new Tools();
        countWin = 0;
        final KonfettiView konfettiView = findViewById(R.id.viewKonfetti);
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
        TimeThread timeThread = new TimeThread(this, konfettiView, edittext1, edittext2, edittext3, 3);
        edittext3.setEnabled(true);
        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        timeThread.start();
    }
}
