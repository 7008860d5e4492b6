/*
 * Read-only detail of one day's trip on top of BaseResult. It holds who applied and their group,
 * the trip date, visit type, district and reason, and the fare flag's name. It also holds when the
 * trip was applied for, and when, by whom and with what status it was audited. Every field is a
 * string, including dates and times. Several fields end in _name and hold names rather than ids.
 */
package com.dalbevio.edu.data;

public class GetDayTripInfoResult extends BaseResult {
    private String user_name;
    private String usergroup_name;
    private String trip_date;
    private String trip_visit_type_name;
    private String trip_district_fullname;
    private String fare_flg_name;
    private String trip_reason;
    private String apply_datetime;
    private String aduit_datetime;
    private String aduit_user_name;
    private String aduit_status_name;

    public String getUser_name() {
        return user_name;
    }

    public String getUsergroup_name() {
        return usergroup_name;
    }

    public String getTrip_date() {
        return trip_date;
    }

    public String getTrip_visit_type_name() {
        return trip_visit_type_name;
    }

    public String getTrip_district_fullname() {
        return trip_district_fullname;
    }

    public String getFare_flg_name() {
        return fare_flg_name;
    }

    public String getTrip_reason() {
        return trip_reason;
    }

    public String getApply_datetime() {
        return apply_datetime;
    }

    public String getAduit_datetime() {
        return aduit_datetime;
    }

    public String getAduit_user_name() {
        return aduit_user_name;
    }

    public String getAduit_status_name() {
        return aduit_status_name;
    }
}
