// Stand-in for the hybrid-app engine's SDK, which can't be had here: the result of one request.
package com.uzmap.pkg.uzkit.fineHttp;

public class Response {

    /** The body as text; null when the exchange failed. */
    public final String content;
    /** Why the exchange failed; null on a 2xx answer. */
    public final String error;

    public Response(String content, String error) {
        this.content = content;
        this.error = error;
    }

    public boolean success() {
        return error == null;
    }
}
