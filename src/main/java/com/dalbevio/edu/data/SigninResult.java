/*
 * Sign-in response that adds begin time, end time and length to BaseResult, all as unparsed
 * strings that callers must convert.
 */
package com.dalbevio.edu.data;

public class SigninResult extends BaseResult {
    private String begin_datetime;
    private String end_datetime;
    private String time_length;  // seconds

    public String getBegin_datetime() {
        return begin_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public String getTime_length() {
        return time_length;
    }
}
