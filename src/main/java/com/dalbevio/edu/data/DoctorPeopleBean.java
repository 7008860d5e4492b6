/*
 * Leaf row of the doctor tree with item type 2 and no children, holding an id, names, hospital,
 * department and a tag list.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

// a doctor ("doctor" of getDoctorList) or a doctor's feedback ("feedback" of getQuestionnaireFeedbackList)
public class DoctorPeopleBean implements MultiItemEntity, Serializable {
    /**
     * Implementing Serializable lets a row travel in an Intent or Bundle. Every field, including
     * the list at runtime, must stay serializable for that to work.
     */
    private String id;
    private String name;
    private String doctor_name;
    private String hospital_name;
    private String department_name;
    private List<String> tag_name_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public List<String> getTag_name_list() {
        return tag_name_list;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
