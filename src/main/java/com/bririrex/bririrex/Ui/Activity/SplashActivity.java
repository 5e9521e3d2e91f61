/*
 * Plays a timed sequence of animations on four views and then opens the home screen. onCreate
 * hides the title and status bar, sets the layout and starts a long hinge animation right away. It
 * then starts a worker thread that counts a tick every 120 ms and posts each tick number to the UI
 * thread through myHandler. Ticks 5, 10 and 15 each start one animation, and tick 21 starts
 * HomeActivity with an "Action" extra and finishes the splash.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.R;

public class SplashActivity extends AppCompatActivity {
    View view_1, view_4, view_5, view_6;
   final Handler myHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StatusBarColor(this).hideTitleAndStatusBar();
        setContentView(R.layout.activity_splash);

        FontManager.applyFont(this, (ConstraintLayout) findViewById(R.id.layout));
        view_1 = findViewById(R.id.view_1);
        view_4 = findViewById(R.id.view_4);
        view_5 = findViewById(R.id.view_5);
        view_6 = findViewById(R.id.view_6);


        // The three-second hinge outlasts the tick sequence of about 2.5 seconds, so Home is
        // started before this animation would end.
        YoYo.with(Techniques.Hinge)
                .duration(3000)
                .playOn(view_4);
        // A one-element array lets the anonymous Runnable advance the counter; a plain local
        // captured by an inner class must be effectively final.
        int[] i = {0};

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The test runs before each increment, so i climbs to 21 and the loop posts 21
                // ticks over about 21 × 120 = 2520 ms. Tick 5 lands near 600 ms, tick 10 near 1200
                // and tick 15 near 1800.
                for (; i[0] <= 20; ) {
                    try {
                        // If the sleep is interrupted, the exception skips this step's increment
                        // and post, and the loop retries the same step.
                        Thread.sleep(120);

                        i[0]++;
                        final int tick = i[0];
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Each check reads the tick it was posted for, so a runnable that
                                // runs late on a busy UI thread still plays its own step once.
                                if (tick == 5) {

                                    YoYo.with(Techniques.Flash)
                                            .duration(1000)
                                            .playOn(view_5);
                                }
                                if (tick == 10) {

                                    YoYo.with(Techniques.Flash)
                                            .duration(800)
                                            .playOn(view_6);
                                }
                                if (tick == 15) {

                                    YoYo.with(Techniques.Pulse)
                                            .duration(500)
                                            .playOn(view_1);


                                }
                                // A splash left by Back before this tick is finishing and opens
                                // no Home.
                                if (tick == 21 && !isFinishing()) {


                                 Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                    intent.putExtra("Action","SplashActivity");
                                    startActivity(intent);
                                    // finish takes the splash off the back stack, so Back from
                                    // Home does not return to it.
                                    finish();
                                }
                            }
                        });



                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }

}
