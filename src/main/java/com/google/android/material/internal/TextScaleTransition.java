/*
 * A transition that animates a TextView's scale. It records scaleX at the start and end of a scene
 * change and builds an animator only when the two values differ. The animator applies each
 * animated value to both scaleX and scaleY of the end view.
 */
package com.google.android.material.internal;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class TextScaleTransition extends Transition {
    public final void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if(view instanceof TextView) {
            // Only scaleX is recorded; the animator later applies the same value to scaleY.
            transitionValues.values.put("android:textscale:scale", ((TextView)view).getScaleX());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        this.captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        this.captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        ValueAnimator animator = null;
        // If either side is missing or is not a TextView, no animator is built and null is
        // returned.
        if(startValues != null && endValues != null && (startValues.view instanceof TextView) && (endValues.view instanceof TextView)) {
            TextView textView = (TextView)endValues.view;
            Map<String, Object> startMap = startValues.values;
            Map<String, Object> endMap = endValues.values;
            float endScale = 1.0f;
            // A missing value counts as the unscaled size, 1.0.
            float startScale = startMap.get("android:textscale:scale") == null ? 1.0f : (Float)startMap.get("android:textscale:scale");
            if(endMap.get("android:textscale:scale") != null) {
                endScale = (Float)endMap.get("android:textscale:scale");
            }
            // An exact float comparison: 2.0 to 2.0 returns null, so nothing animates, while 1.0
            // to 2.0 builds an animator.
            if(startScale != endScale) {
                animator = ValueAnimator.ofFloat(startScale, endScale);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float scale = (Float)valueAnimator.getAnimatedValue();
                        // Setting both axes keeps the text scaling evenly while only X was
                        // captured.
                        textView.setScaleX(scale);
                        textView.setScaleY(scale);
                    }
                });
            }
            return animator;
        }
        return null;
    }
}
