/*
 * Robolectric tests of the profile tab, reached through the stored agreement and a tap on the
 * notifications item. Sign-in state is written straight into MMKV before the tab is built, and
 * clicks on rows are checked through the next started activity or the latest dialog. Each test
 * runs its own config server, because showTabs waits for the tabs to appear. The last test drives
 * PrivacyActivity alone.
 */
package com.melnolix.chuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private HttpServer server;
    private MainActivity activity;
    private MMKV kv;

    @Before
    public void startServer() throws Exception {
        // A running server is a precondition of showTabs, so it is started before every test.
        server = TestSupport.serveConfig("", false);
        kv = MMKV.defaultMMKV();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("config.url");
    }

    /**
     * Stores activity as a side effect, which click and the tests need in order to read started
     * intents.
     */
    private View profile() throws Exception {
        activity = TestSupport.showTabs();
        return TestSupport.tap(activity, R$id.navigation_notifications).getView();
    }

    /**
     * Returns null when the click started nothing, which is how the signed-in avatar case is
     * checked.
     */
    private Intent click(View profile, int id) {
        profile.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the dialog's title, presses the qd button and requires the dialog to close, then
     * returns it so its body can be read.
     */
    private Dialog confirm(View profile, int row, String title) {
        profile.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R$id.message_title)).getText().toString());
        dialog.findViewById(R$id.qd).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    /**
     * These keys must be written before profile() builds the view, since the expected name and
     * visibility come from them.
     */
    private void signIn() {
        kv.encode("username", "user01");
        kv.encode("password", "secret");
        kv.encode("userphoto", "photo");
        kv.encode("isLogin", true);
    }

    @Test
    public void signedOutShowsLoginPromptAndAvatarOpensLogin() throws Exception {
        View profile = profile();
        assertEquals("登录/注册", ((TextView) profile.findViewById(R$id.my_name_tv)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R$id.my_head_outlogin_layout).getVisibility());
        // A signed-out user gets the login text, no logout row, and an avatar that opens
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), click(profile, R$id.my_head_iv).getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheName() throws Exception {
        signIn();
        View profile = profile();
        assertEquals("user01", ((TextView) profile.findViewById(R$id.my_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R$id.my_head_outlogin_layout).getVisibility());
        // A signed-in avatar starts nothing, so click returns null.
        assertNull(click(profile, R$id.my_head_iv));
    }

    @Test
    public void rowsOpenAgreementPrivacyContactAndMarket() throws Exception {
        View profile = profile();
        Intent agreement = click(profile, R$id.my_head_xiey_tv);
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // The -1 default makes a missing extra fail: the agreement row gives 0 and the privacy row
        // gives 1.
        assertEquals(0, agreement.getIntExtra("privacy_type", -1));
        assertEquals(1, click(profile, R$id.my_head_yinsi_tv).getIntExtra("privacy_type", -1));
        Dialog contact = confirm(profile, R$id.my_head_lianxi_layout, "关于我们");
        assertTrue(((TextView) contact.findViewById(R$id.message_body)).getText().toString().contains("邮箱"));
        // The contact row only shows a dialog, so no activity follows its confirm.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Intent market = click(profile, R$id.my_guli_layout);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.melnolix.chuang", market.getDataString());
        // The market intent must carry FLAG_ACTIVITY_NEW_TASK, so the test masks the flags for
        // that bit.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void removingTheAccountDeletesItAndOpensLogin() throws Exception {
        signIn();
        View profile = profile();
        confirm(profile, R$id.my_head_zhuxiao_layout, "注销账号");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Deleting the account clears the three strings, so decodeString falls back to its null
        // default.
        assertNull(kv.decodeString("username"));
        assertNull(kv.decodeString("password"));
        assertNull(kv.decodeString("userphoto"));
        // The default is true, so a false result means isLogin was written as false rather than
        // just being absent.
        assertFalse(kv.getBoolean("isLogin", true));
    }

    @Test
    public void logoutKeepsTheAccountAndOpensLogin() throws Exception {
        signIn();
        View profile = profile();
        confirm(profile, R$id.my_head_outlogin_layout, "退出登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logout keeps the username and only turns isLogin off.
        assertEquals("user01", kv.decodeString("username"));
        assertFalse(kv.getBoolean("isLogin", true));
        // Leaving the tab and tapping it again builds a new profile view, which must now read the
        // signed-out state.
        TestSupport.tap(activity, R$id.navigation_home);
        View again = TestSupport.tap(activity, R$id.navigation_notifications).getView();
        assertEquals("登录/注册", ((TextView) again.findViewById(R$id.my_name_tv)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R$id.my_head_outlogin_layout).getVisibility());
    }

    @Test
    public void privacyActivityShowsEachText() {
        String[] texts = new String[2];
        // Type 0 and type 1 are each built in their own activity, and the back layout must finish
        // that activity.
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent().putExtra("privacy_type", type);
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            texts[type] = ((TextView) privacy.findViewById(R$id.privace_tv)).getText().toString();
            privacy.findViewById(R$id.layout_back).performClick();
            assertTrue(privacy.isFinishing());
        }
        assertNotEquals(texts[0], texts[1]);
        // The two texts must differ and each must begin with its own heading.
        assertTrue(texts[0].startsWith("用户协议") && texts[1].startsWith("隐私政策"));
    }
}
