/*
 * Holds the form fields for one request, starting with fields every server call carries.
 * setBaseHttp creates a new map with the app id, stored version code, timestamp, OS type and a
 * vkey derived from that timestamp. The no-argument constructor then adds the operator, manage
 * flag, device id and push registration id, while the boolean constructor stops after the base
 * fields.
 */
package com.dalbevio.edu.questionnaire;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.raizlabs.android.dbflow.StringUtils;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.utils.EncryptUtil;

import java.util.HashMap;

public class HttpBaseParm {
    HashMap<String, Object> args;

    /**
     * 设置基础http请求参数
     */
    public void setBaseHttp() {

        long ts = System.currentTimeMillis();
        // A fixed code is used when none is stored.
        int versionCode = (int) Hawk.get("versionCode", 10200);

        args = new HashMap<>();
        args.put("actid", "SAMPLECO");
        args.put("version", versionCode);
        args.put("ts", ts);
        args.put("os_type", "2");
        // The vkey is derived from the same ts value that is sent.
        String vkey = EncryptUtil.getVKey(String.valueOf(ts));
        args.put("vkey", vkey);


    }


    public HttpBaseParm() {
        // Must run first, because it creates the map that the puts below fill.
        setBaseHttp();
        args.put("operator_id", Hawk.get("operator", ""));
        args.put("manage_flag", Hawk.get("manage", ""));
        String deviceId = (String) Hawk.get("deviceId");

        // A missing or empty device id is sent as an empty string.
        if (StringUtils.isNullOrEmpty(deviceId)) {
            deviceId = "";
        }
        args.put("equi_no", deviceId);
        args.put("jiguang_registration_id", JPushInterface.getRegistrationID(CRMApplication.getInstance()));
    }

    public HttpBaseParm(boolean b) {
        setBaseHttp();
    }

    public void add(String key, Object value) {
        // A repeated key overwrites the earlier value, base fields included.
        args.put(key, value);
    }

    public HashMap<String, Object> getArgs() {
        return args;
    }

    public void setArgs(HashMap<String, Object> args) {
        // Replaces the whole map, so the base fields are gone unless the new map holds them.
        this.args = args;
    }
}
