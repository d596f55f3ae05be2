/*
 * Start-up screen that first fetches a remote JSON config and lets it decide what to show. A
 * non-empty page in the config opens either in an external browser or in WebActivity. Otherwise,
 * and also on any request error, the flow moves on to the privacy check. That check shows the
 * privacy dialog until the user agrees once, remembers the choice in MMKV, and only then inflates
 * the bottom-navigation layout.
 */
package com.melnolix.chuang;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.melnolix.chuang.bean.HttpBean;
import com.tencent.mmkv.MMKV;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import util.PrivacyDialog;
import util.PrivacyDialogListener;

import databinding.ActivityMainBinding;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

public class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;

    /**
     * Reads the stored flag; confirming saves it so later launches skip the dialog, while
     * cancelling closes the activity without showing content.
     */
    public final void checkPrivacyAgreement() {
        MMKV kv = MMKV.defaultMMKV();
        boolean agree = kv.getBoolean("privacyAgreement", false);
        if (!agree) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setListener(new PrivacyDialogListener() {
                @Override
                public void confirm() {
                    dialog.dismiss();
                    kv.putBoolean("privacyAgreement", true);
                    showMainContent();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            showMainContent();
        }
    }

    /**
     * The content view is set only here, so the activity has no layout until the config request
     * returns and the privacy check passes; the nav host id must be present in this inflated
     * layout for findNavController to succeed.
     */
    public final void showMainContent() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BottomNavigationView navView = findViewById(R$id.nav_view);
        NavController navController = Navigation.findNavController(this, R$id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    public final void loadConfig() {
        // The address comes from the config.url system property when it is set, otherwise from the
        // built-in default; a new request queue is created from the application context on each
        // call.
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.GET,
                System.getProperty("config.url", "https://my-json-server.typicode.com/example-user/yingyongbao/db"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                HttpBean httpBean = gson.fromJson(response, HttpBean.class);
                HttpBean.MelnolixDTO.LingDataDTO lingData = httpBean.melnolix.lingData;
                String page = lingData.page;
                // Example: a page with isIntent true opens through ACTION_VIEW and leaves this
                // activity as it is; with isIntent false the page goes to WebActivity as the url
                // extra and this activity finishes.
                boolean isIntent = lingData.isIntent;
                if (!TextUtils.isEmpty(page)) {
                    if (isIntent) {// 启动外部浏览器
                        Uri uri = Uri.parse(page);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {// 启动内部浏览器
                        Intent intent2 = new Intent(MainActivity.this, WebActivity.class);
                        intent2.putExtra("url", page);
                        startActivity(intent2);
                        finish();
                    }
                } else {// 检查隐私政策
                    checkPrivacyAgreement();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, and the user still reaches the privacy check
                // and the normal content.
                Log.d("error", String.valueOf(error.getMessage()));
                checkPrivacyAgreement();
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
    }
}
