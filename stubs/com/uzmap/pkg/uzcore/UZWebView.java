// Stand-in for the hybrid-app engine's SDK, which can't be had here: the page that a module belongs to.
package com.uzmap.pkg.uzcore;

public class UZWebView {

    public final WidgetInfo widget;

    public UZWebView(WidgetInfo widget) {
        this.widget = widget;
    }
}
