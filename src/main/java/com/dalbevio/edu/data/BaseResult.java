/*
 * Common fields extended by every answer class: code, message and the server's system_date, all
 * strings.
 */
package com.dalbevio.edu.data;

public class BaseResult {
    private String code;
    private String message;
    private String system_date;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSystem_date() {
        return system_date;
    }
}
