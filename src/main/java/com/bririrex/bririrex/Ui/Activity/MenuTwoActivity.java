/*
 * Shows a menu of six game images and a logo, animates the logo once when the screen opens, and
 * opens a different game activity for each image tapped. onCreate sets the status bar and the
 * layout and applies the font to the root view. It then calls init, which looks up the views,
 * queues the logo animation and registers this activity as the one click listener for all six
 * images. onClick maps the tapped view's id to a game activity class, and GotoGame starts that
 * class above this menu.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.R;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameEightActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameElevenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameNineActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTeenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameThirteenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTwelveActivity;

public class MenuTwoActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView image_game1,image_game2,image_game3,image_game4,image_game5,image_game6;
    ImageView image_setting;
    ImageView image_sound;
    ImageView imageLogo;

    /**
     * It is created on the main thread while the activity is constructed, so anything posted to it
     * runs on the UI thread.
     */
    final Handler myHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor(this).changeStatusBarColorHome();
        setContentView(R.layout.activity_menu_two);
        // The cast needs the root view with id layout to be a LinearLayout; any other view type
        // throws ClassCastException here.
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));

        init();
    }

    private void init() {

        image_game1=(ImageView)findViewById(R.id.img_game1);
        image_game2=(ImageView)findViewById(R.id.img_game2);
        image_game3=(ImageView)findViewById(R.id.img_game3);
        image_game4=(ImageView)findViewById(R.id.img_game4);
        image_game5=(ImageView)findViewById(R.id.img_game5);
        image_game6=(ImageView)findViewById(R.id.img_game6);
        imageLogo=(ImageView)findViewById(R.id.imageLogo);

        // Posting puts the animation behind the message the main thread is handling now, so it
        // starts after onCreate has returned rather than during it.
        myHandler.post(new Runnable() {
            @Override
            public void run(){

                // The two-second flash and the one-second turn about the vertical axis below start
                // together on the same logo. Each plays once, because both repeat values are zero.
                YoYo.with(Techniques.Flash)
                        .duration(2000)
                        .repeat(0)
                        .playOn(imageLogo);

                ObjectAnimator rotate = ObjectAnimator.ofFloat(imageLogo ,"rotationY", 0, 360);
                rotate.setDuration(1000);
                rotate.setRepeatCount(0);
                rotate.setInterpolator(new AccelerateDecelerateInterpolator());
                rotate.start();
            }
        });

        image_game1.setOnClickListener(this);
        image_game2.setOnClickListener(this);
        image_game3.setOnClickListener(this);
        image_game4.setOnClickListener(this);
        image_game5.setOnClickListener(this);
        image_game6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the six images registered in init reach this switch, and each has its own case.
        switch (v.getId()) {
            case R.id.img_game1:

                GotoGame(GameEightActivity.class);
                break;
            case R.id.img_game2:

                GotoGame(GameNineActivity.class);
                break;
            case R.id.img_game3:

                GotoGame(GameTeenActivity.class);
                break;
            case R.id.img_game4:

                GotoGame(GameElevenActivity.class);
                break;
            case R.id.img_game5:


                GotoGame(GameTwelveActivity.class);
                break;
            case R.id.img_game6:


                GotoGame(GameThirteenActivity.class);
                break;
        }
    }

    /**
     * The intent is built with the application context but started through this activity, so the
     * game opens as a new screen with this menu beneath it. Any activity class can be passed, but
     * it must be declared in the manifest, or startActivity throws.
     */
    public void GotoGame(Class<?> cls){
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
    }
}
