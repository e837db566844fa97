// Stand-in for the hybrid-app engine's SDK, which can't be had here: told once of a request's result.
package com.uzmap.pkg.uzkit.fineHttp;

public interface RequestListener {

    void onResult(Response result);
}
