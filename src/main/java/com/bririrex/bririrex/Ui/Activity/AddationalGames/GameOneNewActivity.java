/*
 * Runs a listen-and-pick quiz round: one question record is loaded from IdentifyVoiceDataSource,
 * its three options and answer are shown, and its sound is played. Tapping an option compares the
 * option's text with the stored answer. A match marks the record through updateStateByID and
 * starts confetti and a TimeThread, while a miss plays a try-again clip. When no record comes
 * back, the source is reset and the activity recreates itself. The static countWin, shared by all
 * instances, lets the intro clip play only on the first creation after it was last zeroed.
 */
package com.bririrex.bririrex.Ui.Activity.AddationalGames;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.IdentifyVoiceDataSource;
import com.bririrex.bririrex.Data.Medels.IdentifyVoice;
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

public class GameOneNewActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Counts creations of this screen across instances, including those caused by recreate(). init
     * plays the intro clip only when it equals 1, and onBackPressed sets it back to 0.
     */
    static int countWin;
    TextView option1, option2, option3, answer, answerDisplay;

    ArrayList<IdentifyVoice> questionsList = new ArrayList<>();
    /**
     * Set by GetQustion to the shown question's answer. checkAnswer compares the tapped option's
     * text against it with exact equals, so any difference in case or spacing counts as wrong.
     */
    String stringAnswer = "";
    AppMp3Manager appMp3Manager;
    KonfettiView viewKonfetti;
    IdentifyVoiceDataSource identifyVoiceDataSource;
    Tools tools;
    /**
     * Filled by mColorsReceiver from the broadcast's JSON. It is null until the first successful
     * parse and keeps its earlier value when parsing fails.
     */
    JSONArray Colors;
    final Handler myHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();

        setContentView(R.layout.activity_game_one_new);

        LinearLayout contentView = (LinearLayout) findViewById(R.id.layout);
        FontManager.applyFont(GameOneNewActivity.this, contentView);

        // Incremented before init so the countWin == 1 test there sees this creation. After a
        // recreate() it is 2, and the intro is skipped.
        countWin++;
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        // Listens for local broadcasts with the action Colors-message for as long as this instance
        // lives; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mColorsReceiver, new IntentFilter("Colors-message"));
        init();
    }

    private void init() {

        tools = new Tools();

        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        viewKonfetti = findViewById(R.id.viewKonfetti);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        answer = findViewById(R.id.answer);
        answerDisplay = findViewById(R.id.answer_display);

        identifyVoiceDataSource = new IdentifyVoiceDataSource(this);

        // A null result is treated as "no question left", which leads to the reset branch below.
        IdentifyVoice oneQustionIdentifyVoiceByState = identifyVoiceDataSource.getOneQustionIdentifyVoiceByState();

        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.identify_with_rand);
        }

        if (oneQustionIdentifyVoiceByState != null) {
            questionsList.add(oneQustionIdentifyVoiceByState);
            GetQustion(questionsList);

            option1.setOnClickListener(this);
            option2.setOnClickListener(this);
            option3.setOnClickListener(this);

        } else {
            // With nothing to ask, the stored states are reset and the activity is rebuilt, so
            // onCreate and init run again and can find a question.
            identifyVoiceDataSource.RestIdentifyVoiceClass();
            recreate();
        }
    }

    private void GetQustion(ArrayList<IdentifyVoice> questionsList) {

        Log.i("TAG", "GetQustion: " + questionsList.size());

        // Each entry overwrites the same views and stringAnswer, so the last entry wins. init
        // passes a list holding exactly one question.
        if (questionsList.size() > 0) {

            for (int i = 0; i < questionsList.size(); i++) {

                stringAnswer = questionsList.get(i).getAnswer();

                Log.i("TAG", "GetQustion: " + questionsList.get(i).getOption1());
                Log.i("TAG", "GetQustion: " + questionsList.get(i).getOption2());
                Log.i("TAG", "GetQustion: " + questionsList.get(i).getOption3());
                Log.i("TAG", "GetQustion: " + questionsList.get(i).getAnswer());
                Log.i("TAG", "GetQustion: " + questionsList.get(i).getSoundRes());
                Log.i("TAG", "GetQustion: " + questionsList.get(i).getStatas());

                option1.setText(questionsList.get(i).getOption1());
                option2.setText(questionsList.get(i).getOption2());
                option3.setText(questionsList.get(i).getOption3());
                answerDisplay.setText(questionsList.get(i).getAnswer());

                // The question's sound plays as soon as it is shown, while the answer text flashes
                // for 500 ms.
                appMp3Manager.palyWord(questionsList.get(i).getSoundRes());
                YoYo.with(Techniques.Flash)
                        .duration(500)
                        .playOn(answerDisplay);

            }
        } else {
            Toast.makeText(this, "No Result", Toast.LENGTH_SHORT).show();
        }

    }

    private void IsAnswerTrue() {

        YoYo.with(Techniques.ZoomIn)
                .duration(500)
                .playOn(answer);

        // The guard keeps get(0) from throwing on an empty list. Entry 0 is the only question this
        // instance shows.
        if (questionsList.size() > 0) {
            identifyVoiceDataSource.updateStateByID(questionsList.get(0).getId());
        }

        tools.hideKeyboard(this);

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

        TimeThread timeThread = new TimeThread(this, viewKonfetti, answer, 2);
        timeThread.start();
    }


    public BroadcastReceiver mColorsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // Malformed JSON only prints the JSONException and leaves Colors unchanged.
                Colors = new JSONArray(intent.getStringExtra("Colors"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("Colors", intent.getStringExtra("Colors"));
        }
    };

    @Override
    public void onBackPressed() {

        // Zeroing the shared counter lets the intro clip play again on the next launch.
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
    public void onClick(View v) {

        // Each option passes its current label text, so correctness depends on the labels set by
        // GetQustion, not on which button was tapped.
        switch (v.getId()) {

            case R.id.option1:
                checkAnswer(option1.getText().toString());
                break;
            case R.id.option2:
                checkAnswer(option2.getText().toString());
                break;
            case R.id.option3:
                checkAnswer(option3.getText().toString());
                break;

        }

    }

    private void checkAnswer(String textOption) {
        Log.i("TAG", "checkAnswer: " + textOption);
        // Example: with answer "cat" and options "dog", "cat", "sun", tapping option2 matches,
        // shows "cat" in answer and runs IsAnswerTrue. Tapping option1 only plays the try-again
        // clip, and the round stays open.
        if (textOption.equals(stringAnswer)) {
            answer.setText(stringAnswer);
            IsAnswerTrue();
        } else {
            appMp3Manager.palyTryAgain(R.raw.try_again);
        }
    }

}
