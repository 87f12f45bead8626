package com.belrelor.downlocal;

import android.content.Context;

/**
 * Stand-in for the resource-download SDK's WebView: a plain android.webkit.WebView.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
