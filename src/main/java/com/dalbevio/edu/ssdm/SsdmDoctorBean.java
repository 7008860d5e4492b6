/*
 * Carries patient counts: totals across all doctors plus one DoctorBean per doctor with that
 * doctor's own counts, on top of the fields BaseResult adds.
 */
package com.dalbevio.edu.ssdm;

import com.dalbevio.edu.data.BaseResult;
import java.util.List;

// getPatientCountList
public class SsdmDoctorBean extends BaseResult {
    /**
     * Counts arrive as strings, so any arithmetic or comparison must parse them first.
     */
    private String general_patients_count_total;
    private String effective_patients_count_total;
    private List<DoctorBean> doctor;

    public String getGeneral_patients_count_total() {
        return general_patients_count_total;
    }

    public String getEffective_patients_count_total() {
        return effective_patients_count_total;
    }

    public List<DoctorBean> getDoctor() {
        return doctor;
    }

    /**
     * One doctor's id and name with two counts, general and effective, also as strings.
     */
    public static class DoctorBean {
        private String doctor_id;
        private String doctor_name;
        private String general_patients_count;
        private String effective_patients_count;

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getGeneral_patients_count() {
            return general_patients_count;
        }

        public String getEffective_patients_count() {
            return effective_patients_count;
        }
    }
}
