// Stand-in for the hybrid-app engine's SDK, which can't be had here: where the sign-in service is,
// and the access token of the last login, kept in memory.
package com.uzmap.pkg.uzkit;

public class UZOpenApi {

    private static volatile String sMsmAccessToken;

    /** The sign-in service's base URL, from the system property msm.host. */
    public static String msmHost() {
        return System.getProperty("msm.host", "http://127.0.0.1:8080");
    }

    public static String getMsmAccessToken() {
        return sMsmAccessToken;
    }

    public static void setMsmAccessToken(String token) {
        sMsmAccessToken = token;
    }
}
