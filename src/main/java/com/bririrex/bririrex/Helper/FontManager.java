package com.bririrex.bririrex.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives every text of a screen the app's font, which ships as an asset.
 */
public class FontManager {
    private static final String FONT_PATH = "fonts/DejaVuSans.ttf";
    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        return typeface;
    }

    /**
     * Sets the font on every TextView below the group (buttons, fields and switches included).
     */
    public static void applyFont(Context context, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyFont(context, (ViewGroup) child);
            } else if (child instanceof TextView) {
                applyCustomFont(context, (TextView) child);
            }
        }
    }

    /**
     * Keeps the view's bold or italic style.
     */
    public static void applyCustomFont(Context context, TextView textView) {
        Typeface current = textView.getTypeface();
        textView.setTypeface(getTypeface(context), current == null ? Typeface.NORMAL : current.getStyle());
    }
}
