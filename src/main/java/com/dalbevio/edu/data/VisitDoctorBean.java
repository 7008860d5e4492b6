/*
 * Doctor-list response that adds a message code and Doctor entries to BaseResult. Each Doctor is
 * also a list row whose type is the settable level field. Because of this, one list can mix rows
 * with different layouts just by giving Doctor objects different levels.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class VisitDoctorBean extends BaseResult {
    private String message_code;
    private List<Doctor> doctor;

    public String getMessage_code() {
        return message_code;
    }

    public List<Doctor> getDoctor() {
        return doctor;
    }

    public static class Doctor implements MultiItemEntity {
        private String id;
        private String name;
        private String hospital_name;
        private String department_name;
        private List<String> tag_name_list;
        private int level;  // row type in the doctor lists

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        /**
         * Hospital and department names can be overwritten after parsing, unlike the other fields.
         */
        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public List<String> getTag_name_list() {
            return tag_name_list;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public int getItemType() {
            // Returns level unchanged. As an int field it is 0 until setLevel is called.
            return level;
        }
    }
}
