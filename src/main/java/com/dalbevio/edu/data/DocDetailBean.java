/*
 * Holds a doctor's full detail on top of BaseResult's code, message and system_date. It carries
 * personal fields, the society, honor and tag name lists, and a nested WorkBean. Every field is a
 * string or a list of strings with only a getter. Each list getter hands out the stored list
 * itself, so a caller that edits it edits this bean.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getDoctorDetail
public class DocDetailBean extends BaseResult {
    private String id;
    private String name;
    private String sex;
    private String birthday;
    private String id_card_no;
    private String tel;
    private String mpno;
    private String email;
    private String skill;
    private String qualifications;
    private String qualifications_name;
    private String edu_qualifications;
    private String edu_qualifications_name;
    private List<String> society;
    private List<String> honor;
    /**
     * The doctor's place of work comes as a nested object, not flattened into this class.
     */
    private WorkBean work;
    /**
     * user_id and user_name are separate from the doctor's own id and name.
     */
    private String user_id;
    private String user_name;
    private List<String> tag_name_list;
    private String ssdm_flg;
    private String ssdm_qrcode_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public String getTel() {
        return tel;
    }

    public String getMpno() {
        return mpno;
    }

    public String getEmail() {
        return email;
    }

    public String getSkill() {
        return skill;
    }

    public String getQualifications() {
        return qualifications;
    }

    public String getQualifications_name() {
        return qualifications_name;
    }

    public String getEdu_qualifications() {
        return edu_qualifications;
    }

    public String getEdu_qualifications_name() {
        return edu_qualifications_name;
    }

    public List<String> getSociety() {
        return society;
    }

    public List<String> getHonor() {
        return honor;
    }

    public WorkBean getWork() {
        return work;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<String> getTag_name_list() {
        return tag_name_list;
    }

    public String getSsdm_flg() {
        return ssdm_flg;
    }

    public String getSsdm_qrcode_url() {
        return ssdm_qrcode_url;
    }

    /**
     * Carries hospital, department and duty twice each: hospital_id/hospital_name,
     * department_id/department_name and duty/duty_name. DocWorkUpdataBean uses the same keys
     * hospital_id, department_id and duty, without the names.
     */
    public static class WorkBean {
        private String hospital_id;
        private String hospital_name;
        private String department_id;
        private String department_name;
        private String duty;
        private String duty_name;

        public String getHospital_id() {
            return hospital_id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getDuty() {
            return duty;
        }

        public String getDuty_name() {
            return duty_name;
        }
    }
}
