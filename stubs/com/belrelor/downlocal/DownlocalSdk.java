package com.belrelor.downlocal;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the resource-download SDK, which can't be had here. Its local resource cache,
 * decryption of downloaded files and storage permission requests are not rebuilt: this one keeps
 * no local files and loads the game page straight from the network in one WebView.
 */
public final class DownlocalSdk {
    private static WebView webView = null;

    private DownlocalSdk() {
    }

    public static void onCreate(Context context) {
    }

    public static void requestPermission(Activity activity) {
    }

    public static void setNegectFormat(String formats) {
    }

    public static void init(Activity activity, String resHost, final String gameHost, String clientHost,
                            String resFolder, String xxteaKey) {
        final WebView view = new WebView(activity);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        activity.setContentView(view);
        webView = view;
        // Posted, so that the interfaces added after init are there when the page first loads.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(gameHost);
            }
        });
    }

    public static void addJavascriptInterface(Object obj, String name) {
        webView.addJavascriptInterface(obj, name);
    }

    public static WebView getWebView() {
        return webView;
    }

    public static void onDestroy() {
        webView.destroy();
    }
}
