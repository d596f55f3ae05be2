/*
 * Drives the login and register screens through Robolectric the way a user would: tick the
 * agreement box, type into the fields, click, then read the latest toast text. Success is checked
 * through the started intent, whether the activity is finishing, and the values kept in the
 * default MMKV store. Refusal tests run the checks in order, each call changing one input, and
 * expect the matching message. Also covers InputValidator's rules, the password eye and clear
 * buttons, and the agreement dialog.
 */
package com.melnolix.chuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.InputValidator;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Assumes the id names an EditText; setText fires any text watchers the activity attached.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the latest toast, or null if none was shown. A click that shows no toast
     * therefore returns the text from an earlier call.
     */
    private static String login(LoginActivity activity, boolean ticked, String account, String password) {
        ((CheckBox) activity.findViewById(R$id.login_cb)).setChecked(ticked);
        type(activity, R$id.et_user_name, account);
        type(activity, R$id.et_password, password);
        activity.findViewById(R$id.btn_login).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String register(RegisterActivity activity, boolean ticked, String account, String password, String again) {
        ((CheckBox) activity.findViewById(R$id.register_cb)).setChecked(ticked);
        type(activity, R$id.register_et_user_name, account);
        type(activity, R$id.register_et_password, password);
        type(activity, R$id.register_et_the_password, again);
        activity.findViewById(R$id.btn_register).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertLoggedIn(LoginActivity activity) {
        // A successful login must start MainActivity, finish itself and store isLogin as true.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(MMKV.defaultMMKV().getBoolean("isLogin", false));
    }

    @Test
    public void registeredAccountLogsIn() {
        RegisterActivity registerActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A successful registration toasts success, finishes the activity and stores the account
        // name.
        assertEquals("注册成功", register(registerActivity, true, "user01", "secret", "secret"));
        assertTrue(registerActivity.isFinishing());
        assertEquals("user01", MMKV.defaultMMKV().decodeString("username"));
        // The stored password must not contain the plain text "secret".
        assertFalse(MMKV.defaultMMKV().decodeString("password").contains("secret"));

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(loginActivity, true, "user01", "secret");
        assertLoggedIn(loginActivity);
    }

    @Test
    public void testAccountLogsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The activity's built-in default account must log in without any registration.
        login(activity, true, activity.defaultUsername, activity.defaultPassword);
        assertLoggedIn(activity);
        assertEquals(activity.defaultUsername, MMKV.defaultMMKV().decodeString("username"));
    }

    @Test
    public void loginRefusals() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unticked agreement box is refused before any field is checked.
        assertEquals("请先阅读同意《用户协议及隐私政策》", login(activity, false, "user01", "secret"));
        assertEquals("账号不能为空", login(activity, true, "", "secret"));
        assertEquals("请输入密码", login(activity, true, "user01", ""));
        // Chinese characters and "_" in the account are both refused, matching InputValidator.
        assertEquals("账号不能包含汉字或特殊字符", login(activity, true, "用户01", "secret"));
        assertEquals("账号不能包含汉字或特殊字符", login(activity, true, "user_01", "secret"));
        // Valid input with no account registered in this test must be refused as a wrong account
        // or password, and nothing may be started or stored.
        assertEquals("用户名或密码错误", login(activity, true, "user01", "secret"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(MMKV.defaultMMKV().getBoolean("isLogin", false));
    }

    @Test
    public void registerRefusals() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The same order as login, plus an empty confirmation field and a mismatch between the two
        // passwords before the character check.
        assertEquals("请先阅读同意《用户协议及隐私政策》", register(activity, false, "user01", "secret", "secret"));
        assertEquals("账号不能为空", register(activity, true, "", "secret", "secret"));
        assertEquals("请输入密码", register(activity, true, "user01", "", "secret"));
        assertEquals("请输入确认密码", register(activity, true, "user01", "secret", ""));
        assertEquals("两次密码不一致", register(activity, true, "user01", "secret", "other"));
        assertEquals("账号不能包含汉字或特殊字符", register(activity, true, "user@01", "secret", "secret"));
        assertFalse(activity.isFinishing());
        // No refusal may store an account.
        assertNull(MMKV.defaultMMKV().decodeString("username"));
    }

    @Test
    public void inputValidatorRules() {
        assertTrue(InputValidator.containsChinese("abc中"));
        assertFalse(InputValidator.containsChinese("abc123"));
        assertTrue(InputValidator.containsSpecialCharacter("ab c"));
        // A full-width letter counts as special, because only ASCII letters are allowed.
        assertTrue(InputValidator.containsSpecialCharacter("ａbc"));
        // Upper-case letters, digits and a CJK character pass.
        assertFalse(InputValidator.containsSpecialCharacter("Ab9中"));
    }

    @Test
    public void eyeIconSwitchesPasswordAndClearEmpties() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = activity.findViewById(R$id.et_password);
        ImageView eye = activity.findViewById(R$id.iv_show_password);
        // The eye icon stays hidden while the password field is empty and appears once text is
        // typed.
        assertEquals(View.GONE, eye.getVisibility());
        password.setText("secret");
        assertEquals(View.VISIBLE, eye.getVisibility());
        eye.performClick();
        // The first click shows the password as visible text, with the show icon.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(R$mipmap.icon_show_password, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(R$mipmap.icon_hide_password, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // Clearing empties the field, which hides the eye icon again.
        activity.findViewById(R$id.iv_clear_password).performClick();
        assertEquals("", password.getText().toString());
        assertEquals(View.GONE, eye.getVisibility());
    }

    @Test
    public void agreementTextOpensThePrompt() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        CheckBox box = activity.findViewById(R$id.register_cb);
        // Tapping the agreement text opens the prompt; its qd button must tick the box.
        activity.findViewById(R$id.register_agreement_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R$id.qd).performClick();
        assertTrue(box.isChecked());
        activity.findViewById(R$id.register_agreement_tv).performClick();
        // Opening the prompt again and choosing qx must untick the box and close the dialog.
        ShadowDialog.getLatestDialog().findViewById(R$id.qx).performClick();
        assertFalse(box.isChecked());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
