/*
 * Header row of an expandable two-level list. As an AbstractExpandableItem it holds
 * QuesDetailPeopleBean children, and its fixed item type 0 sets it apart from them, since they
 * return 1.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

// group row (hospital or user group) built by DocBeanUtils
public class QuesDetailGroupBean extends AbstractExpandableItem<QuesDetailPeopleBean> implements MultiItemEntity {
    private String title;

    public QuesDetailGroupBean(String title) {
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
