/*
 * Robolectric tests of WebActivity and MyWebView. They cover loading the URL passed in the url
 * extra and the file chooser round trip through onActivityResult back to the page's callback. They
 * also cover how the client splits https links from other schemes, and how the download listener
 * starts a view intent from both an activity and the Application context. The chooser test reaches
 * the chromeClient and filePathCallback fields directly.
 */
package com.melnolix.chuang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * A minimal set of chooser parameters: open mode, images only, no capture, and no title or
     * filename hint.
     */
    private static WebChromeClient.FileChooserParams params() {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        };
    }

    @Test
    public void webActivityLoadsTheUrlAndHandsChosenFilesBack() {
        Intent start = new Intent().putExtra("url", "https://example.com/page");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, start).setup().get();
        // WebActivity reuses the text_home id for its MyWebView.
        MyWebView webView = activity.findViewById(R$id.text_home);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());

        List<Uri[]> received = new ArrayList<>();
        Uri chosen = Uri.parse("content://files/1");
        // The first round delivers RESULT_OK and the second RESULT_CANCELED, so received gets one
        // entry per round, in that order.
        for (int resultCode : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // A true result means the client took the callback and will answer it later.
            assertTrue(webView.chromeClient.onShowFileChooser(webView, received::add, params()));
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            // The chooser is started for result with request code 50, and the result is fed back
            // with that same intent.
            assertEquals(50, chooser.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            // Both rounds return the same data, so only the result code explains why the two
            // callbacks get different values.
            shadowOf(activity).receiveResult(chooser.intent, resultCode, new Intent().setData(chosen));
        }
        assertArrayEquals(new Uri[]{chosen}, received.get(0));
        // A canceled choice reaches the page as null, even though the result carries data.
        assertNull(received.get(1));
        // After each answer the stored callback is cleared, so a later chooser does not reuse a
        // callback that was already answered.
        assertNull(activity.filePathCallback);
    }

    @Test
    public void myWebViewKeepsHttpsLinksAndHandsDownloadsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyWebView webView = new MyWebView(activity);
        // An https link is loaded inside the view, and true tells the WebView that the client
        // handled it.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertEquals("https://example.com/next", shadowOf(webView).getLastLoadedUrl());
        // A tel: link returns false and is not loaded as a page.
        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(webView, "tel:10086"));

        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/app.apk", "agent", "", "application/octet-stream", 1);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/app.apk", download.getDataString());
    }

    /**
     * Downloads started from the Application context must still open a view intent, and must not
     * throw when no activity can handle it.
     */
    @Test
    public void downloadsFromTheApplicationOrWithNoHandlerDoNotCrash() {
        Application application = RuntimeEnvironment.getApplication();
        MyWebView webView = new MyWebView(application);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/app.apk", "agent", "", "application/octet-stream", 1);
        assertEquals("https://example.com/app.apk", shadowOf(application).getNextStartedActivity().getDataString());
        // checkActivities(true) makes starting an unresolvable intent throw, so the second
        // download has to catch that failure and record no started activity.
        shadowOf(application).checkActivities(true);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/app.apk", "agent", "", "application/octet-stream", 1);
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
