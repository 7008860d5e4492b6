/*
 * Base OkHttp callback for the CRM API that turns each JSON reply into one of three subclass
 * hooks: parseData with the deserialized payload, onFail with a string code and message, or onNull
 * for an empty body. Each reply must carry code, message and system_date, and the value under the
 * key passed as jsonText is read with Gson into the subclass's type argument. Unless noOut is set,
 * the reply's system_date must match the one stored in Hawk. A date mismatch or code 9 can log the
 * user out by clearing stored credentials and opening LoginActivity.
 */
package com.dalbevio.edu.okhttp;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.utils.CrmSelectPicker;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CrmOkHttpCallBack<T> implements Callback {
    /**
     * Key of the reply field whose value becomes T; a missing key throws JSONException and ends in
     * onFail with code -3.
     */
    String jsonText;
    /**
     * When true, the system_date comparison with Hawk is skipped and the reply is handled by its
     * code alone.
     */
    boolean noOut;

    public CrmOkHttpCallBack(String jsonText) {
        this.jsonText = jsonText;
    }

    public CrmOkHttpCallBack(String jsonText, boolean noOut) {
        this.jsonText = jsonText;
        this.noOut = noOut;
    }

    /**
     * Reads T from the runtime class's generic superclass, so callers must instantiate a subclass
     * that binds T, such as an anonymous subclass; with a raw subclass the cast throws. Returning
     * a Type rather than a Class keeps arguments like List<Foo> intact for Gson.
     */
    protected Type getClassType() {
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        return pt.getActualTypeArguments()[0];
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("=====net error======");
        e.printStackTrace();
        // Transport errors use "-1", apart from server codes and from the "-3" used for parse
        // failures.
        onFail("-1", "网络错误,请稍后再试!");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp's body can be consumed only once, so the string is kept for both logging and
        // parsing; under two characters it cannot be a JSON object and goes to onNull.
        String responseStr = response.body().string();
        System.out.println("code:" + response.code());
        System.out.println("response:\n" + responseStr);

        if (responseStr == null || responseStr.length() < 2) {
            onNull("返回数据为空");
            return;
        }
        try {
            Log.d("httpback", "onResponse: " + responseStr);
            JSONObject jsonObject = new JSONObject(responseStr);
            // getString throws JSONException when code, message or system_date is absent, which
            // ends in onFail("-3", ...).
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            String curSystem_date = jsonObject.getString("system_date");
            // Stored globally before any branch, so rejected and failed replies also update the
            // app-wide date.
            CRMApplication.system_date = curSystem_date;
            if (!noOut) {

                // Any difference from the date saved in Hawk, including nothing saved at all,
                // takes the logout branch.
                if (curSystem_date.equals(Hawk.get("system_date"))) {
                    // Code 0 means success. Any other code reaches onFail; code 9 first calls
                    // outLogin, which logs the user out when the app is in the background.
                    if ("0".equals(code)) {
                        // If the field holds JSON null, toString gives "null" and Gson returns
                        // null, so parseData can receive null.
                        String json = jsonObject.get(jsonText).toString();
                        Gson gson = new Gson();
                        T t = gson.fromJson(json, getClassType());
                        parseData(t);
                    } else {
                        if ("9".equals(code)) {
                            Log.e("999999", "outLogin");
                            outLogin();
                        }
                        onFail(code, message);
                    }
                } else {
                    // The redirect happens only when the app is not in the foreground; otherwise
                    // this branch calls no hook for the reply.
                    if (CrmSelectPicker.isForeground(CRMApplication.getInstance()) == false) {
                        Intent intent = new Intent(CRMApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        CRMApplication.getInstance().getApplicationContext().startActivity(intent);
                        Hawk.delete("username");
                        Hawk.delete("password");
                        // The "out" marker differs from the "repeated_login" marker set by
                        // outLogin, so each of the two logout paths can be told apart.
                        Hawk.put("out", "out");
                    }
                }
            } else {
                // Same code handling as the date-checked branch, without the date comparison.
                if ("0".equals(code)) {
                    String json = jsonObject.get(jsonText).toString();
                    Gson gson = new Gson();
                    T t = gson.fromJson(json, getClassType());
                    parseData(t);
                } else {
                    if ("9".equals(code)) {
                        Log.e("999999", "outLogin");
                        outLogin();
                    }
                    onFail(code, message);
                }

            }

        } catch (JSONException e) {
            // Both org.json and Gson parse failures map to "-3" with the parser's message.
            onFail("-3", e.getMessage());
        } catch (JsonParseException e) {
            onFail("-3", e.getMessage());
        }

    }

    //在其他地方登陆
    protected void outLogin() {
        // Redirects only when the app is in the background; the caller still runs onFail
        // afterwards in either case.
        if (CrmSelectPicker.isForeground(CRMApplication.getInstance()) == false) {
            Intent intent = new Intent(CRMApplication.getInstance(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            CRMApplication.getInstance().getApplicationContext().startActivity(intent);
            Log.e("outLogin", "outLogin");
            Hawk.delete("username");
            Hawk.delete("password");
            Hawk.put("repeated_login", "repeated_login");
        }
    }

    public abstract void onFail(String code, String message);

    public abstract void onNull(String message);

    public abstract void parseData(T t);
}
