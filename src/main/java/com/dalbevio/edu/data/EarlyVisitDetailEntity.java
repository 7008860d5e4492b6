/*
 * Five read-only visit values, each paired with a flag of the same name plus _red_flg, so a view
 * can colour each field separately. All ten are strings. The begin and end datetimes are not
 * parsed here, and important_dr_flg and relation_hosp_flg are themselves flags with their own red
 * flags.
 */
package com.dalbevio.edu.data;

// a visit of the day; each *_red_flg "1" marks its field red
public class EarlyVisitDetailEntity {
    private String begin_datetime;
    private String end_datetime;
    private String place_name;
    private String important_dr_flg;
    private String relation_hosp_flg;
    /**
     * When adding a field, keep its red flag beside it, since values and flags are matched only by
     * name.
     */
    private String begin_datetime_red_flg;
    private String end_datetime_red_flg;
    private String place_name_red_flg;
    private String important_dr_flg_red_flg;
    private String relation_hosp_flg_red_flg;

    public String getBegin_datetime() {
        return begin_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getImportant_dr_flg() {
        return important_dr_flg;
    }

    public String getRelation_hosp_flg() {
        return relation_hosp_flg;
    }

    public String getBegin_datetime_red_flg() {
        return begin_datetime_red_flg;
    }

    public String getEnd_datetime_red_flg() {
        return end_datetime_red_flg;
    }

    public String getPlace_name_red_flg() {
        return place_name_red_flg;
    }

    public String getImportant_dr_flg_red_flg() {
        return important_dr_flg_red_flg;
    }

    public String getRelation_hosp_flg_red_flg() {
        return relation_hosp_flg_red_flg;
    }
}
