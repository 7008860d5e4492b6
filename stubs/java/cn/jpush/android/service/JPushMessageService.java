// Stand-in for the JPush SDK's JPushMessageService: a Service that turns the intents JPushInterface sends into
// the callbacks the app overrides. Opening a notification opens the app's launcher activity.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageService extends Service {
    /** The intent-filter action the app's subclass declares in the manifest. */
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            String content = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            switch (intent.getAction()) {
                case JPushInterface.ACTION_MESSAGE_RECEIVED:
                    onMessage(this, new CustomMessage(title, content, extras));
                    break;
                case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                    onNotifyMessageArrived(this, new NotificationMessage(title, content, extras));
                    break;
                case JPushInterface.ACTION_NOTIFICATION_OPENED:
                    onNotifyMessageOpened(this, new NotificationMessage(title, content, extras));
                    break;
                case JPushInterface.ACTION_ALIAS_RESULT:
                    // The error code is always 0 here because no server takes part, whereas the
                    // JPush SDK passes the result code of the alias operation.
                    onAliasOperatorResult(this, new JPushMessage(intent.getStringExtra(JPushInterface.EXTRA_ALIAS),
                            intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0), 0));
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onInAppMessageShow(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }
}
