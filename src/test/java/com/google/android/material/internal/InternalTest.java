/*
 * Robolectric tests for TextDrawHelper's width cache and TextScaleTransition's animator choice.
 * Each test drives the public methods and fields directly, with no layout.
 */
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
        // A one-slot array so the anonymous delegate can count calls; a local int could not be
        // changed from inside it.
        int[] changes = new int[1];
        TextDrawHelper helper = new TextDrawHelper(new TextDrawHelper.TextDrawDelegate() {
            @Override
            public void onTextSizeChange() {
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
        float shortWidth = helper.getTextWidth("ab");
        // The first call measures, because the helper starts dirty.
        assertTrue(shortWidth > 0);
        // Still clean, so the longer text returns the cached width of "ab".
        assertEquals(shortWidth, helper.getTextWidth("abcdefgh"), 0f);
        helper.setTextWidthDirty(true);
        float longWidth = helper.getTextWidth("abcdefgh");
        // Once marked dirty, "abcdefgh" is measured again and differs from the width of "ab".
        assertNotEquals(shortWidth, longWidth, 0f);
        helper.fontCallback.onFontRetrievalFailed(1);
        // Exactly one change: the constructor and getTextWidth never notify, so only the failed
        // font load counted.
        assertEquals(1, changes[0]);
        assertTrue(helper.textWidthDirty);
    }

    private static TransitionValues capture(TextScaleTransition transition, View view, float scale, boolean start) {
        // The scale is set before capturing, because captureValues reads the view's current
        // scaleX.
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
        TextScaleTransition transition = new TextScaleTransition();
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        Animator animator = transition.createAnimator(null, capture(transition, textView, 1f, true),
                capture(transition, textView, 2f, false));
        ((ValueAnimator) animator).setCurrentFraction(1f);
        assertEquals(2f, textView.getScaleX(), 0f);
        assertEquals(2f, textView.getScaleY(), 0f);
        // Equal scales yield no animator.
        assertNull(transition.createAnimator(null, capture(transition, textView, 2f, true),
                capture(transition, textView, 2f, false)));
        View plain = new View(RuntimeEnvironment.getApplication());
        // A plain View has no recorded scale and fails the TextView check, so the result is null
        // even though its scales differ.
        assertNull(transition.createAnimator(null, capture(transition, plain, 1f, true),
                capture(transition, plain, 2f, false)));
    }
}
