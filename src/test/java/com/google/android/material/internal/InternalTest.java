package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.transition.TransitionValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InternalTest {

    @Test
    public void textWidthIsCachedUntilDirty() {
        int[] changes = new int[1];
        x_2 helper = new x_2(new x_2.b_2() {
            @Override
            public void a() {
                changes[0]++;
            }

            @Override
            public int[] getState() {
                return new int[0];
            }

            @Override
            public boolean onStateChange(int[] state) {
                return false;
            }
        });
        float shortWidth = helper.f("ab");
        assertTrue(shortWidth > 0);
        assertEquals(shortWidth, helper.f("abcdefgh"), 0f);
        helper.i(true);
        float longWidth = helper.f("abcdefgh");
        assertNotEquals(shortWidth, longWidth, 0f);
        helper.b.onFontRetrievalFailed(1);
        assertEquals(1, changes[0]);
        assertTrue(helper.d);
    }

    private static TransitionValues capture(y_2 transition, View view, float scale, boolean start) {
        view.setScaleX(scale);
        TransitionValues values = new TransitionValues(view);
        if (start) {
            transition.captureStartValues(values);
        } else {
            transition.captureEndValues(values);
        }
        return values;
    }

    @Test
    public void textScaleAnimatesOnlyBetweenDifferentScales() {
        y_2 transition = new y_2();
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        Animator animator = transition.createAnimator(null, capture(transition, textView, 1f, true),
                capture(transition, textView, 2f, false));
        ((ValueAnimator) animator).setCurrentFraction(1f);
        assertEquals(2f, textView.getScaleX(), 0f);
        assertEquals(2f, textView.getScaleY(), 0f);
        assertNull(transition.createAnimator(null, capture(transition, textView, 2f, true),
                capture(transition, textView, 2f, false)));
        View plain = new View(RuntimeEnvironment.getApplication());
        assertNull(transition.createAnimator(null, capture(transition, plain, 1f, true),
                capture(transition, plain, 2f, false)));
    }
}
