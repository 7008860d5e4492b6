/*
 * Hospital detail on top of BaseResult: name, address, phone, province and city codes, city name,
 * a user group and the hospital's departments. Only province_code and city_code can change after
 * parsing; every other top-level field is read-only.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getHospitalDetail (and the answers of add/modify hospital and doctor)
public class HosDetailBean extends BaseResult {
    private String name;
    private String addr;
    private String tel;
    private String province_code;
    private String city_code;
    private String city_name;
    private String usergroup_id;
    private String usergroup_name;
    /**
     * DepartmentBean here means the nested class below. It shadows the package's own
     * DepartmentBean of the same shape, and the nested one adds setters.
     */
    private List<DepartmentBean> department;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince_code() {
        return province_code;
    }

    /**
     * Changing a code leaves city_name as it was, so the code and the name can disagree
     * afterwards.
     */
    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getUsergroup_id() {
        return usergroup_id;
    }

    public String getUsergroup_name() {
        return usergroup_name;
    }

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public static class DepartmentBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
