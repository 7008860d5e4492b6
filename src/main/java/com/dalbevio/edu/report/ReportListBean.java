/*
 * Holds one report as read from the server: author, type name, time and content, plus its
 * customers, readers and uploaded files as nested lists. No setters or constructors are shown, so
 * the fields are only read through the getters. The nested types are Serializable too, which Java
 * serialization of the whole report requires.
 */
package com.dalbevio.edu.report;

import java.io.Serializable;
import java.util.List;

// "report" of getReportList
public class ReportListBean implements Serializable {
    private String id;
    private String user_id;
    private String user_name;
    private String report_type_name;
    private String datetime;
    private String content;
    /**
     * Customers named in the report, each carrying only a doctor_name.
     */
    private List<ReportdrBean> reportdr;
    /**
     * ReportContentAdapter uses this list only for its size: any entry marks the report read.
     */
    private List<ReportreadBean> reportread;
    /**
     * Each entry's url feeds the thumbnail grid.
     */
    private List<UploadBean> upload;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getReport_type_name() {
        return report_type_name;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getContent() {
        return content;
    }

    public List<ReportdrBean> getReportdr() {
        return reportdr;
    }

    public List<ReportreadBean> getReportread() {
        return reportread;
    }

    public List<UploadBean> getUpload() {
        return upload;
    }

    public static class ReportdrBean implements Serializable {
        private String doctor_name;

        public String getDoctor_name() {
            return doctor_name;
        }
    }

    /**
     * One reader of the report, by user id and name.
     */
    public static class ReportreadBean implements Serializable {
        private String read_user_id;
        private String read_user_name;

        public String getRead_user_id() {
            return read_user_id;
        }

        public String getRead_user_name() {
            return read_user_name;
        }
    }

    public static class UploadBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
