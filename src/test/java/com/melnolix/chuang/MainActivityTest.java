/*
 * Robolectric tests of how MainActivity starts, driven by the config answer. Each test first
 * points config.url at a local server through TestSupport.serveConfig, then builds the activity.
 * Because the config answer arrives asynchronously, the tests poll the main looper until one of
 * three outcomes appears: the privacy prompt, the bottom tabs, or a started activity. The
 * agreement flag is read back through MMKV, which shares its store across the tests' activities.
 */
package com.melnolix.chuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Every test must have assigned server by now, even the ones that never start the
        // activity, or this line throws.
        server.stop(0);
        // Clearing the property keeps the next test from reaching a port that this test has
        // already closed.
        System.clearProperty("config.url");
    }

    private MainActivity start(String page, boolean isIntent) throws Exception {
        server = TestSupport.serveConfig(page, isIntent);
        // setup() runs the activity through create, start and resume, but the config request has
        // not answered yet.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog awaitPrompt() throws InterruptedException {
        // The test fails if no dialog shows within 10 seconds of looper polling.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartAgreeShowsTabsAndStoresAgreement() throws Exception {
        MainActivity activity = start("", false);
        Dialog prompt = awaitPrompt();
        assertNull(activity.findViewById(R$id.nav_view));
        prompt.findViewById(R$id.qd).performClick();
        // The click only posts work to the looper, so the looper is run before the test checks the
        // dialog and the tabs.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertTrue(MMKV.defaultMMKV().getBoolean("privacyAgreement", false));
        assertEquals(View.VISIBLE, activity.findViewById(R$id.nav_view).getVisibility());
        assertTrue(activity.findViewById(R$id.text_home).isShown());
    }

    @Test
    public void refusingThePromptClosesTheApp() throws Exception {
        MainActivity activity = start("", false);
        awaitPrompt().findViewById(R$id.qx).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(MMKV.defaultMMKV().getBoolean("privacyAgreement", false));
    }

    @Test
    public void failedConfigRequestStillShowsThePrompt() throws Exception {
        // The server is stopped before the activity exists, so the request goes to a closed port
        // and fails.
        server = TestSupport.serveConfig("", false);
        server.stop(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitPrompt();
    }

    @Test
    public void storedAgreementGoesStraightToTheTabs() throws Exception {
        server = TestSupport.serveConfig("", false);
        // showTabs stores the agreement before it builds the activity, so no prompt is expected.
        TestSupport.showTabs();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pageOpensWebActivityInside() throws Exception {
        MainActivity activity = start("https://example.com/page", false);
        // The test expects a non-empty page with isIntent false to start WebActivity and finish
        // MainActivity.
        assertTrue(TestSupport.waitFor(() -> activity.isFinishing(), 10000));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/page", started.getStringExtra("url"));
    }

    @Test
    public void pageWithIsIntentOpensTheBrowser() throws Exception {
        MainActivity activity = start("https://example.com/page", true);
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/page"), started.getData());
        // With isIntent true the browser intent is started instead, and the activity stays open.
        assertFalse(activity.isFinishing());
    }
}
