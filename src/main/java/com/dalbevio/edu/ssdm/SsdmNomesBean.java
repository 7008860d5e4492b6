/*
 * One hospital's name and its unanswered entries, which sit under the key doctor.
 */
package com.dalbevio.edu.ssdm;

import java.util.List;

// "hospital" of getUnansweredList
public class SsdmNomesBean {
    private String hospital_name;
    private List<SsdmPatientBean> doctor;

    public String getHospital_name() {
        return hospital_name;
    }

    public List<SsdmPatientBean> getDoctor() {
        return doctor;
    }
}
