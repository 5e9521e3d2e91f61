/*
 * Shows a menu of four game tiles that open two game activities, each in two modes. Tiles 1 and 3
 * open GameFiveActivity with "S" and "M"; tiles 2 and 4 open GameSixActivity with "S" and "M".
 * Both the menu icon and the system back simply leave the screen.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.R;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_v2_game1, img_v2_game2, img_v2_game3, img_v2_game4, img_menu, img_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_menu);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        init();
    }

    private void init() {
        img_v2_game1 = findViewById(R.id.img_v2_game1);
        img_v2_game2 = findViewById(R.id.img_v2_game2);
        img_v2_game3 = findViewById(R.id.img_v2_game3);
        img_v2_game4 = findViewById(R.id.img_v2_game4);

        img_menu = findViewById(R.id.img_menu);
        img_logo = findViewById(R.id.img_logo);
        // This local img_menu refers to the same view as the field just assigned, and the listener
        // is attached through it.
        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        img_v2_game4.setOnClickListener(this);
        img_v2_game3.setOnClickListener(this);
        img_v2_game2.setOnClickListener(this);
        img_v2_game1.setOnClickListener(this);
        // The logo flashes once for 1500 ms when the menu opens.
        YoYo.with(Techniques.Flash)
                .duration(1500)

                .playOn(img_logo);
    }


    /**
     * Each tile id maps to a game class and a mode letter; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int mId = v.getId();
        switch (mId) {
            case R.id.img_v2_game1:
                GotoGame(GameFiveActivity.class, "S");
                break;
            case R.id.img_v2_game2:
                GotoGame(GameSixActivity.class, "S");
                break;
            case R.id.img_v2_game3:
                GotoGame(GameFiveActivity.class, "M");
                break;
            case R.id.img_v2_game4:
                GotoGame(GameSixActivity.class, "M");
                break;

        }

    }

    /**
     * Starts the given activity with the mode string stored under the TypeGame extra key.
     */
    public void GotoGame(Class<?> origin, String typeGame) {
        Intent intent = new Intent(this, origin);
        intent.putExtra("TypeGame", typeGame);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
