package com.google.android.material.internal;

import a1.k_2;
import a1.r_2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class y_2 extends k_2 {
    public final void c0(r_2 transitionValues) {
        View view = transitionValues.b;
        if(view instanceof TextView) {
            transitionValues.a.put("android:textscale:scale", Float.valueOf(((TextView)view).getScaleX()));
        }
    }

    @Override
    public void g(r_2 transitionValues) {
        this.c0(transitionValues);
    }

    @Override
    public void j(r_2 transitionValues) {
        this.c0(transitionValues);
    }

    @Override
    public Animator n(ViewGroup sceneRoot, r_2 startValues, r_2 endValues) {
        ValueAnimator animator = null;
        if(startValues != null && endValues != null && (startValues.b instanceof TextView) && (endValues.b instanceof TextView)) {
            TextView textView = (TextView)endValues.b;
            Map startMap = startValues.a;
            Map endMap = endValues.a;
            float endScale = 1.0f;
            float startScale = (float)(startMap.get("android:textscale:scale") == null ? 1.0f : ((Float)startMap.get("android:textscale:scale")));
            if(endMap.get("android:textscale:scale") != null) {
                endScale = (float)(((Float)endMap.get("android:textscale:scale")));
            }
            if(startScale != endScale) {
                animator = ValueAnimator.ofFloat(startScale, endScale);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float scale = ((float)(((Float)valueAnimator.getAnimatedValue())));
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
