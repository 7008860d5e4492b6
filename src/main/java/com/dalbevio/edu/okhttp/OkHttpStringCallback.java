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
        // A String is passed as-is, since reserializing it would add JSON quotes.
        onSuccess(data instanceof String ? (String) data : JSON.toJSONString(data));
    }
    public abstract void onSuccess(String data);

    public abstract void onFail(int resultCode, String msg);
}
