/*
 * Handles replies whose data is one JSON object, parsed with fastjson into the bound T; when T is
 * NullData, data is ignored and onSuccess receives a new NullData.
 */
package com.dalbevio.edu.okhttp;

import com.alibaba.fastjson.JSON;

public abstract class OkHttpObjectCallback<T> extends OkHttpCallBack<T> {
    public OkHttpObjectCallback(AuthFailListener authFailListener) {
        super(authFailListener);
    }

    @Override
    public void parseData(Object data) {
        if (getClassType() == NullData.class) {
            this.onSuccess((T) new NullData());
        } else {
            this.onSuccess(JSON.parseObject(String.valueOf(data), getClassType()));
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(int resultCode, String msg);
}
