/*
 * Extends BaseResult with one page of RelationData rows plus year, month, user name and paging
 * figures, all getter-only.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class NormRelationDataListBean extends BaseResult {
    // 年
    private String year;

    public String getYear() {
        return year;
    }

    // 月
    private String month;

    public String getMonth() {
        return month;
    }

    // 拜访员工名称
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    // 当前页
    private String now_page;

    /**
     * now_page, totalcount and total_pages are strings; a caller paging through results must parse
     * them and handle null.
     */
    public String getNow_page() {
        return now_page;
    }

    // 总条数
    private String totalcount;

    public String getTotalcount() {
        return totalcount;
    }

    // 总页数
    private String total_pages;

    public String getTotal_pages() {
        return total_pages;
    }

    private List<RelationData> relation;

    /**
     * Returns the stored list, possibly null.
     */
    public List<RelationData> getRelation() {
        return relation;
    }
}
