/*
 * Stand-in for the view-animation library of this package, which no registry here serves: the
 * effects that the app calls, built on the framework's ObjectAnimator.
 */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public enum Techniques {
    Flash, Pulse, Shake, Tada, ZoomIn, Hinge;

    Animator animatorFor(View view) {
        switch (this) {
            case Flash:
                return ObjectAnimator.ofFloat(view, "alpha", 1, 0, 1, 0, 1);
            case Pulse:
                return ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 1, 1.1f, 1),
                        PropertyValuesHolder.ofFloat("scaleY", 1, 1.1f, 1));
            case Shake:
                return ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
            case Tada:
                return ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 1, 0.9f, 1.1f, 1.1f, 1.1f, 1),
                        PropertyValuesHolder.ofFloat("scaleY", 1, 0.9f, 1.1f, 1.1f, 1.1f, 1),
                        PropertyValuesHolder.ofFloat("rotation", 0, -3, 3, -3, 3, 0));
            case ZoomIn:
                return ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 0.45f, 1),
                        PropertyValuesHolder.ofFloat("scaleY", 0.45f, 1),
                        PropertyValuesHolder.ofFloat("alpha", 0, 1));
            default: // Hinge: swings down from the top left corner and falls away
                view.setPivotX(0);
                view.setPivotY(0);
                return ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("rotation", 0, 80, 60, 80, 60, 60),
                        PropertyValuesHolder.ofFloat("translationY", 0, 0, 0, 0, 0, 700),
                        PropertyValuesHolder.ofFloat("alpha", 1, 1, 1, 1, 1, 0));
        }
    }
}
