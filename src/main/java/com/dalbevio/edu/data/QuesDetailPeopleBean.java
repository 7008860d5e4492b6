/*
 * Read-only person row used as the child level under QuesDetailGroupBean headers. One class serves
 * both a doctor record and another user's feedback, so each instance fills only the fields of its
 * kind. It has no setters and no constructor arguments, so its private fields can only be filled
 * by reflection-based mapping such as a JSON parser.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

// a doctor ("doctor" of getQuestionnaireDoctorList / getDoctorList4Filter) or a feedback of another user ("feedback")
public class QuesDetailPeopleBean implements MultiItemEntity, Serializable {
    /**
     * Serializable lets a whole row be put into an Intent or Bundle.
     */
    private String id;
    private String name;
    private String doctor_name;
    private String hospital_id;
    private String hospital_name;
    private String department_id;
    private String department_name;
    private List<String> tag_name_list;
    private String user_name;
    private String usergroup_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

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

    public List<String> getTag_name_list() {
        return tag_name_list;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUsergroup_name() {
        return usergroup_name;
    }

    @Override
    public int getItemType() {
        // A fixed type of 1 marks a child row, which keeps it apart from the type 0 that group
        // headers return.
        return 1;
    }
}
