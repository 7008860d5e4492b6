/*
 * Response for one visit plan that adds to BaseResult the place, address, two coordinate strings,
 * sign-in times and one PlandetailBean per doctor. PlandetailBean is also a list row whose type is
 * parsed from hospital_id. Callers that flatten the plan into header and doctor rows therefore
 * overwrite hospital_id with a type number. PlanmatterBean reuses the ExecutePlan.PlanMatter
 * fields unchanged.
 */
package com.dalbevio.edu.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class VisitPlanBean extends BaseResult {
    private String id;
    private String date;
    private String place_name;
    private String addr;
    private String latitude_gaode;
    private String longitude_gaode;
    private Signin signin;
    private List<PlandetailBean> plandetail;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getAddr() {
        return addr;
    }

    public String getLatitude_gaode() {
        return latitude_gaode;
    }

    /**
     * The coordinates have setters, so they can be replaced after parsing. They remain strings and
     * must be parsed before being used as numbers.
     */
    public void setLatitude_gaode(String latitude_gaode) {
        this.latitude_gaode = latitude_gaode;
    }

    public String getLongitude_gaode() {
        return longitude_gaode;
    }

    public void setLongitude_gaode(String longitude_gaode) {
        this.longitude_gaode = longitude_gaode;
    }

    public Signin getSignin() {
        return signin;
    }

    public List<PlandetailBean> getPlandetail() {
        return plandetail;
    }

    /**
     * Sign-in data of this plan, with the same three fields as SigninResult.
     */
    public static class Signin {
        private String begin_datetime;
        private String end_datetime;
        private String time_length;  // seconds

        public String getBegin_datetime() {
            return begin_datetime;
        }

        /**
         * begin_datetime is the only sign-in field that has a setter.
         */
        public void setBegin_datetime(String begin_datetime) {
            this.begin_datetime = begin_datetime;
        }

        public String getEnd_datetime() {
            return end_datetime;
        }

        public String getTime_length() {
            return time_length;
        }
    }

    public static class PlandetailBean implements MultiItemEntity {
        private String id;
        private String hospital_id;  // ExecutePlanActivity reuses it as the row type: 1 department header, 2 doctor
        private String hospital_name;
        private String department_name;
        private String doctor_id;
        private String doctor_name;
        private String content;
        private String innovation;
        private String report;
        private String medicine;
        private String remark;  // MatterDetailsActivity passes the index of the shown matter here
        private List<String> tag_name_list;
        private List<PlanmatterBean> planmatter;

        public String getId() {
            return id;
        }

        /**
         * Writing a row type here changes getItemType, and the original hospital id of this object
         * is lost.
         */
        public void setHospital_id(String hospital_id) {
            this.hospital_id = hospital_id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getContent() {
            return content;
        }

        public String getInnovation() {
            return innovation;
        }

        public String getReport() {
            return report;
        }

        public String getMedicine() {
            return medicine;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getTag_name_list() {
            return tag_name_list;
        }

        public List<PlanmatterBean> getPlanmatter() {
            return planmatter;
        }

        @Override
        public int getItemType() {
            // hospital_id must hold a decimal integer string: "1" gives 1 and "2" gives 2. A null
            // or non-numeric id makes parseInt throw NumberFormatException, so the row type must
            // be written before the adapter asks for it.
            return Integer.parseInt(hospital_id);
        }

        // the same keys as a matter of an executed plan
        public static class PlanmatterBean extends ExecutePlan.PlanMatter {
        }
    }
}
