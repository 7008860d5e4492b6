/*
 * Middle level of the doctor tree: a titled node under a DoctorHosBean whose children are
 * DoctorPeopleBean rows. It reports item type 1, between the hospital's 0 and the doctor's 2.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

// department row of the doctor tree (DocBeanUtils.getDocData)
public class DoctorOfficesBean extends AbstractExpandableItem<DoctorPeopleBean> implements MultiItemEntity {
    private String title;

    public DoctorOfficesBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
