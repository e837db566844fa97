// Stand-in for the hybrid-app engine's SDK, which can't be had here: one call from a page's script,
// with its JSON arguments and the script's callback, which whoever plays the engine receives.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject mArgs;
    private BiConsumer<Object, JSONObject> mCallback;

    /** The callback receives ret (a JSON value, or the raw text) and err. */
    public UZModuleContext(String args, BiConsumer<Object, JSONObject> callback) throws JSONException {
        mArgs = new JSONObject(args);
        mCallback = callback;
    }

    public String optString(String name) {
        return mArgs.optString(name);
    }

    public void success(String body, boolean toJson, boolean delete) {
        Object ret = body;
        if (toJson && body != null) {
            try {
                ret = new JSONObject(body);
            } catch (JSONException e) {
                // not a JSON object: the script gets the text as it came
            }
        }
        callback(ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        callback(ret, err, delete);
    }

    private synchronized void callback(Object ret, JSONObject err, boolean delete) {
        if (mCallback != null) {
            mCallback.accept(ret, err);
            if (delete) {
                mCallback = null;
            }
        }
    }
}
