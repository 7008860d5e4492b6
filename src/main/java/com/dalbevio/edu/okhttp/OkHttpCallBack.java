/*
 * Base OkHttp callback that parses each reply with fastjson into ServerData and routes it by
 * result code to parseData, onFail, onNull or the AuthFailListener. Subclasses turn the raw data
 * object into their own type with getClassType, which reads the type argument bound by the runtime
 * subclass.
 */
package com.dalbevio.edu.okhttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @param <T> 正常时候返回的data数据类型
 */
public abstract class OkHttpCallBack<T> implements Callback {
    /**
     * Dereferenced without a check when the result code is 401, so it must be non-null for that
     * case.
     */
    protected AuthFailListener authFailListener;

    public OkHttpCallBack(AuthFailListener authFailListener) {
        this.authFailListener = authFailListener;
    }

    /**
     * Casts the bound type argument to Class, so it works only when that argument is a plain
     * class; a parameterized argument such as List<Foo> fails the cast.
     */
    protected Class<T> getClassType() {
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        Class<T> entityClass = (Class) pt.getActualTypeArguments()[0];
        return entityClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("=====net error======");
        e.printStackTrace();
        onFail(-1, "网络错误,请稍后再试!");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseStr = response.body().string();
        System.out.println("code:" + response.code());
        System.out.println("response:\n" + responseStr);
        if (responseStr == null || responseStr.length() < 2) {
            onNull("返回数据为空");
            return;
        }
        try {
            ServerData errorJson = JSON.parseObject(responseStr, ServerData.class);
            if (errorJson.getResultCode() == 0) {
                Object data = errorJson.getData();
                // Code 0 with a non-empty errorMsg still counts as failure and reaches onFail with
                // code 0.
                if (errorJson.getErrorMsg() != null && errorJson.getErrorMsg().length() > 0) {
                    onFail(errorJson.getResultCode(), errorJson.getErrorMsg());
                } else {
                    if (data == null) {
                        // At this point errorMsg is null or empty; only null gets the fallback
                        // text.
                        if (errorJson.getErrorMsg() != null) {
                            onNull(errorJson.getErrorMsg());
                        } else {
                            onNull("error:data null");
                        }

                    } else {
                        parseData(data);
                    }

                }
            } else if (!(errorJson.getResultCode() == 401)) {
                onFail(errorJson.getResultCode(), errorJson.getErrorMsg());
            }else{
                authFailListener.onAuthFail();
            }
        } catch (JSONException e) {
            // Only fastjson's JSONException is caught and reported as -3; network errors use -1.
            onFail(-3, e.getMessage());
        }

    }

    /**
     * 成功时候处理data数据
     *
     * @param data
     */
    public abstract void parseData(Object data);

    public abstract void onFail(int resultCode, String msg);

    public abstract void onNull(String msg);
}
