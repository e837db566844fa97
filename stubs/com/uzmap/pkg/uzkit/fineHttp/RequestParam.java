// Stand-in for the hybrid-app engine's SDK, which can't be had here: what one request sends.
package com.uzmap.pkg.uzkit.fineHttp;

import com.uzmap.pkg.uzcore.WidgetInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

public class RequestParam {

    String url, tag, widgetId, contentType;
    int method;
    private boolean mEscape = true;
    private final Map<String, String> mValues = new LinkedHashMap<>();
    private final Map<String, String> mFiles = new LinkedHashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    /** 1 is POST; anything else GET. */
    public void setMethod(int method) {
        this.method = method;
    }

    /** The body always comes back as text, type 0, the only one that the module asks for. */
    public void setResultDataType(int type) {
    }

    /** The widget id goes with the request as a header. */
    public void setInSecure(String widgetId) {
        this.widgetId = widgetId;
    }

    /** True, the default, URL-encodes the values of a form; false sends them as given. */
    public void setEscape(boolean escape) {
        mEscape = escape;
    }

    public void setRqValue(String name, String value) {
        mValues.put(name, value);
    }

    /** Sends the file at path as the part name; the body becomes multipart/form-data. */
    public void setRqFile(String name, String path) {
        mFiles.put(name, path);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Turns the widget:// and fs:// paths of the url and the files into paths in the widget's folder. */
    public void makeRealUrl(WidgetInfo widget) {
        String folder = Matcher.quoteReplacement(widget.folder + "/");
        url = url.replaceFirst("^(widget|fs)://", folder);
        mFiles.replaceAll((name, path) -> path.replaceFirst("^(widget|fs)://", folder));
    }

    /** The body to send; sets contentType to match it. */
    byte[] body() throws IOException {
        if (mFiles.isEmpty()) {
            contentType = "application/x-www-form-urlencoded";
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : mValues.entrySet()) {
                form.append(form.length() > 0 ? "&" : "").append(escape(e.getKey()))
                        .append('=').append(escape(e.getValue()));
            }
            return form.toString().getBytes(StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String boundary = UUID.randomUUID().toString();
        contentType = "multipart/form-data; boundary=" + boundary;
        for (Map.Entry<String, String> e : mValues.entrySet()) {
            part(out, boundary, "name=\"" + e.getKey() + "\"");
            out.write(e.getValue().getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String> e : mFiles.entrySet()) {
            String file = Paths.get(e.getValue()).getFileName().toString();
            part(out, boundary, "name=\"" + e.getKey() + "\"; filename=\"" + file + "\"");
            out.write(Files.readAllBytes(Paths.get(e.getValue())));
        }
        out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private String escape(String value) {
        return mEscape ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value;
    }

    private static void part(ByteArrayOutputStream out, String boundary, String disposition)
            throws IOException {
        String start = out.size() == 0 ? "--" : "\r\n--";
        out.write((start + boundary + "\r\nContent-Disposition: form-data; " + disposition
                + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
