package com.dalbevio.edu.okhttp;

import com.alibaba.fastjson.JSON;

/**
 * data数据为一个字符串时使用
 * 这种情况下，当成功获取到该字符串时，调用onSuccess(data)
 */
public abstract class OkHttpStringCallback extends OkHttpCallBack {
    public OkHttpStringCallback(AuthFailListener authFailListener) {
        super(authFailListener);
    }

    @Override
    public void parseData(Object data) {
        // Reserializing adds JSON quotes when data is a String, so abc arrives as "abc".
        onSuccess(JSON.toJSONString(data));
    }
    public abstract void onSuccess(String data);

    public abstract void onFail(int resultCode, String msg);
}
