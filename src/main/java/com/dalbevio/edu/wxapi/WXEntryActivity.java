/*
 * Runs the WeChat sign-in flow and receives SDK replies. When started with the isLoginIntent
 * extra, it checks the phone-state permission through the dispatcher, stores the device ID and
 * sends an auth request to WeChat. The reply reaches onResp through handleIntent, in onCreate or
 * in onNewIntent. A successful reply's code is exchanged for a token, the token fetches the
 * profile, and the profile then either signs in to the app backend or binds the openid to the
 * stored account, depending on isLogin. Successful login or binding finishes with
 * RESULT_FIRST_USER, while denial, cancellation and request failures finish with RESULT_OK.
 * Without isLoginIntent the activity only handles the incoming reply and closes on resume.
 */
package com.dalbevio.edu.wxapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.data.LoginResponse;
import com.dalbevio.edu.data.RequestConfig;
import com.dalbevio.edu.data.UserInfoCache;
import com.dalbevio.edu.okhttp.OkHttpObjectCallback;
import com.dalbevio.edu.okhttp.OkHttpStringCallback;
import com.dalbevio.edu.okhttp.OkHttpUtils;

import java.io.IOException;

import net.orange_box.storebox.StoreBox;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import permissions.dispatcher.PermissionRequest;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Compared with the reply type in onResp; a reply of any other type is handled as a share
     * reply and only logged.
     */
    public int WX_LOGIN = 1;
    private IWXAPI iwxapi;
    /**
     * Holds the latest auth reply; only onResp reads it.
     */
    private SendAuth.Resp resp;
    /**
     * Read from the isLogin extra, default true. When true the fetched profile goes to doWxLogin;
     * when false only its openid goes to wxBind.
     */
    private boolean isLogin = true;
    /**
     * Read from the isLoginIntent extra, default false. When false the activity exists just to
     * receive a reply, so onResume and onPause close it; when true it stays open while WeChat
     * handles the auth request.
     */
    private boolean isNeedLogin = false;
    /**
     * Set on the first onResume, so onPause closes a reply-only launch only after it has been
     * shown.
     */
    private boolean isHadResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLogin = getIntent().getBooleanExtra("isLogin", true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isNeedLogin = getIntent().getBooleanExtra("isLoginIntent", false);
        // The handle must exist before handleIntent, which parses the launching intent and calls
        // onResp if the intent carries a WeChat reply.
        iwxapi = WXAPIFactory.createWXAPI(this, WxConfig.WX_APP_ID, true);
        iwxapi.handleIntent(getIntent(), this);
        // A granted permission leads to noUserAuth, which saves the device ID and starts the auth
        // request; the denial outcomes finish the activity instead.
        if (isNeedLogin) {
            WXEntryActivityPermissionsDispatcher.noUserAuthWithPermissionCheck(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isHadResume = true;
        // By this point onCreate has already passed the launching intent to onResp.
        if (!isNeedLogin) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isNeedLogin && isHadResume) {
            finish();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, then lets the SDK
        // parse the reply that WeChat sends back to this already open instance.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat sends to the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        System.out.println("------------------------" + baseResp.getType());
        if (baseResp.getType() == WX_LOGIN) {
            System.out.println("------------登陆回调------------");
            // The cast holds because only auth replies carry this type.
            resp = (SendAuth.Resp) baseResp;
            System.out.println("------------登陆回调的结果------------：" + JSON.toJSONString(resp));
            // Denial, cancellation and any unknown code all end with RESULT_OK, so the caller
            // can't tell them apart by result code.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showToast("用户拒绝授权");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast("用户取消登录");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //获取token和openid
                    getAccessToken(String.valueOf(resp.code));
                    // The activity is not finished here; each callback path of the token and
                    // profile requests in getAccessToken ends in finish.
                    Log.e("debug", String.valueOf(resp.country));
                    Log.e("debug", String.valueOf(resp.lang));
                    Log.e("debug", String.valueOf(resp.state));
                    Log.e("debug", String.valueOf(resp.url));
                    break;
                default:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        } else {
            // Share replies set no result and don't finish here; onResume or onPause closes the
            // activity when it was not opened for login.
            System.out.println("------------分享回调------------");
            System.out.println("------------分享回调的结果------------：" + JSON.toJSONString(baseResp));

        }
    }

    //获取acess_token
    private void getAccessToken(String code) {
        //获取授权
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?";
        // The code from the auth reply is appended without URL encoding, together with the app ID
        // and secret from WxConfig and the authorization_code grant type.
        url += "appid=" + WxConfig.WX_APP_ID + "&secret=" + WxConfig.APP_SERECET + "&code=" + code + "&grant_type=authorization_code";
        // Every parameter is in the URL; the body argument is null.
        OkHttpUtils.postAsync(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("登录失败：" + e.getMessage());
                logE("登录失败：" + e.getMessage());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                WxToken token = JSON.parseObject(result, WxToken.class);
                // The profile request needs both the access token and the openid from the token
                // reply.
                String userInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token.getAccess_token() + "&openid=" + token.getOpenid();
                OkHttpUtils.postAsync(userInfo, null, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        logE("获取信息失败：" + e.getMessage());
                        showToast("获取信息失败：" + e.getMessage());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The openid, sex, avatar URL and nickname parsed here feed the next step.
                        WxUserInfo info = JSON.parseObject(response.body().string(), WxUserInfo.class);
                        // Login also keeps the token for storage, while binding needs only the
                        // openid.
                        if (isLogin) {
                            doWxLogin(token, info);
                        } else {
                            wxBind(info.getOpenid());
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the WeChat profile to the app backend through RequestConfig.doWxLogin. On success it
     * saves the WeChat token and openid and the returned account id and token in the UserInfoCache
     * preferences.
     */
    private void doWxLogin(WxToken token, WxUserInfo info) {
        UserInfoCache preferences = StoreBox.create(this, UserInfoCache.class);
        // The device ID passed here was written by noUserAuth before the auth request was sent.
        RequestConfig.doWxLogin(preferences.imei(), info.getOpenid(), info.getSex(), info.getHeadimgurl(), info.getNickname(), new OkHttpObjectCallback<LoginResponse>(this) {
            @Override
            public void onFail(int code, String msg) {
                showToast("获取信息失败：" + msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSuccess(LoginResponse obj) {
                // Clears any stored phone number, then stores the WeChat and account credentials.
                // The account id becomes a string by concatenation with an empty string.
                preferences.setUserPhone("");
                preferences.setWxOpenId(token.getOpenid());
                preferences.setWxAccessToken(token.getAccess_token());
                preferences.setAccountId(obj.getAccountId() + "");
                preferences.setAccountToken(obj.getToken());
                preferences.setFistInit(true);
                preferences.setNoticeOn4G(true);
                // RESULT_FIRST_USER is the only success result this activity returns.
                setResult(RESULT_FIRST_USER);
                finish();
            }

            @Override
            public void onNull(String nullStr) {
                onFail(0, nullStr);
            }
        });
    }

    /**
     * Links the openid to the account that owns the account token saved by an earlier login; on
     * success only the openid is written to the preferences.
     */
    private void wxBind(String openId) {
        UserInfoCache preferences = StoreBox.create(this, UserInfoCache.class);
        RequestConfig.wxbinding(preferences.accountToken(), openId, new OkHttpStringCallback(this) {
            @Override
            public void onFail(int code, String msg) {
                showToast("绑定失败，" + msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSuccess(String obj) {
                showToast("绑定成功！");
                preferences.setWxOpenId(openId);
                setResult(RESULT_FIRST_USER);
                finish();
            }

            @Override
            public void onNull(String nullStr) {
                // An empty reply counts as a failure with code 400.
                onFail(400, nullStr);
            }
        });
    }

    /**
     * Back counts as a cancel and returns RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Sends the auth request if the WeChat app is installed, otherwise finishes with RESULT_OK.
     * The reply comes back through onCreate or onNewIntent into onResp.
     */
    private void startLogin() {
        iwxapi = WXAPIFactory.createWXAPI(this, WxConfig.WX_APP_ID, true);
        boolean isWxsetup = iwxapi.isWXAppInstalled();
        if (isWxsetup) {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo is the scope that lets the later userinfo request return the
            // profile.
            req.scope = "snsapi_userinfo";
            // WeChat echoes this state back in the reply, which onResp logs.
            req.state = "login";
            iwxapi.sendReq(req);
        } else {
            showToast("你没有安装微信");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Called only by the dispatcher once READ_PHONE_STATE is granted, which getDeviceId requires;
     * it is package-private so the dispatcher can reach it. The device ID is saved as the IMEI
     * that doWxLogin later sends, and then the auth request starts.
     */
    void noUserAuth() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        UserInfoCache preferences = StoreBox.create(this, UserInfoCache.class);
        preferences.setIMEI(deviceId);
        startLogin();
    }


    /**
     * Shown when the system says a rationale is due. Allow re-requests the permission through
     * request.proceed, and Cancel goes to showDeniedForREAD_PHONE_STATE through request.cancel.
     */
    void showRationaleForREAD_PHONE_STATE(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("我们需要根据设备编码来识别用户，为了保证你的账号安全，请允许识别设备编码权限")
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * Reached when the permission was denied and the system will no longer show a rationale, so
     * asking again is not possible.
     */
    void showNeverAskForREAD_PHONE_STATE() {
        showToast("无法获取设备编码,即将推出应用");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reached when the permission was denied but may still be requested later.
     */
    void showDeniedForREAD_PHONE_STATE() {
        showToast("你拒绝了我们获取设备编码,我们无法识别对应的账号，请打开获取手机状态权限");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Forwards each result to the dispatcher, which matches its own request code and calls
     * noUserAuth or one of the denial handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WXEntryActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
