/*
 * Runs a repeating tick on a Handler shared through one lazily created instance. startTime posts
 * the first message. Each handled message calls oneSecond on every listener held by
 * SubscribeTimeManage, then posts the next message after the delay minus the time those listeners
 * took. The loop stops itself once the subscriber list is empty and clears isRuning, so a later
 * startTime can restart it.
 */
package com.dalbevio.edu.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/*
* 公共时间管理器
* */
public class TimeManage {
    private  boolean isRuning = false;
    private long stratTime;
    private long endTime;
    private long delay = 1000;

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * then and never again.
     */
    private static class SingletonHolder {
        public static final TimeManage instance = new TimeManage();
    }

    public static TimeManage getInstance() {
        return TimeManage.SingletonHolder.instance;
    }

    public TimeManage setDelay(long delay) {
        this.delay = delay;
        return TimeManage.SingletonHolder.instance;

    }

    public boolean isRuning() {
        return isRuning;
    }

    public void startTime() {
        // Without this guard a second call would post another message and start a second loop
        // alongside the first.
        if (isRuning) {
            return;
        }
        isRuning = true;
        handleProgress.sendEmptyMessage(0);
        Log.i("TimeManage", "定时器启动");

    }

    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stratTime = System.currentTimeMillis();
            //处理业务逻辑。
            processSubscribe();
            endTime = System.currentTimeMillis();
            if (isRuning) {
                // Subtracting the listeners' run time keeps ticks near a fixed period: with delay
                // 1000 and listeners taking 30 ms, the next tick comes 970 ms later.
                handleProgress.sendEmptyMessageDelayed(0, delay - (endTime - stratTime));
            }
        }
    };

    /**
     * 遍历通知所有订阅者。
     */
    private void processSubscribe() {
        if (SubscribeTimeManage.getInstance().getSubscribeList().size() == 0) {
            isRuning = false;
            Log.i("TimeManage", "没有订阅者，定时器自动关闭");
            return;
        }
        for (int i = 0; i < SubscribeTimeManage.getInstance().getSubscribeList().size(); i++) {
            SubscribeTimeManage.OnTimeListener onTimeManage = (SubscribeTimeManage.OnTimeListener) SubscribeTimeManage.getInstance().getSubscribeList().get(i);
            onTimeManage.oneSecond();

        }


    }


}
