/*
 * Shows the home screen: a two-page ViewPager with a dot indicator, a flashing logo, a help button
 * that opens a support dialog, and a splash overlay. The intro sound plays only when the launching
 * intent's Action extra equals "SplashActivity". On every resume after the first, the splash
 * overlay reappears, and a background thread fades it out after 2.5 seconds by posting to the
 * main-thread Handler. Back on the second page returns to the first; only on the first page does
 * back stop audio and leave.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.AppDialogManager;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.R;
import com.bririrex.bririrex.Ui.Adapter.ViewPagerAdapter;

public class HomeActivity extends AppCompatActivity {
    boolean isUp;
    LinearLayout Ly_splash, ll_dots_1, ll_dots_2, ly_help;
    /**
     * Created during construction on the main thread, so runnables posted from the splash thread
     * run on the UI thread, where views may be changed.
     */
    final Handler myHandler = new Handler();
    public ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    FragmentManager fragmentManager;
    ViewPager.OnPageChangeListener mPageChangeListener;

    AppMp3Manager appMp3Manager;
    ImageView imageLogo;
    /**
     * Counts onResume calls. The first one follows onCreate, so the splash replays only when the
     * user returns to this screen.
     */
    int resumeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_home_new);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        isUp = false;
        init();
    }

    private void init() {


        Ly_splash = findViewById(R.id.Ly_splash);
        ly_help = findViewById(R.id.ly_help);
        ll_dots_1 = findViewById(R.id.ll_dots_1);
        ll_dots_2 = findViewById(R.id.ll_dots_2);

        viewPager = findViewById(R.id.view_pager);
        fragmentManager = getSupportFragmentManager();
        viewPagerAdapter = new ViewPagerAdapter(fragmentManager);
        viewPager.setAdapter(viewPagerAdapter);

        mPageChangeListener = new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    ll_dots_1.setVisibility(View.VISIBLE);
                    ll_dots_2.setVisibility(View.INVISIBLE);
                } else {
                    ll_dots_2.setVisibility(View.VISIBLE);
                    ll_dots_1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }

        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        appMp3Manager = new AppMp3Manager(getApplicationContext());

        if (getIntent().getStringExtra("Action").equals("SplashActivity")) {
            appMp3Manager.palyNameGame(R.raw.sound_select_box);
        }

        imageLogo = findViewById(R.id.imageLogo);
        YoYo.with(Techniques.Flash)
                .duration(2000)
                .repeat(0)
                .playOn(imageLogo);
        ly_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogHellp();
            }
        });
    }

    private void toggleSplash() {
        Ly_splash.setVisibility(View.VISIBLE);
        // Brings the overlay fully in. Clearing the listener stops an earlier fade-out's end
        // listener from setting it GONE again.
        Ly_splash.animate()
                .translationY(0)
                .alpha(1.0f)
                .setListener(null);

        // The 2500 ms wait sleeps off the UI thread, and the fade-out is posted back through
        // myHandler. The overlay becomes GONE only when the alpha animation ends, or at once if
        // the sleep is interrupted.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2500);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Ly_splash.animate()
                                    .translationY(0)
                                    .alpha(0.0f)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            Ly_splash.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    });


                } catch (InterruptedException e) {
                    e.printStackTrace();
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Ly_splash.setVisibility(View.GONE);
                        }
                    });
                }


            }
        });
        thread.start();
    }

    private void ShowDialogHellp() {
        AppDialogManager.showsupportDialog(this);

    }

    @Override
    protected void onResume() {
        resumeCount += 1;
        Log.e("recycle", "onResume " + resumeCount);
        if (resumeCount > 1) {
            toggleSplash();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {

        Log.e("recycle", "onStop");
        // Audio stops as soon as the screen is no longer visible, and again on destroy.
        appMp3Manager.stopPlaying();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e("recycle", "onDestroy");
        appMp3Manager.stopPlaying();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On page 0, back stops audio and leaves the activity; on any other page it only returns
        // to page 0.
        if (viewPager.getCurrentItem() == 0) {
            appMp3Manager.stopPlaying();

            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * Jumps to page 1; back from there returns to page 0.
     */
    public void moveToSecondHome() {
        viewPager.setCurrentItem(1);
    }
}
