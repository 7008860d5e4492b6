/*
 * A hospital header of item type 0 in the unanswered list; it expands to show its SsdmPatientBean
 * children, which are type 1.
 */
package com.dalbevio.edu.ssdm;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

// hospital row of the unanswered list
public class SsdmHosBean extends AbstractExpandableItem<SsdmPatientBean> implements MultiItemEntity {
    private String title;

    public SsdmHosBean(String title) {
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
