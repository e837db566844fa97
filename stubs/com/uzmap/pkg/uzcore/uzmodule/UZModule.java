// Stand-in for the hybrid-app engine's SDK, which can't be had here: the base of a module that the
// engine creates on a page.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.WidgetInfo;

public class UZModule {

    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    public WidgetInfo getWidgetInfo() {
        return mWebView.widget;
    }

    /** Called by the engine when the page closes. */
    protected void onClean() {
    }
}
