/*
 * Runs a word-connecting game screen that waits for a local broadcast carrying "win" and then
 * celebrates and moves on. onCreate counts launches in the static countWin and sets up the layout.
 * init then plays the game's name audio on the first launch, opens the data source and registers
 * mWintReceiver for "WinIntint-message". When the receiver sees "win" it bursts confetti,
 * unregisters itself, reloads the questions (resetting them if fewer than three come back) and
 * starts a TimeThread. Back press and onDestroy both unregister the receiver, and back press also
 * zeroes countWin.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririrex.bririrex.Data.Database.ConnectWordsDataSource;
import com.bririrex.bririrex.Data.Medels.Connectwords;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.R;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameFourActivity extends AppCompatActivity {
    ConnectWordsDataSource connectWordsDataSource;
    KonfettiView viewKonfetti;
    AppMp3Manager appMp3Manager;
    /**
     * Shared by every instance of this screen: each onCreate adds one and a back press sets it to
     * 0, so after a back press the next launch reads 1 and plays the intro again.
     */
    static int countWin = 0;
    ArrayList<Connectwords> connectWords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(GameFourActivity.this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_four);
        ViewGroup layout = (LinearLayout)findViewById(R.id.layout);
        FontManager.applyFont(this,layout);
        countWin++;
        appMp3Manager = new AppMp3Manager(getApplicationContext());

        init();
    }

    private void init() {
        // Only the first creation since the last back press plays the name audio; an instance
        // created without backing out sees 2 or more and stays silent.
        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.contact_to_read);
        }
        connectWordsDataSource = new ConnectWordsDataSource(GameFourActivity.this);
        viewKonfetti = (KonfettiView) findViewById(R.id.viewKonfetti);
        // The receiver is removed after the first "win", on back press and on destroy, so one
        // registration yields at most one celebration.
        LocalBroadcastManager.getInstance(this).registerReceiver(mWintReceiver,
                new IntentFilter("WinIntint-message"));

        connectWordsDataSource = new ConnectWordsDataSource(getApplicationContext());

        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public BroadcastReceiver mWintReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any other value of the "value" extra is ignored and the receiver stays registered
            // for the next broadcast.
            if (intent.getExtras().getString("value").equals("win")) {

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
                // Unregistering before the follow-up work stops a repeated "win" broadcast from
                // starting a second burst of confetti and a second timer.
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mWintReceiver);
                connectWords = connectWordsDataSource.getOneQustioncConnectWordsByState();
                // With fewer than three rows returned, the data source reset runs before the timer
                // starts.
                if (connectWords.size() < 3) {
                    connectWordsDataSource.RestConnectWordsClass();
                }
                TimeThread timeThread = new TimeThread(GameFourActivity.this, viewKonfetti, 4);
                timeThread.start();
            }
        }
    };

    @Override
    public void onBackPressed() {
        appMp3Manager.stopPlaying();
        countWin = 0;
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mWintReceiver);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A screen that is rebuilt or closed stops receiving, so the manager no longer holds it.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mWintReceiver);
        super.onDestroy();
    }
}
