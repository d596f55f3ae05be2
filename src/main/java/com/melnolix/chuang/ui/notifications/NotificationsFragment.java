/*
 * Profile screen that reads login state from the default MMKV store, shows either the stored
 * username or a sign-in prompt, and wires each row to an action. onCreateView inflates the
 * binding, stores its root in rootView and then calls initViews, whose lookups all go through
 * rootView. Rows open the login screen, the privacy screen with a type extra, the app-market page
 * or a confirm dialog. showConfirmDialog chooses what confirming does by the dialog's title, and
 * its account branches write the same MMKV keys that initViews reads.
 */
package com.melnolix.chuang.ui.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnolix.chuang.LoginActivity;
import com.melnolix.chuang.PrivacyActivity;
import com.melnolix.chuang.R$id;
import com.melnolix.chuang.R$mipmap;
import com.tencent.mmkv.MMKV;

import dialog.ConfirmDialog;

import databinding.NotificationsBinding;

public class NotificationsFragment extends Fragment {

    public NotificationsBinding binding;
    public LinearLayout         myHeadLayout;
    public RelativeLayout       myHeadLianxiLayout;
    public RelativeLayout       myHeadZhuxiaoLayout;
    public RelativeLayout       guliLayout;
    public RelativeLayout       outLoginLayout;
    public ImageView            myHeadImage;
    public ImageView            backButton;
    public TextView             titleText;
    public TextView             myNameText;
    public String               username;
    public View                 rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = NotificationsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Must follow the rootView assignment, because every findViewById in initViews is called
        // on rootView.
        initViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only binding is cleared; the view fields set in initViews still point at the old views
        // until the next onCreateView replaces them.
        binding = null;
    }

    public final void initViews() {
        // The signed-in username (none after logout) is captured once, when the views are built.
        // The click handlers and row visibility below use this snapshot, so changes made elsewhere
        // show only after the view is recreated.
        username = MMKV.defaultMMKV().getBoolean("isLogin", false) ? MMKV.defaultMMKV().decodeString("username") : null;

        myHeadLayout = rootView.findViewById(R$id.my_head);
        myHeadImage = rootView.findViewById(R$id.my_head_iv);
        myNameText = rootView.findViewById(R$id.my_name_tv);
        myHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the signed-out state, with no captured username, opens the login screen; a
                // tap while signed in does nothing.
                if (TextUtils.isEmpty(username)) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        backButton = rootView.findViewById(R$id.layout_back);
        backButton.setVisibility(View.GONE);
        titleText = rootView.findViewById(R$id.layout_title);
        titleText.setText("个人信息");

        TextView my_head_xiey_tv = rootView.findViewById(R$id.my_head_xiey_tv);
        my_head_xiey_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                // Both agreement rows open the same PrivacyActivity and differ only in the
                // privacy_type extra, 0 here and 1 in the next row.
                intent.putExtra("privacy_type", 0);
                startActivity(intent);
            }
        });

        TextView my_head_yinsi_tv = rootView.findViewById(R$id.my_head_yinsi_tv);
        my_head_yinsi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                intent.putExtra("privacy_type", 1);
                startActivity(intent);
            }
        });

        myHeadLianxiLayout = rootView.findViewById(R$id.my_head_lianxi_layout);
        myHeadLianxiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This title matches neither account title checked in showConfirmDialog, so
                // confirming only dismisses the dialog.
                showConfirmDialog("关于我们", "如果有任何问题请联系我们" + "\n" + "邮箱：support@mail.example" + "\n" + "电话：00000000000");
            }
        });

        myHeadZhuxiaoLayout = rootView.findViewById(R$id.my_head_zhuxiao_layout);
        myHeadZhuxiaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming this title removes the stored username, password and userphoto and
                // sets isLogin to false.
                showConfirmDialog("注销账号", "是否注销账号？");
            }
        });

        guliLayout = rootView.findViewById(R$id.my_guli_layout);
        guliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty channel leaves the market intent unrestricted, so the system picks
                // which installed app handles the link.
                openMarket("com.melnolix.chuang", "");
            }
        });

        outLoginLayout = rootView.findViewById(R$id.my_head_outlogin_layout);
        // The logout row's visibility follows the captured username, which is set only while isLogin is true.
        if (!TextUtils.isEmpty(username)) {
            outLoginLayout.setVisibility(View.VISIBLE);
            myNameText.setText(username);
            myHeadImage.setImageResource(R$mipmap.my_head);
        } else {
            outLoginLayout.setVisibility(View.GONE);
            // The head image is not set in this branch, so it keeps the layout's image; only the
            // signed-in branch replaces it.
            myNameText.setText("登录/注册");
        }
        outLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog("退出登录", "确定要退出登录么？");
            }
        });
    }

    // Opens the market page of the given app; a non-empty channel restricts the intent to that market app.
    public  void openMarket(String packageName, String channel) {
        try {
            // A null or empty package name returns before any intent is built.
            if (TextUtils.isEmpty(packageName)) return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(channel)) {
                intent.setPackage(channel);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The dialog title decides what confirming does.
    public final void showConfirmDialog(String title, String message) {
        // The title is captured by the listener below and compared with equals, so it must match
        // the rows' strings exactly.
        ConfirmDialog dialog = new ConfirmDialog(getContext())
                .setTitle(title)
                .setMessage(message);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // This branch clears the stored credentials before the login screen starts, so a
                // later initViews finds no username.
                if (title.equals("注销账号")) {
                    MMKV mm = MMKV.defaultMMKV();
                    mm.remove("username");
                    mm.remove("password");
                    mm.remove("userphoto");
                    mm.encode("isLogin", false);
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    // onCancel here only dismisses the dialog after the login screen has been
                    // started.
                    onCancel();
                } else if (title.equals("退出登录")) {
                    // Logout sets only isLogin to false and keeps the stored username, which
                    // initViews then ignores because it reads username only while isLogin is true.
                    MMKV.defaultMMKV().encode("isLogin", false);
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    onCancel();
                } else {
                    // Any title other than the two account titles, such as the contact dialog's,
                    // just closes the dialog.
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
