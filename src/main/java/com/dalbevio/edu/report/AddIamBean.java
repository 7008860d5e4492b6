package com.dalbevio.edu.report;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// a picked image of an image question (item type 0); ImaAddBean is the add tile
public class AddIamBean implements MultiItemEntity {
    private String imaPath;
    private String fileId;  // upload_id once uploaded

    public AddIamBean(String imaPath) {
        this.imaPath = imaPath;
    }

    public String getImaPath() {
        return imaPath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public static class ImaAddBean implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
