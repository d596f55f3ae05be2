/*
 * Robolectric tests of the three bottom tabs once the agreement is stored. Each test starts a
 * config server, reaches the tabs through TestSupport.showTabs, and switches tabs through
 * TestSupport.tap. The tests then check the fragment that tap returns, the home page's WebView URL
 * and the bundled asset, and that the dashboard text comes from its view model.
 */
package com.melnolix.chuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melnolix.chuang.ui.dashboard.DashboardFragment;
import com.melnolix.chuang.ui.home.HomeFragment;
import com.melnolix.chuang.ui.notifications.NotificationsFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import viewmodel.DashboardViewModel;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void showTabs() throws Exception {
        // showTabs waits for the config answer, so the server has to run before it.
        server = TestSupport.serveConfig("", false);
        activity = TestSupport.showTabs();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("config.url");
    }

    private Fragment tap(int item) {
        return TestSupport.tap(activity, item);
    }

    @Test
    public void bottomItemsSwitchTabs() throws Exception {
        assertTrue(tap(R$id.navigation_dashboard) instanceof DashboardFragment);
        assertTrue(tap(R$id.navigation_notifications) instanceof NotificationsFragment);
        HomeFragment home = (HomeFragment) tap(R$id.navigation_home);
        WebView webView = home.getView().findViewById(R$id.text_home);
        // The home tab loads a page bundled in the assets rather than one fetched from the
        // network.
        assertEquals("file:///android_asset/melnolix/index.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("melnolix/index.html")) {
            // read() gives -1 for an empty asset, so a result above 0 proves the asset has content
            // and that its first byte is non-zero.
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void dashboardShowsTheViewModelText() {
        DashboardFragment dashboard = (DashboardFragment) tap(R$id.navigation_dashboard);
        // This provider is scoped to the fragment, so it returns the model kept in the fragment's
        // own store, not a new one.
        String text = new ViewModelProvider(dashboard).get(DashboardViewModel.class).getText().getValue();
        assertEquals(text, ((TextView) dashboard.getView().findViewById(R$id.text_dashboard)).getText().toString());
        assertTrue(text.length() > 0);
    }
}
