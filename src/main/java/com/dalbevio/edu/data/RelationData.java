/*
 * One row of location, hospital, doctor and salesman names plus tag names, all read through
 * getters with no setters.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class RelationData {
    // 所在省份
    private String province_name;

    public String getProvince_name() {
        return province_name;
    }

    // 所在城市
    private String city_name;

    public String getCity_name() {
        return city_name;
    }

    // 医院
    private String hospital_name;

    public String getHospital_name() {
        return hospital_name;
    }

    // 姓名
    private String doctor_name;

    public String getDoctor_name() {
        return doctor_name;
    }

    // 客代姓名
    private String salesman_user_name;

    public String getSalesman_user_name() {
        return salesman_user_name;
    }

    // 标签名字
    private List<String> tag_name_list;

    /**
     * Returns the stored tag list, possibly null; the reference is handed out directly, so changes
     * a caller makes reach this object.
     */
    public List<String> getTag_name_list() {
        return tag_name_list;
    }
}
