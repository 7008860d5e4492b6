/*
 * Plain holder for the response envelope: a numeric result code, an untyped data payload and an
 * error message, filled by setters and read by getters.
 */
package com.dalbevio.edu.okhttp;

/**
 * {resultCode, data, errorMsg} envelope read by OkHttpCallBack.
 */
public class ServerData {
    private int resultCode;
    /**
     * Typed as Object, so the payload's shape is left to whoever reads it.
     */
    private Object data;
    private String errorMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
