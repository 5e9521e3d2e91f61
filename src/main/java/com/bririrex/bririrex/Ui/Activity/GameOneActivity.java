/*
 * Runs a spelling game that shows a picture and its word split into letters joined by "+", then
 * checks what the player types. init fetches one question from CollectWordsDataSource; if none
 * comes back, it resets the set and recreates the screen, which repeats onCreate. GetQustion
 * stores the answer in string and fills the letter grid and image. The TextWatcher compares the
 * typed text with string once their lengths match, and on a match IsAnswerTrue records the
 * question, shows confetti and starts a TimeThread. A separate receiver, registered in onCreate
 * and removed in onDestroy, keeps the last JSON array sent as "Colors-message".
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.CollectWordsDataSource;
import com.bririrex.bririrex.Data.Medels.Groupwords;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.Helper.Tools;
import com.bririrex.bririrex.R;
import com.bririrex.bririrex.Ui.Adapter.RecyclerViewHodlerQustion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.json.JSONArray;
import org.json.JSONException;

public class GameOneActivity extends AppCompatActivity {
    RecyclerView recyclerView_qustion;
    LinearLayoutManager linearLayoutManager;
    RecyclerViewHodlerQustion adapter;
    CollectWordsDataSource collectWordsDataSource;
    KonfettiView viewKonfetti;
    ArrayList<Groupwords> groupwordsClasses = new ArrayList<>();
    String string = "";
    AppMp3Manager appMp3Manager;
    /**
     * Static, so it counts creations across instances, including those caused by recreate(); a
     * back press sets it to 0.
     */
    static int countWin = 0;
    Tools tools;
    EditText field;
    ImageView image_tage;
    /**
     * Holds the last array parsed; a malformed payload leaves the previous value in place because
     * the exception is only printed.
     */
    JSONArray Colors;
    TextView TextWord;
    final Handler myHandler = new Handler();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(GameOneActivity.this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_one);
        ViewGroup layout = (LinearLayout) findViewById(R.id.layout);
        FontManager.applyFont(this, layout);
        countWin++;
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        LocalBroadcastManager.getInstance(this).registerReceiver(mColorsReceiver,
                new IntentFilter("Colors-message"));
        init();

    }

    private void init() {
        Log.i("TAG", "init: ");
        tools = new Tools();
        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewKonfetti = (KonfettiView) findViewById(R.id.viewKonfetti);
        TextWord = (TextView) findViewById(R.id.TextWord);
        recyclerView_qustion = (RecyclerView) findViewById(R.id.recyclerView_qustion);
        field = (EditText) findViewById(R.id.field);
        image_tage = (ImageView) findViewById(R.id.image_tage);
        collectWordsDataSource = new CollectWordsDataSource(this);
        Groupwords groupwordsClas = collectWordsDataSource.getOneQustionGroupwordsByState();
        // The intro plays only at count 1; after recreate() when questions ran out the count is 2,
        // so the intro is not repeated.
        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.plus_with_rand);

        }
        // Posting runs the keyboard hiding on a later pass of the main thread's queue, after
        // onCreate has returned and the views exist.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                Tools.hideKeyboard(GameOneActivity.this);
            }
        });
        if (groupwordsClas != null) {
            groupwordsClasses.add(groupwordsClas);
            GetQustion(groupwordsClasses);
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    if (s.length() != 0) {
                        String Newtext = field.getText().toString();
                        // Nothing is judged until the typed text is as long as the answer; for
                        // "cat", typing "ca" waits, "cat" wins and "cab" clears the field.
                        if (Newtext.length() == string.length()) {
                            if (Newtext.equals(string)) {
                                IsAnswerTrue();
                            } else {
                                // Clearing first matters: setText("") re-enters this watcher with
                                // empty text, which calls stopPlaying, and only after that does
                                // the try-again sound start, so it is not cut off.
                                field.setText("");
                                appMp3Manager.palyTryAgain(R.raw.try_again);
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
        } else {
            // A null question means none is available in the current state; after the reset,
            // recreate() runs onCreate again to fetch a fresh one.
            collectWordsDataSource.RestGroupwordsClass();
            recreate();
        }


    }

    /**
     * init adds only one question, so the loop runs once; with more, each pass overwrites string,
     * the grid and the image, leaving the last one as the active answer.
     */
    private void GetQustion(ArrayList<Groupwords> qus) {
        field.setText("");
        Log.i("TAG", "GetQustion: " + qus.size());
        if (qus.size() > 0) {
            for (int i = 0; i < qus.size(); i++) {
                string = qus.get(i).getText();

                Log.i("TAG", "GetQustion: " + qus.get(i).getImgRes());
                Log.i("TAG", "GetQustion: " + qus.get(i).getSoundRes());
                Log.i("TAG", "GetQustion: " + qus.get(i).getStatas());
                Log.i("TAG", "GetQustion: " + string);

                List<String> stringList = new ArrayList<String>();  // Words we need to draw array list
                char[] ch = this.string.toCharArray();   // split Word To letters
                int sem = 0;
                for (char sub : ch) {   // Loop on Word to split
                    stringList.add(sub + "");   // Set Each Char in Word to Arry
                    sem++;
                    // sem counts letters placed so far, so "+" follows every letter but the last:
                    // "cat" gives c, +, a, +, t.
                    if (this.string.length() != sem) {
                        stringList.add("+");
                    }
                }

                // Reversing turns c,+,a,+,c-style lists around, e.g. "cat" becomes t, +, a, +, c;
                // the grid then uses one column per item, five here, so the whole expression sits
                // on one row.
                Collections.reverse(stringList);

                Log.i("TAG", "GetQustion: " + stringList);
                linearLayoutManager = new GridLayoutManager(GameOneActivity.this, stringList.size());
                adapter = new RecyclerViewHodlerQustion(getApplicationContext(), stringList);
                recyclerView_qustion.setLayoutManager(linearLayoutManager);
                recyclerView_qustion.setAdapter(adapter);
                InputStream inputstream = null;
                Drawable drawable = null;
                try {
                    // If the asset cannot be opened, drawable stays null and the image view is
                    // cleared.
                    inputstream = getAssets().open("images/g1/" + qus.get(i).getImgRes());
                    drawable = Drawable.createFromStream(inputstream, null);
                    inputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                image_tage.setImageDrawable(drawable);

                YoYo.with(Techniques.Flash)
                        .duration(500)
                        .playOn(image_tage);
            }

        } else {
            Toast.makeText(this, "No Result", Toast.LENGTH_SHORT).show();
        }

    }

    private void IsAnswerTrue() {

        if (groupwordsClasses.size() > 0) {
            // Passes the id of the question just answered to the data source before the confetti
            // and timer start.
            collectWordsDataSource.updateStateByID(groupwordsClasses.get(0).getId());
        }
        tools.hideKeyboard(GameOneActivity.this);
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
        // Unlike the other games, this TimeThread also receives the input field, along with the
        // value 1.
        TimeThread timeThread = new TimeThread(this, viewKonfetti, field, 1);
        timeThread.start();

    }

    @Override
    public void onBackPressed() {
        // Zeroing the shared count lets the next launch of this game play its intro again.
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
}
