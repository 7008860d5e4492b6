/*
 * File-list response that adds Upload entries to BaseResult, each with an id, name, URL and update
 * time as strings. This Upload type is separate from TaskBean.Upload, which has only a name and a
 * URL.
 */
package com.dalbevio.edu.data;

import java.util.List;

// the files of a training folder
public class UploadResult extends BaseResult {
    private List<Upload> upload;

    public List<Upload> getUpload() {
        return upload;
    }

    public static class Upload {
        private String id;
        private String name;
        private String url;
        private String update_datetime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUpdate_datetime() {
            return update_datetime;
        }
    }
}
