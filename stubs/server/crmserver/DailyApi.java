// Part of the CRM server stand-in: the paths of daily tasks (calendar, indicators, daily report, indicator confirmation,
// relationship data).
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

class DailyApi {
    static final String[] COUNTS = {"arh1016_count_hosp", "arh1016_count_store", "arh2010_count_hosp", "arh2010_count_store",
            "arh530_count_hosp", "arh530_count_store", "arh1032_count_hosp", "arh1032_count_store", "cim_people_count_new",
            "cim_medi_count_new", "cim_people_count_old", "cim_medi_count_old", "ar_count_hosp"};
    static final String[] DAY = {"work_time", "hospital_count", "doctor_count", "plan_check_count"};
    /** A month's completions (monthnorm) and scores (monthscore), from the user's "daily_months" row of the month and norm type. */
    static final String[] MONTH = {"importent_dr_count_complete", "importent_dr_coverage_complete", "target_dr_count_complete",
            "target_doctor_coverage_complete", "base_dr_coverage_complete", "notbase_dr_coverage_complete", "plan_check_coverage_complete",
            "assist_count_complete", "month_score", "arh_sales_score", "arh_area_mananer_score", "daynorm_month_score", "importent_dr_score",
            "target_dr_score", "base_dr_score", "notbase_dr_score", "plan_check_score", "assist_score", "dailyreport_count_score"};
    /** Rows per page of the relationship list (small, so that the seed's few doctors span pages). */
    static final int PAGE = 2;

    static void register(CrmServer s) {
        // the user's norm types, the chosen one's (norm_type, else the first) day and month norms and the month's completions
        // and score (zeros for a month without a row), and the day's report
        s.on("getDayMissionInfo", r -> {
            String date = date(r.get("year"), r.get("month"), r.get("day")), user = r.get("user_id");
            if (date == null) return CrmServer.fail("1", "日期错误");
            JsonObject o = CrmServer.ok(null, null), now = null;
            JsonArray types = new JsonArray();
            for (JsonElement e : s.list("daily_norms")) {
                JsonObject n = e.getAsJsonObject();
                if (!n.get("user_id").getAsString().equals(user)) continue;
                if (now == null || n.get("id").getAsString().equals(r.get("norm_type"))) now = n;
                JsonObject t = n.deepCopy();
                for (String k : new String[]{"user_id", "confirm_pop", "daynorm", "monthnorm", "monthscore"}) t.remove(k);
                types.add(t);
            }
            o.add("normtypelist", types);
            o.addProperty("now_norm_type", now == null ? "0" : now.get("id").getAsString());
            if (now != null) {
                JsonObject day = now.getAsJsonObject("daynorm").deepCopy(), work = mine(s, "daily_work", user, date);
                for (String k : DAY) {
                    String v = work != null && work.has(k + "_complete") ? work.get(k + "_complete").getAsString() : "";
                    day.addProperty(k + "_complete", v.isEmpty() ? (k.equals("work_time") ? "0:00" : "0") : v);
                }
                JsonObject month = now.getAsJsonObject("monthnorm").deepCopy(), score = now.getAsJsonObject("monthscore").deepCopy();
                JsonObject figures = monthly(s, "daily_months", user, date.substring(0, 7), now.get("id").getAsString());
                for (String k : MONTH) (k.endsWith("_complete") ? month : score).addProperty(k, figures != null && figures.has(k) ? figures.get(k).getAsString() : "0");
                LocalDate first = LocalDate.parse(date).withDayOfMonth(1);
                int workdays = 0;
                for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                    if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) workdays++;
                }
                month.addProperty("workdays", String.valueOf(workdays));
                month.addProperty("dailyreport_count_complete", String.valueOf(days(s, user, date.substring(0, 8) + "01", date.substring(0, 8) + "31").size()));
                o.add("daynorm", day);
                o.add("monthnorm", month);
                o.add("monthscore", score);
                o.addProperty("norm_confirm_flg", monthly(s, "norm_confirms", user, date.substring(0, 7), now.get("id").getAsString()) != null ? "1" : "0");
            }
            JsonObject report = mine(s, "daily_reports", user, date), d = new JsonObject();
            d.addProperty("id", report == null ? "" : report.get("id").getAsString());
            d.addProperty("date", date);
            d.addProperty("report_flg", report == null ? "0" : "1");
            d.addProperty("edit_flg", report != null ? report.get("edit_flg").getAsString() : date.compareTo(CrmServer.today()) <= 0 ? "1" : "0");
            o.add("dailyreport", d);
            return o;
        });
        // the days (yyyy-MM-dd) between begin_date and end_date (yyyyMMdd) on which the user wrote a report
        s.on("getWeekCompleteInfoList", r -> {
            if (r.get("begin_date").isEmpty() || r.get("end_date").isEmpty()) return CrmServer.fail("1", "缺少开始或结束日期");
            return CrmServer.ok("dailyreportlist", days(s, r.get("user_id"), r.get("begin_date"), r.get("end_date")));
        });
        s.on("getMonthCompleteInfoList", r -> {
            String m = date(r.get("year"), r.get("month"), "1");
            if (m == null) return CrmServer.fail("1", "年月错误");
            return CrmServer.ok("dailyreportlist", days(s, r.get("user_id"), m.substring(0, 8) + "01", m.substring(0, 8) + "31"));
        });
        s.on("getDailyReportMyDetail", r -> {
            JsonObject report = s.find("daily_reports", "id", r.get("daily_report_id"));
            if (report == null || !report.get("user_id").getAsString().equals(r.get("user_id"))) return CrmServer.fail("1", "日报不存在");
            JsonObject o = CrmServer.ok(null, null);
            o.add("daily_report_id", report.get("id"));
            for (String k : new String[]{"date", "user_id", "feedback"}) o.add(k, report.get(k));
            for (String k : COUNTS) o.addProperty(k, report.has(k) ? report.get(k).getAsString() : "");
            return o;
        });
        s.on("addMyDailyReport", r -> {
            String date = r.get("date");
            if (date.isEmpty() || r.get("feedback").isEmpty()) return CrmServer.fail("1", "请填写日期及市场及客户反馈的问题");
            if (date.compareTo(CrmServer.today()) > 0) return CrmServer.fail("1", "不能填写今后的日报");
            if (mine(s, "daily_reports", r.get("user_id"), date) != null) return CrmServer.fail("1", "该日日报已存在");
            JsonObject report = new JsonObject();
            report.addProperty("id", s.nextId("daily_reports"));
            report.addProperty("user_id", r.get("user_id"));
            report.addProperty("date", date);
            report.addProperty("edit_flg", "1");
            s.list("daily_reports").add(save(report, r));
            return CrmServer.ok(null, null);
        });
        // an omitted count is one the user cleared
        s.on("modifyMyDailyReport", r -> {
            JsonObject report = s.find("daily_reports", "id", r.get("daily_report_id"));
            if (report == null || !report.get("user_id").getAsString().equals(r.get("user_id"))) return CrmServer.fail("1", "日报不存在");
            if (!"1".equals(report.get("edit_flg").getAsString())) return CrmServer.fail("1", "该日报已不可修改");
            if (r.get("feedback").isEmpty()) return CrmServer.fail("1", "请填写市场及客户反馈的问题");
            save(report, r);
            return CrmServer.ok(null, null);
        });
        s.on("getNormConfirmDetail", r -> {
            JsonObject n = norm(s, r), u = s.find("users", "id", r.get("user_id"));
            String ym = date(r.get("year"), r.get("month"), "1");
            if (n == null || u == null || ym == null) return CrmServer.fail("1", "没有该月的指标");
            JsonObject o = CrmServer.ok(null, null);
            o.addProperty("year", ym.substring(0, 4));
            o.addProperty("month", ym.substring(5, 7));
            o.add("user_name", u.get("name"));
            o.add("norm_type_name", n.get("name"));
            o.add("norm_type", n.get("id"));
            o.addProperty("confirmPop", u.get("name").getAsString() + "，请确认" + ym.substring(0, 4) + "年" + ym.substring(5, 7) + "月的"
                    + n.get("name").getAsString() + "指标：" + n.get("confirm_pop").getAsString());
            return o;
        });
        s.on("addNormConfirm", r -> {
            String ym = date(r.get("year"), r.get("month"), "1");
            if (norm(s, r) == null || ym == null) return CrmServer.fail("1", "没有该月的指标");
            if (monthly(s, "norm_confirms", r.get("user_id"), ym.substring(0, 7), r.get("norm_type")) != null) return CrmServer.fail("1", "该月指标已确认");
            JsonObject c = new JsonObject();
            c.addProperty("user_id", r.get("user_id"));
            c.addProperty("month", ym.substring(0, 7));
            c.addProperty("norm_type", r.get("norm_type"));
            s.list("norm_confirms").add(c);
            return CrmServer.ok(null, null);
        });
        // the user's doctors with their hospitals' places, PAGE a page from pageIndex 1
        s.on("getNormRelationDataList", r -> {
            JsonObject u = s.find("users", "id", r.get("user_id"));
            String ym = date(r.get("year"), r.get("month"), "1");
            if (norm(s, r) == null || u == null || ym == null) return CrmServer.fail("1", "没有该月的指标");
            JsonArray all = new JsonArray(), page = new JsonArray();
            for (JsonElement e : s.list("doctors")) {
                JsonObject d = e.getAsJsonObject(), h = s.find("hospitals", "id", d.get("hospital_id").getAsString()), o = new JsonObject();
                if (!d.get("user_id").getAsString().equals(u.get("id").getAsString())) continue;
                o.add("province_name", h.get("province_name"));
                o.add("city_name", h.get("city_name"));
                o.add("hospital_name", h.get("name"));
                o.add("doctor_name", d.get("name"));
                o.add("salesman_user_name", d.get("user_name"));
                o.add("tag_name_list", d.get("tag_name_list"));
                all.add(o);
            }
            int index = r.get("pageIndex").isEmpty() ? 1 : Integer.parseInt(r.get("pageIndex"));
            for (int i = (index - 1) * PAGE; i >= 0 && i < Math.min(all.size(), index * PAGE); i++) page.add(all.get(i));
            JsonObject o = CrmServer.ok("relation", page);
            o.addProperty("year", ym.substring(0, 4));
            o.addProperty("month", ym.substring(5, 7));
            o.add("user_name", u.get("name"));
            o.addProperty("now_page", String.valueOf(index));
            o.addProperty("totalcount", String.valueOf(all.size()));
            o.addProperty("total_pages", String.valueOf(Math.max(1, (all.size() + PAGE - 1) / PAGE)));
            return o;
        });
    }

    /** yyyy-MM-dd of the given year, month and day numbers, null when they make no date. */
    private static String date(String y, String m, String d) {
        try {
            return LocalDate.of(Integer.parseInt(y), Integer.parseInt(m), Integer.parseInt(d)).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject mine(CrmServer s, String key, String user, String date) {
        for (JsonElement e : s.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsString().equals(user) && o.get("date").getAsString().equals(date)) return o;
        }
        return null;
    }

    /** The report days of the user from b to e (yyyyMMdd or yyyy-MM-dd, both included), as yyyy-MM-dd. */
    private static JsonArray days(CrmServer s, String user, String b, String e) {
        JsonArray days = new JsonArray();
        for (JsonElement x : s.list("daily_reports")) {
            JsonObject o = x.getAsJsonObject();
            String d = o.get("date").getAsString();
            if (o.get("user_id").getAsString().equals(user) && d.replace("-", "").compareTo(b.replace("-", "")) >= 0
                    && d.replace("-", "").compareTo(e.replace("-", "")) <= 0) days.add(d);
        }
        return days;
    }

    /** The requesting user's norm of norm_type. */
    private static JsonObject norm(CrmServer s, CrmServer.Req r) {
        for (JsonElement e : s.list("daily_norms")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("user_id").getAsString().equals(r.get("user_id")) && n.get("id").getAsString().equals(r.get("norm_type"))) return n;
        }
        return null;
    }

    /** The user's row in key of the month (yyyy-MM) and norm type, null when there is none. */
    private static JsonObject monthly(CrmServer s, String key, String user, String month, String type) {
        for (JsonElement e : s.list(key)) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsString().equals(user) && c.get("month").getAsString().equals(month)
                    && c.get("norm_type").getAsString().equals(type)) return c;
        }
        return null;
    }

    private static JsonObject save(JsonObject report, CrmServer.Req r) {
        report.addProperty("feedback", r.get("feedback"));
        for (String k : COUNTS) report.addProperty(k, r.get(k));
        return report;
    }
}
