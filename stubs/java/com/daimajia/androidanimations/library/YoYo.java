/*
 * Stand-in for the view-animation library of this package, which no registry here serves:
 * YoYo.with(technique).duration(ms).repeat(n).playOn(view), the calls that the app makes.
 */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class YoYo {
    private final Techniques technique;
    private long duration = 1000;
    private int repeat = 0;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** How many times the effect plays again after the first time. */
    public YoYo repeat(int times) {
        this.repeat = times;
        return this;
    }

    public void playOn(View view) {
        Animator animator = technique.animatorFor(view);
        animator.setDuration(duration);
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setRepeatCount(repeat);
        }
        animator.start();
    }
}
