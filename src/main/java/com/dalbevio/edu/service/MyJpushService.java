package com.dalbevio.edu.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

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
        super.onNotifyMessageOpened(context, message);
        Log.e("MyJpushService", "点击通知回调" + message.toString());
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
