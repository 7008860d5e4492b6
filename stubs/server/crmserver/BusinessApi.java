// Part of the CRM server stand-in: the paths of business situation.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/** Counts the seeded "business_events" ({type, doctor_id, hospital_id, date, count}) of a day or month range. */
class BusinessApi {
    static void register(CrmServer s) {
        s.on("getBussiness4Ssdm", r -> list(s, r, "ssdm"));
        s.on("getBussiness4Ar", r -> list(s, r, "ar"));
        s.on("getBussiness4Cim", r -> list(s, r, "cim"));
        s.on("getBussiness4SsdmRegisterDetail", r -> detail(s, r, "register"));
        s.on("getBussiness4SsdmConsultDetail", r -> detail(s, r, "consult"));
        s.on("getBussiness4SsdmBuyDetail", r -> detail(s, r, "buy"));
        s.on("getBussiness4ArDetail", r -> detail(s, r, "ar"));
        s.on("getBussiness4CimDetail", r -> detail(s, r, "cim"));
    }

    /** The user's doctors (SSDM: registered ones) or, for AR, their hospitals, each with its counts. */
    private static JsonObject list(CrmServer s, CrmServer.Req r, String kind) {
        JsonObject user = s.find("users", "id", r.get("user_id"));
        if (user == null) return CrmServer.fail("1", "用户不存在");
        if (range(r) == null) return CrmServer.fail("1", "请选择统计时间");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("user_id").getAsString().equals(r.get("user_id")) || "ssdm".equals(kind) && !"1".equals(d.get("ssdm_flg").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.add("hospital_id", d.get("hospital_id"));
            row.add("hospital_name", d.get("hospital_name"));
            if ("ar".equals(kind)) {
                boolean seen = false;
                for (JsonElement o : rows) seen |= o.getAsJsonObject().get("hospital_id").equals(d.get("hospital_id"));
                if (seen) continue;
                row.addProperty("count", count(s, r, "ar", "hospital_id", d.get("hospital_id").getAsString()));
                row.addProperty("visit_count", count(s, r, "visit", "hospital_id", d.get("hospital_id").getAsString()));
            } else {
                String id = d.get("id").getAsString();
                row.add("doctor_id", d.get("id"));
                row.add("doctor_name", d.get("name"));
                row.addProperty("visit_count", count(s, r, "visit", "doctor_id", id));
                if ("cim".equals(kind)) {
                    row.addProperty("register_count", count(s, r, "cim", "doctor_id", id));
                    row.add("cim_tag_name", d.get("cim_tag_name"));
                } else {
                    row.addProperty("register_count", count(s, r, "register", "doctor_id", id));
                    row.addProperty("consult_count", count(s, r, "consult", "doctor_id", id));
                    row.addProperty("buy_count", count(s, r, "buy", "doctor_id", id));
                }
            }
            rows.add(row);
        }
        JsonObject o = CrmServer.ok("data_list", rows);
        o.add("show_type", user.get("business_show_type"));
        return o;
    }

    /** One doctor's (AR: hospital's) events of a type by month and day. */
    private static JsonObject detail(CrmServer s, CrmServer.Req r, String type) {
        String key = "ar".equals(type) ? "hospital_id" : "doctor_id";
        if (s.find("ar".equals(type) ? "hospitals" : "doctors", "id", r.get(key)) == null) return CrmServer.fail("1", "客户不存在");
        if (range(r) == null) return CrmServer.fail("1", "请选择统计时间");
        Map<String, Map<String, Integer>> months = new TreeMap<>();
        for (JsonElement e : s.list("business_events")) {
            JsonObject ev = e.getAsJsonObject();
            if (!match(r, ev, type, key, r.get(key))) continue;
            String date = ev.get("date").getAsString();
            months.computeIfAbsent(date.substring(0, 7), k -> new TreeMap<>()).merge(date, ev.get("count").getAsInt(), Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> m : months.entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("year", m.getKey().substring(0, 4));
            month.addProperty("month", m.getKey().substring(5));
            JsonArray days = new JsonArray();
            for (Map.Entry<String, Integer> d : m.getValue().entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("date", d.getKey());
                day.addProperty("count", d.getValue());
                days.add(day);
            }
            month.add("daydata_list", days);
            list.add(month);
        }
        JsonObject o = CrmServer.ok("data_list", list);
        String[] range = range(r);
        o.addProperty("begin_date", range[0]);
        o.addProperty("end_date", range[1]);
        o.addProperty("show_type", "1");
        return o;
    }

    /** The day range, else the month range; null when neither is given. */
    private static String[] range(CrmServer.Req r) {
        if (!r.get("begin_date").isEmpty() && !r.get("end_date").isEmpty()) return new String[]{r.get("begin_date"), r.get("end_date")};
        if (!r.get("begin_ym").isEmpty() && !r.get("end_ym").isEmpty()) return new String[]{r.get("begin_ym"), r.get("end_ym")};
        return null;
    }

    private static boolean match(CrmServer.Req r, JsonObject ev, String type, String key, String id) {
        String[] range = range(r);
        // the days zero-padded ("2026-12-5" as "2026-12-05"), so that their text order is their date order
        String begin = PlanApi.day(range[0]), end = PlanApi.day(range[1]), date = ev.get("date").getAsString().substring(0, begin.length());
        return ev.get("type").getAsString().equals(type) && ev.get(key).getAsString().equals(id)
                && date.compareTo(begin) >= 0 && date.compareTo(end) <= 0;
    }

    private static String count(CrmServer s, CrmServer.Req r, String type, String key, String id) {
        int n = 0;
        for (JsonElement e : s.list("business_events")) {
            if (match(r, e.getAsJsonObject(), type, key, id)) n += e.getAsJsonObject().get("count").getAsInt();
        }
        return String.valueOf(n);
    }
}
