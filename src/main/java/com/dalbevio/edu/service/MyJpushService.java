/*
 * Receives JPush SDK callbacks for tag, alias, mobile-number, custom-message, notification and
 * in-app-message events. Each override except onNotifyMessageOpened first defers to the base class
 * and then logs. onNotifyMessageOpened handles taps on notifications. With no login bean stored in
 * Hawk under Constants.LOGINBEAN, it falls back to the SDK's default handling. Otherwise it reads
 * jpush_type from the notification extras and launches MainActivity with that value as an intent
 * extra.
 */
package com.dalbevio.edu.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalbevio.edu.data.Constants;
import com.dalbevio.edu.ui.MainActivity;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushService extends JPushMessageService {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.d("MyJpushService: ", "标签操作回调");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Log.d("MyJpushService: ", "查询标签绑定状态回调");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d("MyJpushService: ", "别名操作回调");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Log.d("MyJpushService: ", "设置手机号码回调");
    }

    //自定义消息回调
    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);
        Log.e("MyJpushService", "自定义消息回调");
    }

    //通知消息回调
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.e("MyJpushService", "收到通知回调" + message.toString());
    }

    //通知消息打开点击回调
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("MyJpushService", "点击通知回调" + message.toString());
        // A missing login bean is treated as logged out, so only the SDK default open handling
        // runs.
        if (Hawk.get(Constants.LOGINBEAN) == null) {
            super.onNotifyMessageOpened(context, message);
            return;
        }
        //已登录时打开通知附加字段jpush_type指定的页面
        int jpushType = -1;
        try {
            if (message.notificationExtras != null) {
                jpushType = new JSONObject(message.notificationExtras).optInt("jpush_type", -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base method is not called on this path, so the SDK's default open action is replaced
        // by this launch. NEW_TASK is needed because the callback context is not an Activity.
        context.startActivity(new Intent(context, MainActivity.class).putExtra("jpush_type", jpushType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    //应用内消息展示回调
    @Override
    public void onInAppMessageShow(Context context, NotificationMessage message) {
        super.onInAppMessageShow(context, message);
        Log.e("MyJpushService", "应用内消息展示回调");
    }

    //应用内消息点击回调
    @Override
    public void onInAppMessageClick(Context context, NotificationMessage message) {
        super.onInAppMessageClick(context, message);
        Log.e("MyJpushService", "应用内消息点击回调");
    }

}
