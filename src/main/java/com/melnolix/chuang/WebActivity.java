/*
 * Shows the page named by the url extra in a MyWebView and serves the page's file inputs. The
 * view's file-chooser callback stores the WebView's ValueCallback in filePathCallback and opens a
 * system chooser under request code 50. onActivityResult later hands the picked URIs back through
 * that callback and clears it, so the field carries one pending request between the two calls.
 */
package com.melnolix.chuang;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public final int fileChooserRequestCode = 50;
    public ValueCallback<Uri[]> filePathCallback = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or arriving with no pending callback, are ignored.
        if (requestCode == fileChooserRequestCode && filePathCallback != null) {
            Uri[] resultArray = null;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    resultArray = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        resultArray[i] = item.getUri();
                    }
                }
                // When the result carries a data string, that single URI replaces any list built
                // from the clip data.
                if (dataString != null) {
                    resultArray = new Uri[]{Uri.parse(dataString)};
                }
            }
            // A cancelled pick or missing data delivers null; clearing the field afterwards keeps
            // a callback from being answered twice.
            filePathCallback.onReceiveValue(resultArray);
            filePathCallback = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.fragment_home);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        MyWebView webView = findViewById(R$id.text_home);
        webView.setOnFileWeb(new MyWebView.FileChooserCallback() {
            @Override
            public void onFileChooser(ValueCallback<Uri[]> fileCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                filePathCallback = fileCallback;
                Intent intent = fileChooserParams.createIntent();
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Multiple selection is allowed, which is why onActivityResult also reads the clip
                // data.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), fileChooserRequestCode);
            }

        });
        webView.loadUrl(url);

    }

}
