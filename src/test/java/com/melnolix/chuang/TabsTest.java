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
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import viewmodel.DashboardViewModel;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void showTabs() throws Exception {
        server = TestSupport.serveConfig("", false);
        MMKV.defaultMMKV().putBoolean("privacyAgreement", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> activity.findViewById(R$id.nav_view) != null, 10000));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("config.url");
    }

    private Fragment tap(int item) {
        activity.findViewById(item).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R$id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void bottomItemsSwitchTabs() throws Exception {
        assertTrue(tap(R$id.navigation_dashboard) instanceof DashboardFragment);
        assertTrue(tap(R$id.navigation_notifications) instanceof NotificationsFragment);
        HomeFragment home = (HomeFragment) tap(R$id.navigation_home);
        WebView webView = home.getView().findViewById(R$id.text_home);
        assertEquals("file:///android_asset/melnolix/index.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("melnolix/index.html")) {
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void dashboardShowsTheViewModelText() {
        DashboardFragment dashboard = (DashboardFragment) tap(R$id.navigation_dashboard);
        String text = new ViewModelProvider(dashboard).get(DashboardViewModel.class).getText().getValue();
        assertEquals(text, ((TextView) dashboard.getView().findViewById(R$id.text_dashboard)).getText().toString());
        assertTrue(text.length() > 0);
    }
}
