/*
 * Top level of the expandable doctor tree: a titled node whose children are DoctorOfficesBean
 * rows. It reports item type 0, which tells it apart from the lower levels' types 1 and 2.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

// hospital row of the doctor tree (DocBeanUtils.getDocData)
public class DoctorHosBean extends AbstractExpandableItem<DoctorOfficesBean> implements MultiItemEntity {
    private String title;

    public DoctorHosBean(String title) {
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
