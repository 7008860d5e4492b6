/*
 * Extends BaseResult with one show-type string that has a getter but no setter.
 */
package com.dalbevio.edu.data;

public class MorningVisitDefaultPageResult extends BaseResult {
    // 晨访展示类型
    private String show_type;

    public String getShow_type() {
        return show_type;
    }
}
