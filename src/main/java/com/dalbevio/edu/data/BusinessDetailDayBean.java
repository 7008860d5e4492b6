/*
 * One day's entry: a date and its count, both kept as strings.
 */
package com.dalbevio.edu.data;

public class BusinessDetailDayBean {
    private String date;
    private String count;

    public String getDate() {
        return date;
    }

    public String getCount() {
        return count;
    }
}
