/*
 * Task-list response that adds Task records to BaseResult. Each Task holds dates, a signature
 * flag, a required execution count, a matter code and the attached Upload files. Every value is a
 * string, so dates and counts must be parsed before any comparison or arithmetic.
 */
package com.dalbevio.edu.data;

import java.util.List;

// getTaskList
public class TaskBean extends BaseResult {
    private List<Task> task;

    public List<Task> getTask() {
        return task;
    }

    public static class Task {
        private String id;
        private String title;
        private String content;
        private String begin_date;
        private String end_date;
        private String signatured_flg;
        private String need_times;  // how many executions the task asks for
        private String matter_code;
        /**
         * Files attached to the task, each with a display name and a URL.
         */
        private List<Upload> upload;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getSignatured_flg() {
            return signatured_flg;
        }

        public String getNeed_times() {
            return need_times;
        }

        public String getMatter_code() {
            return matter_code;
        }

        public List<Upload> getUpload() {
            return upload;
        }
    }

    /**
     * Separate from UploadResult.Upload, which also carries an id and an update time.
     */
    public static class Upload {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
