/*
 * Expandable titled node whose children are VisitDoctorBean.Doctor entries. Its title is fixed at
 * construction, and it reports item type 0, the same value as DoctorHosBean.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

// hospital row of the doctor search list
public class DoctorHosptialBean extends AbstractExpandableItem<VisitDoctorBean.Doctor> implements MultiItemEntity {
    private String title;

    public DoctorHosptialBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
