/*
 * WebView subclass that applies one fixed configuration from every constructor. That configuration
 * turns on JavaScript and DOM storage, disables caching and mixed content, hides scrollbars, and
 * ties debugging to the app's debuggable flag. Its chrome client forwards file-chooser requests to
 * an optional FileChooserCallback set through setOnFileWeb. Its view client loads https links
 * inside this view and cancels any load that hits a certificate error. Downloads go to an external
 * browser, and the back key walks the page history before falling through to default handling.
 */
package com.melnolix.chuang;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class MyWebView extends WebView {
    /**
     * Null until setOnFileWeb is called; while it is null, file inputs in the page get no chooser
     * from the app.
     */
    public MyWebView.FileChooserCallback fileChooserCallback;
    /**
     * Created during field initialization, which runs after the WebView super constructor and
     * before init, so both clients exist when configureSettings installs them.
     */
    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onFileChooser(filePathCallback, fileChooserParams);
            }
            // Returning true tells WebView that the callback now owns filePathCallback and must
            // eventually invoke it; returning false when no callback is set leaves the request to
            // WebView's default handling.
            return fileChooserCallback != null;
        }
    };
    public final WebViewClient webViewClient = new WebViewClient() {
        /**
         * 加载资源的时候回调此方法
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            String viewUrl = view.getUrl() + "";
            List<String> viewUrls = new ArrayList<>();
            viewUrls.add(viewUrl);
            List<String> formatList = new ArrayList<>();
            for (String string : viewUrls) {
                if (!formatList.contains(string)) {
                    formatList.add(string);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The test passes whenever the URL text contains https anywhere, since that text also
            // contains http; such URLs are loaded in this same view and true ends the handling,
            // while any other URL returns false and WebView goes on loading it itself.
            if ((request.getUrl().toString().contains("https")) && (request.getUrl().toString().contains("http"))) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.d("shouldInterceptRequest", "url:" + request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Counterpart of the request-based override above for older callers, applying the same
            // https test to the plain URL string.
            if ((url.contains("https")) && (url.contains("http"))) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        /**
         * 证书验证报错回调
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate problem, so a page whose certificate
            // fails verification is not shown.
            handler.cancel();
        }

        /**
         * 客户端证书验证
         */
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        /**
         * 404错误、500错误时回调
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    };
    public Context context;

    public MyWebView(Context context) {
        super(context);
        // context is stored before init because configureSettings reads it for the debuggable
        // flag, and the download listener uses it to start activities.
        this.context = context;
        init();
    }

    public final void init() {
        setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        configureSettings();
    }

    /**
     * 配置webview的属性
     */
    public void configureSettings() {
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);
        setClickable(true);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the WebView still scrolls and
                // handles clicks as usual.
                return false;
            }
        });
        WebSettings webSettings = getSettings();
        // Every load goes to the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);//支持js,
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持自动适应大小
        webSettings.setSupportZoom(true);//设置支持缩放
        webSettings.setUseWideViewPort(true);//将图片调整到合适的大小
        webSettings.setGeolocationEnabled(true);//是否使用定位功能，H5的使用Geolocation.getCurrentPosition
        webSettings.setAllowContentAccess(true);//是否可访问ContentProvider的资源，默认值true
        webSettings.setSupportMultipleWindows(false);//是否可以使用多窗口
        webSettings.setLoadWithOverviewMode(true);//设置可以适应屏幕

        // enable debugging 仅在可调试的版本中启用调试功能
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Pages loaded over https cannot pull in http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 下载交给外部浏览器处理
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // When no installed app can open the URL, the download is dropped and only the
                    // stack trace is printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All three constructors store context and call init, so the settings are the same whether the
     * view is created from code or from layout XML.
     */
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; on the first page the key falls to
        // default handling, so the hosting screen receives it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setOnFileWeb(MyWebView.FileChooserCallback callback) {
        fileChooserCallback = callback;
    }

    /**
     * Implemented by whoever calls setOnFileWeb, to present a picker and pass the chosen URIs, or
     * null, to filePathCallback.
     */
    public interface FileChooserCallback {
        void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
