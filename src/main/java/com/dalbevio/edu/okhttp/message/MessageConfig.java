/*
 * Sends the message-centre requests: the new-message count check, the message list and marking one
 * message read. Each method reads the current user id from the LoginBean stored in Hawk under
 * "loginbean", adds its own fields to a fresh HttpBaseParm and posts them with
 * OkHttpUtils.postAsync. The result arrives only through the passed okhttp3 Callback.
 */
package com.dalbevio.edu.okhttp.message;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.raizlabs.android.dbflow.StringUtils;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.OkHttpUtils;
import com.dalbevio.edu.questionnaire.HttpBaseParm;

import okhttp3.Callback;

public class MessageConfig {

    public static final void getNewMessageCount(String jiguang_registration_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        String user_id = ((LoginBean) Hawk.get("loginbean")).getId();
        String equi_no = (String) Hawk.get("deviceId");
        Log.e("===", "设备号" + equi_no);
        // A device id that was never saved in Hawk comes back null; it is replaced with an empty
        // string, so the equi_no field is still sent, just blank.
        if (StringUtils.isNullOrEmpty(equi_no)) {
            equi_no = "";
        }
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("equi_no", equi_no);
        // The registration id is passed through exactly as the caller gives it, with no empty
        // check like the one equi_no gets.
        httpBaseParm.add("jiguang_registration_id", jiguang_registration_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getNewMessageCount", httpBaseParm.getArgs(), callback);
    }

    public static final void getMessageList(String last_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        String user_id = ((LoginBean) Hawk.get("loginbean")).getId();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("last_id", last_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/getMessageList", httpBaseParm.getArgs(), callback);
    }

    public static final void readMessage(String message_id, Callback callback) {
        HttpBaseParm httpBaseParm = new HttpBaseParm();
        String user_id = ((LoginBean) Hawk.get("loginbean")).getId();
        httpBaseParm.add("user_id", user_id);
        httpBaseParm.add("message_id", message_id);
        OkHttpUtils.postAsync("https://crm.company.example/CrmAPI/V2/readMessage", httpBaseParm.getArgs(), callback);
    }
}
