/*
 * Carries the user-status lookup result started by UzMSM.getAuthInfo back to the script callback,
 * with the raw body on success and a status-false object with the error text on failure.
 */
package com.uzmap.pkg.uzmodules.uzmsm;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.fineHttp.RequestListener;
import com.uzmap.pkg.uzkit.fineHttp.Response;

import org.json.JSONObject;

public class GetAuthInfoBack implements RequestListener {

    private boolean mToJson, mNeedToDel;
    private UZModuleContext mCallback;

    public GetAuthInfoBack(UZModuleContext callback, boolean toJson, boolean delete) {
        mCallback = callback;
        mToJson = toJson;
        mNeedToDel = delete;
    }

    @Override
    public void onResult(Response result) {
        // Whatever the server returned is passed through, even if its own status marks a failure.
        if (result.success()) {
            mCallback.success(result.content, mToJson, mNeedToDel);
        } else {
            JSONObject json = new JSONObject();

            try {
                json.put("status", false);
                json.put("msg", result.error);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The msg field is the transport's error text, not the body.
            mCallback.error(null, json, true);
        }
    }

}
