/*
 * Builds the request data for each account, kid and config endpoint of one backend and passes it
 * to OkHttpUtils for asynchronous POSTs, so every public method returns at once and results arrive
 * only through the supplied callback. Each URL is HOST joined to one of the path constants.
 * Callbacks of type OkHttpStringCallback take the response as text, while OkHttpObjectCallback
 * callbacks are typed with the response class each endpoint is expected to return. Every method
 * that takes a token puts it in a separate params map, and several also repeat it in the body. The
 * only shared state is a static map of submission times, which addKid uses to drop identical
 * requests repeated within two seconds.
 */
package com.dalbevio.edu.data;

import com.dalbevio.edu.okhttp.OkHttpObjectCallback;
import com.dalbevio.edu.okhttp.OkHttpStringCallback;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.utils.StringTools;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {
    /**
     * Base URL placed in front of every path constant below, so changing it redirects all requests
     * made by this class.
     */
    private static final String HOST = "https://api.example";

    /**
     * Endpoint paths, each appended to HOST by one method and used exactly as written.
     */
    private static final String getPhoneCode = "/api/auth/sms";
    private static final String doPhoneLogin = "/api/auth/login";
    private static final String doWxLogin = "/api/auth//wxlogin";
    private static final String wxbinding = "/api/account/wxbinding";
    private static final String wxunbinding = "/api/account/wxunbinding";
    private static final String mobilebinding = "/api/account/mobilebinding";
    private static final String configIndex = "/api/config/index";
    private static final String nouserLogin = "/api/auth/touristlogin";
    private static final String accountInfo = "/api/account/info";
    private static final String updateAccount = "/api/account//update";
    private static final String addkid = "/api/account/addkid";
    private static final String updatekid = "/api/account/updatekid";
    private static final String kids = "/api/account/kids";
    private static final String switchkid = "/api/account/switchkid";
    private static final String uploadimg = "/api/auth/uploadimg";
    private static final String kidStudy = "/api/kid/study";

    /**
     * Maps an MD5 key built from addKid's fields to the millisecond time that key was last
     * accepted. The map is static, so all callers share it for the life of the process, and the
     * shown code only adds or overwrites entries.
     */
    private static Map<String, Long> requestCachTime = new HashMap<>();

    /**
     * The body holds only the mobile number and no token is sent.
     */
    public static final void getPhoneCode(final String mobile, final OkHttpStringCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);

        OkHttpUtils.postBodyAsync(
                HOST + getPhoneCode,
                body,
                callback
        );
    }

    /**
     * touristId and deviceId are passed through as given, null included, and deviceType is always
     * the literal ANDROID.
     */
    public static final void doPhoneLogin(final String mobile, final String code,
                                          final String touristId,
                                          final String deviceId,
                                          final OkHttpObjectCallback<LoginResponse> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("code", code);
        body.put("touristId", touristId);
        body.put("deviceId", deviceId);
        body.put("deviceType", "ANDROID");

        OkHttpUtils.postBodyAsync(
                HOST + doPhoneLogin,
                body,
                callback
        );
    }

    /**
     * The token is sent both in params and in the body, alongside mobile and code, and the
     * callback is typed for an AccountCacheBean.
     */
    public static final void mobilebinding(final String mobile, final String code, final String token,
                                           final OkHttpObjectCallback<AccountCacheBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);

        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("code", code);
        body.put("token", token);

        OkHttpUtils.postBodyAsync(
                HOST + mobilebinding,
                params,
                body,
                callback
        );
    }

    /**
     * No token is sent, and deviceType is fixed to ANDROID as in doPhoneLogin. The openid and
     * profile fields are taken from the caller as they are, and sex is sent as an int.
     */
    public static final void doWxLogin(final String deviceId,
                                       final String openid,
                                       final int sex,
                                       final String avatar,
                                       final String nickname,
                                       final OkHttpObjectCallback<LoginResponse> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("deviceType", "ANDROID");
        body.put("openid", openid);
        body.put("nickname", nickname);
        body.put("sex", sex);
        body.put("avatar", avatar);

        OkHttpUtils.postBodyAsync(
                HOST + doWxLogin,
                body,
                callback
        );
    }

    /**
     * Attaches openid to the account of token, which goes into both params and body.
     */
    public static final void wxbinding(final String token,
                                       final String openid,
                                       final OkHttpStringCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);

        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token);
        body.put("openid", openid);

        OkHttpUtils.postBodyAsync(
                HOST + wxbinding,
                params,
                body,
                callback
        );
    }

    /**
     * Same request shape as wxbinding, but the body carries only the token.
     */
    public static final void wxunbinding(final String token,
                                       final OkHttpStringCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);

        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token);

        OkHttpUtils.postBodyAsync(
                HOST + wxunbinding,
                params,
                body,
                callback
        );
    }

    /**
     * Uses postImageAsync instead of postBodyAsync, puts the file argument under the key "file"
     * and sends no token.
     */
    public static final void uploadImg(final String file, final OkHttpObjectCallback<HeadImageInfo> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("file", file);

        OkHttpUtils.postImageAsync(
                HOST + uploadimg,
                body,
                callback
        );
    }

    /**
     * The token is the only input and is sent in both params and body.
     */
    public static final void accountInfo(final String token, final OkHttpObjectCallback<AccountCacheBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);

        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token);

        OkHttpUtils.postBodyAsync(
                HOST + accountInfo,
                params,
                body,
                callback
        );
    }

    /**
     * Both nickname and avatar go into the body on every call, null values included, alongside the
     * token.
     */
    public static final void updateAccount(
            final String token,
            final String nickname,
            final String avatar,
            final OkHttpStringCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);

        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token);
        body.put("nickname", nickname);
        body.put("avatar", avatar);

        OkHttpUtils.postBodyAsync(
                HOST + updateAccount,
                params,
                body,
                callback
        );
    }

    /**
     * Creates a kid profile unless an identical one was accepted in the last two seconds.
     */
    public static final void addKid(
            final String token,
            final String nickname,
            final long birthday,
            final int sex,
            final String avatar,
            final OkHttpStringCallback callback
    ) {

        // The duplicate key is the MD5 of nickname, birthday, sex and avatar joined with no
        // separators. For example, "Amy", 1500000000000, 1, "a.png" hashes the text
        // "Amy15000000000001a.png". The token is not part of the key, so identical fields sent
        // under different accounts share one entry. A null nickname makes the StringBuffer
        // constructor throw NullPointerException before any request is sent, while a null avatar
        // is appended as "null".
        String key = StringTools.md5(
                new StringBuffer(nickname)
                        .append(birthday)
                        .append(sex)
                        .append(avatar)
                        .toString()
        );

        // reject the same submission repeated within 2 seconds
        Long firstTime = requestCachTime.get(key);
        long now = System.currentTimeMillis();
        // Example: a first call at t=10000 stores 10000. A repeat at t=11500 gives 1500 < 2000 and
        // is rejected, while one at t=12000 gives 2000 and goes through, storing 12000.
        if (firstTime != null && now - firstTime < 2 * 1000) {
            // A rejection is reported through onFail with code 404 and a message, and no network
            // call is made. With a null callback the request is dropped without any notice.
            if (callback != null) {
                callback.onFail(404, "请不要重复提交");
            }
            // Returning here leaves the stored time unchanged, so repeated rejected calls do not
            // extend the two-second window.
            return;
        } else {
            // The time is stored before the request is sent, so a request that later fails still
            // blocks an identical retry for two seconds.
            requestCachTime.put(key, now);
        }

        // Unlike most token calls here, the token goes only into params and not into the body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        HashMap<String, Object> body = new HashMap<>();
        body.put("nickname", nickname);
        body.put("birthday", birthday);
        body.put("sex", sex);
        body.put("avatar", avatar);

        OkHttpUtils.postBodyAsync(
                HOST + addkid,
                params,
                body,
                callback
        );
    }

    /**
     * Sends the full record for kidId every time, with no duplicate check, and the token goes only
     * into params.
     */
    public static final void updatekid(
            final String token,
            final long kidId,
            final String nickname,
            final long birthday,
            final int sex,
            final String avatar,
            final OkHttpStringCallback callback
    ) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        HashMap<String, Object> body = new HashMap<>();
        body.put("kidId", kidId);
        body.put("nickname", nickname);
        body.put("birthday", birthday);
        body.put("sex", sex);
        body.put("avatar", avatar);

        OkHttpUtils.postBodyAsync(
                HOST + updatekid,
                params,
                body,
                callback
        );
    }

    /**
     * The token is sent in both params and body, and the callback is typed for a KidBeanList.
     */
    public static final void kids(
            final String token,
            final OkHttpObjectCallback<KidBeanList> callback
    ) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token);

        OkHttpUtils.postBodyAsync(
                HOST + kids,
                params,
                body,
                callback
        );
    }

    /**
     * Sends kidId together with the token, and the token also goes into params.
     */
    public static final void switchkid(
            final String token,
            final long kidId,
            final OkHttpStringCallback callback
    ) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);

        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token);
        body.put("kidId", kidId);

        OkHttpUtils.postBodyAsync(
                HOST + switchkid,
                params,
                body,
                callback
        );
    }

    /**
     * A null token is replaced with an empty string, and null is passed as the body, so only the
     * params map is supplied.
     */
    public static final void configIndex(
            final String token,
            final OkHttpObjectCallback<HomeConfig> callback
    ) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token == null ? "" : token);

        OkHttpUtils.postBodyAsync(
                HOST + configIndex,
                params,
                null,
                callback
        );
    }

    /**
     * The kid id goes into the body under the key "kid", next to courseitemId and score. The token
     * goes only into params, and the callback is typed for HomeConfig.
     */
    public static final void kidStudy(
            final String token,
            final long kidId,
            final long courseitemId,
            final int score,
            final OkHttpObjectCallback<HomeConfig> callback
    ) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        HashMap<String, Object> body = new HashMap<>();
        body.put("kid", kidId);
        body.put("courseitemId", courseitemId);
        body.put("score", score);

        OkHttpUtils.postBodyAsync(
                HOST + kidStudy,
                params,
                body,
                callback
        );
    }
}
