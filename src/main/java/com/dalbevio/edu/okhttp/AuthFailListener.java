/*
 * OkHttpCallBack calls this instead of onFail when the result code is 401.
 */
package com.dalbevio.edu.okhttp;

public interface AuthFailListener {
    /**
     * 回调接口
     */
    public void onAuthFail();
}
