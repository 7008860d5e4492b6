/*
 * Value object carrying an ErrorType, ERROR_SESSION by default or the constructor's argument, read
 * through getType. The nested enum lists session, network, interrupted-connection and other
 * errors.
 */
package com.dalbevio.edu.okhttp;

import android.content.Context;

public final class ErrorEvent {
    private ErrorType type;

    public ErrorEvent() {
        this.type = ErrorType.ERROR_SESSION;
    }

    public ErrorEvent(ErrorType type) {
        this.type = ErrorType.ERROR_SESSION;
        this.type = type;
    }

    public ErrorType getType() {
        return this.type;
    }

    public void handleError(Context context) {
        switch (type) {
            case ERROR_SESSION:
                break;
            case ERROR_NET:
                break;
        }
    }

    /**
     * 错误类型定义
     */
    public enum ErrorType {
        /**
         * 会话过期错误
         */
        ERROR_SESSION,
        /**
         * 网络错误
         */
        ERROR_NET,

        /**
         *网络连接中断
         */
        ERROR_NET_CANCEL,
        /**
         * 其他错误
         */
        ERROR_OTHER
    }
}
