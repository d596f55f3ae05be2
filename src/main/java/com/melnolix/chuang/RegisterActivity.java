/*
 * Runs the registration screen: onCreate binds the inputs, icons and agreement checkbox and wires
 * every clickable view to the one onClick dispatcher, which branches on the view id. Registration
 * requires the agreement checkbox, a non-empty user name and matching passwords, then stores the
 * name and a salted PBKDF2 hash in the default MMKV store and closes the screen. The isChecked
 * field mirrors the checkbox through its change listener, and the agreement dialog's confirm and
 * cancel set that checkbox. hashPassword and checkPassword are static, so other screens can check
 * a typed password against the stored value.
 */
package com.melnolix.chuang;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import util.InputValidator;
import util.PrivacyDialog;
import util.PrivacyDialogListener;

public class RegisterActivity extends Activity implements View.OnClickListener {

    /**
     * These fields hold views that both onCreate and onClick use; views needed only in onCreate
     * and its text watchers stay local.
     */
    public EditText etUserName,etPassword,etThePassWord;
    public ImageView ivPass,ivPass2;
    public CheckBox agreementCheckBox;
    public TextView agreementTV;
    /**
     * Copy of the agreement checkbox state, updated only by its change listener; onClick reads
     * this field instead of the checkbox.
     */
    public boolean isChecked = false;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_register);


        ImageView iv_return = findViewById(R$id.layout_back);

        iv_return.setOnClickListener(this);
        etUserName = findViewById(R$id.register_et_user_name);
        etPassword = findViewById(R$id.register_et_password);
        etThePassWord = findViewById(R$id.register_et_the_password);
        agreementTV = findViewById(R$id.register_agreement_tv);
        agreementTV.setOnClickListener(this);
        agreementCheckBox = findViewById(R$id.register_cb);
        // The listener keeps isChecked in step whether the user taps the box or the agreement
        // dialog calls setChecked on it.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RegisterActivity.this.isChecked = isChecked;
            }
        });
        TextView titleTV = findViewById(R$id.layout_title);
        titleTV.setText("注册");
        Button button = findViewById(R$id.btn_register);
        button.setOnClickListener(this);


        // The clear icons are locals captured by the text watchers below, which show each icon
        // only while its field holds text.
        ImageView iv_clear_userName = findViewById(R$id.iv_clear_user_name);
        iv_clear_userName.setOnClickListener(this);


        ImageView iv_clear_password = findViewById(R$id.iv_clear_password);
        iv_clear_password.setOnClickListener(this);


        ivPass = findViewById(R$id.register_show_password);
        ivPass.setOnClickListener(this);



        ImageView ivClearPassWord = findViewById(R$id.register_the_clear_password);
        ivClearPassWord.setOnClickListener(this);



        ivPass2 = findViewById(R$id.iv_show_the_password);
        ivPass2.setOnClickListener(this);


        // Shows the user-name clear icon only while the field is non-empty; a single space counts
        // as text here, even though onClick trims it away.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() >0){
                    iv_clear_userName.setVisibility(View.VISIBLE);
                }else {
                    iv_clear_userName.setVisibility(View.GONE);
                }
            }
        });

        // The first password field drives both its clear icon and its show/hide icon, so both
        // appear and disappear together.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() >0){
                    iv_clear_password.setVisibility(View.VISIBLE);
                    ivPass.setVisibility(View.VISIBLE);
                }else {
                    iv_clear_password.setVisibility(View.GONE);
                    ivPass.setVisibility(View.GONE);
                }
            }
        });
        // Same rule for the confirmation field, which has its own clear and show/hide icons.
        etThePassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() >0){
                    ivClearPassWord.setVisibility(View.VISIBLE);
                    ivPass2.setVisibility(View.VISIBLE);
                }else {
                    ivClearPassWord.setVisibility(View.GONE);
                    ivPass2.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Every branch compares the clicked view's id, so each view registered in onCreate needs a
        // matching branch or its clicks do nothing.
        if(view.getId() == R$id.btn_register){//注册
            // All three inputs are trimmed first, so leading and trailing spaces are dropped
            // before every check and before hashing; for example " abc " and "abc" count as the
            // same password.
            String userName = etUserName.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String thePassWord = etThePassWord.getText().toString().trim();
            // The agreement check runs before any field check, so with the box unticked no other
            // message is shown.
            if(!isChecked){
                Toast.makeText(RegisterActivity.this,"请先阅读同意《用户协议及隐私政策》",Toast.LENGTH_SHORT).show();
            }else {
                // Checks run in a fixed order and only the first failure is reported: empty name,
                // empty password, empty confirmation, mismatch, then the character rules on the
                // name.
                if(TextUtils.isEmpty(userName)){
                    Toast.makeText(RegisterActivity.this,"账号不能为空",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(password)){
                    Toast.makeText(RegisterActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(thePassWord)){
                    Toast.makeText(RegisterActivity.this,"请输入确认密码",Toast.LENGTH_SHORT).show();
                }else if(!thePassWord.equals(password)){
                    Toast.makeText(RegisterActivity.this,"两次密码不一致",Toast.LENGTH_SHORT).show();
                }else if(InputValidator.containsChinese(userName) || InputValidator.containsSpecialCharacter(userName)){
                    Toast.makeText(RegisterActivity.this,"账号不能包含汉字或特殊字符",Toast.LENGTH_SHORT).show();
                }else {
                    // Saving writes the fixed keys username and password, so a new registration
                    // replaces any earlier account in the default store; the password is kept only
                    // as the salt:hash string from hashPassword.
                    MMKV kv = MMKV.defaultMMKV();
                    kv.encode("username",userName);
                    kv.encode("password",hashPassword(password));
                    Toast.makeText(RegisterActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                    // The screen closes only after a successful save; every failed check leaves
                    // the user here with the inputs intact.
                    finish();
                }
            }
        }else if(view.getId() == R$id.layout_back){//左上角返回按钮
            finish();
        }else if(view.getId() == R$id.iv_clear_user_name){//清除输入的用户名
            etUserName.setText("");
        }else if(view.getId() == R$id.iv_clear_password){//清除输入的密码
            etPassword.setText("");
        }else if(view.getId() == R$id.register_show_password){//切换密码显示隐藏
            // The field counts as hidden only when its input type is exactly text class plus
            // password variation; any other value, including the visible-password type set below,
            // is treated as shown, so the next tap hides it.
            if(etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                ivPass.setImageResource(R$mipmap.icon_show_password);
                etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            }else {
                ivPass.setImageResource(R$mipmap.icon_hide_password);
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

        }else if(view.getId() == R$id.register_the_clear_password){//清楚输入的确认密码
            etThePassWord.setText("");
        }else if(view.getId() == R$id.iv_show_the_password){//切换确认密码显示隐藏
            // Mirrors the toggle above for the confirmation field and its own icon.
            if(etThePassWord.getInputType() == (InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                ivPass2.setImageResource(R$mipmap.icon_show_password);
                etThePassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            }else {
                ivPass2.setImageResource(R$mipmap.icon_hide_password);
                etThePassWord.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }else if(view.getId() == R$id.register_agreement_tv){
            // A new dialog is built on every tap; confirm ticks the agreement box and cancel
            // unticks it, both close the dialog, and the checkbox listener then updates isChecked.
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

    // 密码只保存加盐的 PBKDF2 哈希，格式为 "盐:哈希"（Base64）
    public static String hashPassword(String password) {
        // Each call draws a fresh 16-byte salt, so registering the same password twice gives
        // different stored strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hashPassword(password, salt);
    }

    /**
     * Derives a 256-bit key with PBKDF2-HMAC-SHA1 over 10000 iterations and returns salt and hash
     * Base64 encoded without line breaks; with a 16-byte salt the result is 24 salt characters, a
     * colon and 44 hash characters, 69 in all.
     */
    public static String hashPassword(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Algorithm failures are rethrown unchecked, so callers need no try block, but a
            // missing algorithm ends the call with IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    // 与保存的哈希比对；不是 "盐:哈希" 格式的值一律不匹配
    public static boolean checkPassword(String password, String stored) {
        // The salt is the text before the first colon; colon > 0 rejects values with no colon or
        // an empty salt part before any decoding happens.
        int colon = stored.indexOf(':');
        // Recomputes the hash with the stored salt and compares the whole salt:hash string, so
        // callers must pass the password in the same form that was hashed, trimmed as onClick does
        // at registration.
        return colon > 0 && stored.equals(hashPassword(password, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)));
    }
}
