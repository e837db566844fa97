/*
 * Handles the login response. A request that succeeds with a JSON body whose status is 1 is passed
 * through to the script callback. Its result.accessToken, when present, is saved via UZOpenApi for
 * later requests such as UzMSM.getAuthInfo. Every other outcome goes through error, which wraps a
 * message in a status-false object.
 */
package com.uzmap.pkg.uzmodules.uzmsm;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZOpenApi;
import com.uzmap.pkg.uzkit.fineHttp.RequestListener;
import com.uzmap.pkg.uzkit.fineHttp.Response;

import org.json.JSONObject;

public class LoginBack implements RequestListener {

    private boolean mToJson, mNeedToDel;
    private UZModuleContext mCallback;

    public LoginBack(UZModuleContext callback, boolean toJson, boolean delete) {
        mCallback = callback;
        mToJson = toJson;
        mNeedToDel = delete;
    }

    @Override
    public void onResult(Response result) {
        if (result.success()) {
            JSONObject json = null;
            try {
                json = new JSONObject(result.content);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the body is not valid JSON, json stays null and the raw body becomes the error
            // message.
            if (json == null) {
                error(result.content);
            } else {
                int status = json.optInt("status");
                // optInt gives 0 for a missing or non-numeric status, so such bodies take the
                // error branch with the raw body as msg.
                if (1 == status) {
                    JSONObject ret = json.optJSONObject("result");
                    if (ret != null) {
                        String accessToken = ret.optString("accessToken");

                        // An empty or absent token leaves any previously stored token in place.
                        if (!TextUtils.isEmpty(accessToken)) {
                            UZOpenApi.setMsmAccessToken(accessToken);
                        }
                    }

                    mCallback.success(result.content, mToJson, mNeedToDel);
                } else {
                    error(result.content);
                }
            }
        } else {
            error(result.error);
        }
    }

    private void error(String result) {
        JSONObject json = new JSONObject();

        try {
            json.put("status", false);
            json.put("msg", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCallback.error(null, json, true);
    }

}
