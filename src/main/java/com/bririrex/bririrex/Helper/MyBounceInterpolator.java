/*
 * Maps animation progress through a damped cosine, 1 − e^(−t/amplitude)·cos(frequency·t), so
 * values overshoot and oscillate around 1 before settling; at t = 0 it returns 0.
 */
package com.bririrex.bririrex.Helper;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }}
