/*
 * Read-only key/value pair of strings, exposed through getters only.
 */
package com.dalbevio.edu.data;

public class BusinessCzpTagBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
