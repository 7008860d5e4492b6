/*
 * Handles replies whose data is a JSON array: parseData turns data into a string and parses it
 * into a List of T, where T comes from the concrete subclass's binding.
 */
package com.dalbevio.edu.okhttp;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.List;

public abstract class OkHttpListCallback<T> extends OkHttpCallBack {
    public OkHttpListCallback(AuthFailListener authFailListener) {
        super(authFailListener);
    }

    @Override
    public void parseData(Object data) {
        Log.e("JSON", "json:" + data);
        onSuccess(JSON.parseArray(String.valueOf(data), getClassType()));
    }

    public abstract void onSuccess(List<T> data);

    public abstract void onFail(int resultCode, String msg);

}
