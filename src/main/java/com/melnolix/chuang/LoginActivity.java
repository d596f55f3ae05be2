/*
 * Login screen that only accepts a login once the agreement checkbox is ticked. It validates the
 * trimmed account and password, then checks them against a built-in test account or against
 * credentials kept in the default MMKV store. onCreate sends every clickable view to the single
 * onClick dispatcher. It also adds text watchers that show the clear and reveal icons only while a
 * field has text. A successful login writes isLogin true, opens MainActivity and finishes this
 * screen. The agreed flag is shared state written only by the checkbox listener, which the privacy
 * dialog also drives through setChecked.
 */
package com.melnolix.chuang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;

import util.InputValidator;
import util.PrivacyDialog;
import util.PrivacyDialogListener;

public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * Mirrors the checkbox and starts false, so login is refused until the box is ticked, either
     * directly or through the privacy dialog's confirm.
     */
    public boolean agreed = false;
    /**
     * 显示隐藏
     */
    public ImageView clearUserNameIcon, clearPasswordIcon, showPasswordIcon;

    /**
     * 账号密码输入框
     */
    public EditText userNameInput, passwordInput;
    /**
     * Built-in test credentials, compared against the trimmed input before the stored ones; a
     * match rewrites the stored credentials with these values.
     */
    public String defaultUsername = "demo000";// 测试账号
    public String defaultPassword = "YOUR_TEST_PASSWORD";// 测试账号
    public CheckBox agreementCheckBox;
    public TextView agreementTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_login);
        agreementCheckBox = findViewById(R$id.login_cb);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires on user taps and on setChecked calls from the privacy dialog whenever the
                // state changes, so agreed follows the box whichever way it is changed.
                agreed = isChecked;
            }
        });
        agreementTextView = findViewById(R$id.login_agreement_tv);
        agreementTextView.setOnClickListener(this);
        clearUserNameIcon = findViewById(R$id.iv_clear_user_name);
        clearUserNameIcon.setOnClickListener(this);
        clearPasswordIcon = findViewById(R$id.iv_clear_password);
        clearPasswordIcon.setOnClickListener(this);
        showPasswordIcon = findViewById(R$id.iv_show_password);
        showPasswordIcon.setOnClickListener(this);
        ImageView mImgBack = findViewById(R$id.layout_back);
        TextView mTvTitle = findViewById(R$id.layout_title);
        mTvTitle.setText("登录");
        // The header's back arrow is hidden, leaving only the title visible.
        mImgBack.setVisibility(View.GONE);
        Button mBtnLogin = findViewById(R$id.btn_login);// 登录
        mBtnLogin.setOnClickListener(this);
        TextView mBtnRegister = findViewById(R$id.btn_register);// 注册
        mBtnRegister.setOnClickListener(this);
        userNameInput = findViewById(R$id.et_user_name);
        passwordInput = findViewById(R$id.et_password);
        //监听账号输入框
        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a single space, shows the clear icon; emptying the field
                // hides it again.
                if (s.toString().length() > 0) {
                    clearUserNameIcon.setVisibility(View.VISIBLE);
                } else {
                    clearUserNameIcon.setVisibility(View.GONE);
                }
            }
        });
        //监听密码输入框
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both password icons follow the field together, so the reveal toggle is hidden
                // whenever the field becomes empty.
                if (s.toString().length() > 0) {
                    clearPasswordIcon.setVisibility(View.VISIBLE);
                    showPasswordIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPasswordIcon.setVisibility(View.GONE);
                    showPasswordIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 点击事件
     */

    @Override
    public void onClick(View view) {
        // All clicks arrive here and are told apart by view id; the login branch returns at the
        // first failed check, so each tap shows at most one toast.
        if (view.getId() == R$id.btn_login) {
            // Both values are trimmed, so input made only of spaces counts as empty below, and
            // surrounding spaces are ignored when comparing with stored credentials.
            String account = userNameInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            // The agreement check runs first, so with the box unticked the agreement prompt
            // appears even when both fields are empty.
            if(!agreed) {
                Toast.makeText(this, "请先阅读同意《用户协议及隐私政策》", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the account is checked for Chinese or special characters; the password goes on
            // as typed, apart from trimming.
            if (InputValidator.containsChinese(account) || InputValidator.containsSpecialCharacter(account)) {
                Toast.makeText(this, "账号不能包含汉字或特殊字符", Toast.LENGTH_SHORT).show();
                return;
            }
            MMKV kv = MMKV.defaultMMKV();
            // Example: entering demo000 with the test password stores demo000, and the
            // hashPassword result for that password, under username and password, replacing
            // whatever those keys held, then logs in.
            if (account.equals(defaultUsername) && password.equals(defaultPassword)) {
                kv.encode("username", defaultUsername);
                kv.encode("password", RegisterActivity.hashPassword(defaultPassword));
                kv.encode("isLogin", true);// 登录成功
                Intent intent1 = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent1);
                finish();
                return;
            }
            // When a key is missing, the fallback string is returned in its place, and the
            // comparison below runs against that fallback.
            String decodeUsername = kv.decodeString("username", "kotlin");
            String decodePassword = kv.decodeString("password", "kotlin");
            // The stored password is not compared as text; the typed password and the stored value
            // both go to checkPassword, from the same class whose hashPassword produced the value
            // stored for the test account.
            if (account.equals(decodeUsername) &&
                    RegisterActivity.checkPassword(password, decodePassword)) {
                kv.encode("isLogin", true);// 登录成功
                Intent intent1 = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent1);
                finish();
            } else {
                Toast.makeText(this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R$id.btn_register) {
            // Registration opens on top without finishing this screen, so returning from it lands
            // back here.
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        } else if (view.getId() == R$id.iv_clear_user_name) {
//            清空输入框文字
            userNameInput.setText("");
        } else if (view.getId() == R$id.iv_clear_password) {
//            清空输入框文字
            passwordInput.setText("");
        } else if (view.getId() == R$id.iv_show_password) {
//            设置显示隐藏密码
            if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
//                设置图片
                showPasswordIcon.setImageResource(R$mipmap.icon_show_password);
//                显示密码
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                // Reached for any input type other than exactly text plus password, including the
                // visible-password type set above, so each tap flips between the two states and
                // the icon follows.
                showPasswordIcon.setImageResource(R$mipmap.icon_hide_password);
//                隐藏密码
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        } else if (view.getId() == R$id.login_agreement_tv) {
            // A new dialog is built per tap; confirm and cancel set the checkbox, which updates
            // agreed through its listener, so the dialog is a second way to tick or clear the box.
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setListener(new PrivacyDialogListener() {
                @Override
                public void confirm() {
                    agreementCheckBox.setChecked(true);
                    dialog.dismiss();
                }

                @Override
                public void cancel() {
                    agreementCheckBox.setChecked(false);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
