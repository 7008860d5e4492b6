/*
 * Writable counterpart of DocDetailBean.WorkBean holding only hospital_id, department_id and duty,
 * with no name fields. duty has a setter but no getter, so it is only ever written here.
 */
package com.dalbevio.edu.data;

// the "work" JSON sent by addDoctor / modifyDoctor
public class DocWorkUpdataBean {
    private String hospital_id;
    private String department_id;
    private String duty;

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }
}
