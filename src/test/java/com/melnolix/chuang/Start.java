/*
 * Builds MainActivity against config.url if it is set, or else against the app's default address.
 * It then prints the started intent and the visible texts of whichever window is in front.
 */
package com.melnolix.chuang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does what Android does when the user taps the icon (App, then the launcher activity),
 * waits a bounded time for the config answer and prints the texts of the window in front. Not part
 * of the plain test run; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Any of the three outcomes counts as an answer: a prompt, the tabs, or a started
        // activity. The wait lasts at most 15 seconds.
        boolean answered = TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                || activity.findViewById(R$id.nav_view) != null
                || shadowOf(activity).peekNextStartedActivity() != null, 15000);
        if (!answered) {
            System.out.println("No config answer from " + System.getProperty("config.url", "the default URL"));
            return;
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("Started: " + started);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When a dialog is showing it covers the activity, so its window is the one that gets
        // printed.
        print(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints only TextViews that are shown and not empty, in
     * layout order.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
