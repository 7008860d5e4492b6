/*
 * One shared instance holds the subscriber list. register adds a listener once and then calls
 * TimeManage.startTime. setDelay only forwards to TimeManage and returns this, so it can be
 * chained before register.
 */
package com.dalbevio.edu.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时订阅管理: 订阅者由TimeManage按delay间隔回调oneSecond()
 */
public class SubscribeTimeManage {
    private static final SubscribeTimeManage instance = new SubscribeTimeManage();
    private final List<OnTimeListener> subscribeList = new ArrayList<>();

    public static SubscribeTimeManage getInstance() {
        return instance;
    }

    public List<OnTimeListener> getSubscribeList() {
        // The live list itself is returned, so callers see and can change the registered set
        // directly.
        return subscribeList;
    }

    public SubscribeTimeManage setDelay(long delay) {
        TimeManage.getInstance().setDelay(delay);
        return this;
    }

    public void register(OnTimeListener listener) {
        // A duplicate is not added again, yet startTime is still called on every register,
        // including a repeated one.
        if (!subscribeList.contains(listener)) subscribeList.add(listener);
        TimeManage.getInstance().startTime();
    }

    public void unregister(OnTimeListener listener) {
        // Removing even the last listener makes no call into TimeManage from here.
        subscribeList.remove(listener);
    }

    public interface OnTimeListener {
        void oneSecond();
    }
}
