// Stand-in for the hybrid-app engine's SDK, which can't be had here: the widget that a page runs in.
package com.uzmap.pkg.uzcore;

public class WidgetInfo {

    public final String id;
    /** The widget's folder, where widget:// and fs:// paths lead. */
    public final String folder;

    public WidgetInfo(String id, String folder) {
        this.id = id;
        this.folder = folder;
    }
}
