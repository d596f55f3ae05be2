/*
 * Shows the user agreement or the privacy policy in one layout, chosen by an int extra in the
 * launching intent.
 */
package com.melnolix.chuang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 用户协议（privacy_type 0）或隐私政策（privacy_type 1）
 */
public class PrivacyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_privace);
        // A missing extra reads as 0, the user agreement. Any value other than 0 shows the privacy
        // policy, not just 1.
        int type = getIntent().getIntExtra("privacy_type", 0);
        TextView titleText = findViewById(R$id.layout_title);
        titleText.setText(type == 0 ? "用户协议" : "隐私政策");
        TextView contentText = findViewById(R$id.privace_tv);
        contentText.setText(type == 0 ? R$string.user_agreement : R$string.privacy_policy);
        // The back button only finishes this activity.
        findViewById(R$id.layout_back).setOnClickListener(v -> finish());
    }
}
