/*
 * One unanswered entry whose name, time and type are fixed at construction; as item type 1 it sits
 * below an SsdmHosBean header of type 0.
 */
package com.dalbevio.edu.ssdm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// an unanswered consultation
public class SsdmPatientBean implements MultiItemEntity {
    private String name;
    private String time;
    private String type;

    public SsdmPatientBean(String name, String time, String type) {
        this.name = name;
        this.time = time;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
