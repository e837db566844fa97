/*
 * Offers four script-callable operations: auth info, certificate apply, certificate verify and
 * login. Each builds a RequestParam from UZOpenApi.msmHost() plus its own path, tags it, and hands
 * it to the shared UZHttpClient. A listener class from this package then reports the result
 * through the same UZModuleContext. Calling login first lets getAuthInfo attach a token, because
 * LoginBack stores the returned access token that getAuthInfo reads. onClean cancels requests by
 * the tags set here.
 */
package com.uzmap.pkg.uzmodules.uzmsm;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZOpenApi;
import com.uzmap.pkg.uzkit.fineHttp.RequestParam;
import com.uzmap.pkg.uzkit.fineHttp.UZHttpClient;

public class UzMSM extends UZModule {

    public UzMSM(UZWebView webView) {
        super(webView);
    }

    /**
     * Each jsmethod_ entry point only delegates to the private method that builds and sends its
     * request.
     */
    @UzJavascriptMethod
    public void jsmethod_getAuthInfo(UZModuleContext moduleContext) {
        getAuthInfo(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_certApply(UZModuleContext moduleContext) {
        certApply(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_certVerify(UZModuleContext moduleContext) {
        certVerify(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_login(UZModuleContext moduleContext) {
        login(moduleContext);
    }

    private void getAuthInfo(UZModuleContext callback) {
        String widgetId = getWidgetInfo().id;

        // Each operation differs mainly in this path appended to the shared host.
        String url = UZOpenApi.msmHost() + "/getUserStatus";

        RequestParam argument = new RequestParam();
        argument.setUrl(url);
        argument.setMethod(1);
        argument.setResultDataType(0);
        argument.setInSecure(widgetId);

        // This is the token LoginBack saved. If none is stored, the request goes out without an
        // accessToken field.
        String accessToken = UZOpenApi.getMsmAccessToken();

        if (!TextUtils.isEmpty(accessToken)) {
            argument.setRqValue("accessToken", accessToken);
        }

        // The tag must match the string onClean cancels, or this request outlives the module
        // cleanup.
        argument.setTag("getAuthInfo");

        GetAuthInfoBack infoback = new GetAuthInfoBack(callback, true, true);

        // The result arrives later through the listener's onResult, not through a return value.
        UZHttpClient.get().execute(argument, infoback);
    }

    private void certApply(UZModuleContext context) {
        String widgetId = getWidgetInfo().id;

        // Every field is read from the script arguments and sent as given, with no validation
        // here.
        String email = context.optString("email");
        String name = context.optString("name");
        String group = context.optString("group");
        String description = context.optString("description");
        String photo = context.optString("photo");

        String url = UZOpenApi.msmHost() + "/authorClient";

        RequestParam argument = new RequestParam();
        argument.setUrl(url);
        argument.setMethod(1);
        argument.setResultDataType(0);
        argument.setInSecure(widgetId);

        argument.setRqValue("email", email);
        argument.setRqValue("name", name);
        argument.setRqValue("group", group);
        argument.setRqValue("description", description);

        // The photo is optional. Only a non-empty path adds the file under "files" and names it
        // "photo" through fileparam.
        if (!TextUtils.isEmpty(photo)) {
            argument.setRqFile("files", photo);
            argument.setRqValue("fileparam", "photo");
        }

        // Only certApply passes the widget info to makeRealUrl before sending.
        argument.makeRealUrl(getWidgetInfo());
        argument.setTag("certApply");

        CertApplyBack caback = new CertApplyBack(context, true, true);

        UZHttpClient.get().execute(argument, caback);
    }

    private void certVerify(UZModuleContext context) {
        String widgetId = getWidgetInfo().id;

        String authCode = context.optString("authCode");

        String url = UZOpenApi.msmHost() + "/authorValidCode";

        RequestParam argument = new RequestParam();
        argument.setUrl(url);
        argument.setMethod(1);
        argument.setResultDataType(0);
        argument.setInSecure(widgetId);

        // The code is sent as the single request value.
        argument.setRqValue("authCode", authCode);

        argument.setTag("certVerify");

        CertVerifyBack cvback = new CertVerifyBack(context, true, true);

        UZHttpClient.get().execute(argument, cvback);
    }

    private void login(UZModuleContext context) {
        String widgetId = getWidgetInfo().id;

        String userName = context.optString("userName");
        String password = context.optString("password");

        String url = UZOpenApi.msmHost() + "/authorClientAuto";

        RequestParam argument = new RequestParam();
        argument.setUrl(url);
        argument.setMethod(1);
        argument.setResultDataType(0);
        argument.setInSecure(widgetId);
        // Only login disables escaping, so userName and password go out through a different path
        // than the other requests' values.
        argument.setEscape(false);

        argument.setRqValue("userName", userName);
        argument.setRqValue("password", password);

        argument.setTag("login");

        // LoginBack checks the body's status and stores the token before answering the script.
        LoginBack reportCallback = new LoginBack(context, true, true);

        UZHttpClient.get().execute(argument, reportCallback);
    }

    @Override
    protected void onClean() {
        // Cancels by each of the four tags, so a new request type needs its tag added here too.
        UZHttpClient client = UZHttpClient.get();
        client.cancel("login");
        client.cancel("certVerify");
        client.cancel("certApply");
        client.cancel("getAuthInfo");
    }

}
