/*
 * Applies window styling to the activity passed in at construction: one method removes the title
 * and goes fullscreen, and the other lets content draw under a transparent status bar. Both do
 * nothing below API 21.
 */
package com.bririrex.bririrex.Helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarColor {
    Activity context;
    public StatusBarColor(Activity context) {
        this.context=context;
    }
    /**
     * Hides the title and goes fullscreen, only on API 21+.
     * requestFeature must run before the activity sets its content view.
     */
    public void hideTitleAndStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();

            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    public void changeStatusBarColorHome(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN let the layout extend behind the status bar, and
            // LIGHT_STATUS_BAR asks for dark icons so they stay visible over light content.
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            window.setStatusBarColor(Color.TRANSPARENT);
        }


    }

}
