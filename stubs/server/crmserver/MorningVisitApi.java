// Part of the CRM server stand-in: the paths of morning visits.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MorningVisitApi {
    // morning_visits rows: {user_id, date, status: 1 有效晨访 2 无效晨访 3 出差 4 会议 5 休息 9 其它, places | trip fields}
    private static final List<String> STATUS = Arrays.asList("1", "2", "3", "4", "5", "9");
    private static final String[] STATUS_NAME = {"有效晨访", "无效晨访", "出差", "会议", "休息", "其它"};
    private static final String[] TRIP_FIELDS = {"trip_visit_type_name", "trip_district_fullname", "fare_flg_name", "trip_reason",
            "apply_datetime", "aduit_datetime", "aduit_user_name", "aduit_status_name"};

    static void register(CrmServer s) {
        s.on("getMorningVisitDefaultPage", r -> {
            JsonObject u = s.find("users", "id", r.get("user_id"));
            if (u == null) return CrmServer.fail("1", "用户不存在");
            JsonObject o = CrmServer.ok(null, null);
            o.addProperty("show_type", teamGroups(u).size() > 0 ? "2" : "1");
            return o;
        });
        s.on("getMorningVisitMonthInfo", r -> {
            JsonObject u = s.find("users", "id", r.get("user_id"));
            if (u == null || r.get("year").isEmpty() || r.get("month").isEmpty()) return CrmServer.fail("1", "参数错误");
            JsonObject o = month(s, u, ym(r));
            o.addProperty("user_name", u.get("name").getAsString());
            JsonArray days = new JsonArray();
            for (JsonObject v : visits(s, u, ym(r))) {
                JsonObject d = new JsonObject();
                d.add("date", v.get("date"));
                d.add("status", v.get("status"));
                days.add(d);
            }
            o.add("date_list", days);
            return o;
        });
        s.on("getSalesManMorningVisitMonthInfo", r -> {
            JsonObject u = s.find("users", "id", r.get("user_id"));
            if (u == null || r.get("year").isEmpty() || r.get("month").isEmpty()) return CrmServer.fail("1", "参数错误");
            List<String> groups = teamGroups(u);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("users")) {
                JsonObject m = e.getAsJsonObject();
                if (m == u || !m.has("usergroup_id") || !groups.contains(m.get("usergroup_id").getAsString())) continue;
                JsonObject row = month(s, m, ym(r));
                for (String k : new String[]{"code", "message", "system_date", "work_days", "trip_days"}) row.remove(k);
                row.add("user_id", m.get("id"));
                row.add("user_name", m.get("name"));
                row.add("usergroup_name", s.find("usergroups", "id", m.get("usergroup_id").getAsString()).get("name"));
                list.add(row);
            }
            return CrmServer.ok("data_list", list);
        });
        s.on("getDayPlaceVisitDetail", r -> {
            JsonObject u = s.find("users", "id", r.get("user_id"));
            if (u == null || r.get("date").isEmpty()) return CrmServer.fail("1", "参数错误");
            JsonObject o = CrmServer.ok(null, null);
            o.addProperty("date", r.get("date"));
            o.addProperty("status_name", "无晨访");
            o.add("data_list", new JsonArray());
            for (JsonObject v : visits(s, u, r.get("date"))) {
                if (!"1".equals(v.get("status").getAsString()) && !"2".equals(v.get("status").getAsString())) continue;
                o.addProperty("status_name", STATUS_NAME[STATUS.indexOf(v.get("status").getAsString())]);
                o.add("data_list", v.get("places"));
            }
            return o;
        });
        s.on("getDayTripInfo", r -> {
            JsonObject u = s.find("users", "id", r.get("user_id"));
            if (u == null || r.get("date").isEmpty()) return CrmServer.fail("1", "参数错误");
            for (JsonObject v : visits(s, u, r.get("date"))) {
                if (!v.has("trip_reason")) continue;
                JsonObject o = CrmServer.ok(null, null);
                o.add("user_name", u.get("name"));
                JsonObject g = u.has("usergroup_id") ? s.find("usergroups", "id", u.get("usergroup_id").getAsString()) : null;
                o.addProperty("usergroup_name", g == null ? "" : g.get("name").getAsString());
                o.add("trip_date", v.get("date"));
                for (String k : TRIP_FIELDS) o.add(k, v.get(k));
                return o;
            }
            return CrmServer.fail("1", "当日无出差记录");
        });
    }

    private static String ym(CrmServer.Req r) {
        return r.get("year") + "-" + (r.get("month").length() < 2 ? "0" : "") + r.get("month");
    }

    /** The user groups the user leads on the morning-visit menu (12). */
    private static List<String> teamGroups(JsonObject u) {
        List<String> ids = new ArrayList<>();
        for (JsonElement a : u.getAsJsonArray("authority")) {
            if (!"12".equals(a.getAsJsonObject().get("menu").getAsString())) continue;
            for (JsonElement g : a.getAsJsonObject().getAsJsonArray("usergroup")) {
                if ("2".equals(g.getAsJsonObject().get("user_position").getAsString())) ids.add(g.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /** The user's rows whose date starts with prefix (a month "yyyy-MM" or a day), by date. */
    private static List<JsonObject> visits(CrmServer s, JsonObject u, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("morning_visits")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("user_id").equals(u.get("id")) && v.get("date").getAsString().startsWith(prefix)) out.add(v);
        }
        out.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
        return out;
    }

    /** The month's figures: planned visit days (status 1, 2), done (1), coverage, work days (not 5), trip days (3). */
    private static JsonObject month(CrmServer s, JsonObject u, String ym) {
        int plan = 0, done = 0, work = 0, trip = 0;
        for (JsonObject v : visits(s, u, ym)) {
            String st = v.get("status").getAsString();
            if ("1".equals(st) || "2".equals(st)) plan++;
            if ("1".equals(st)) done++;
            if (!"5".equals(st)) work++;
            if ("3".equals(st)) trip++;
        }
        JsonObject o = CrmServer.ok(null, null);
        o.addProperty("visit_coverage_complete", (plan == 0 ? 0 : done * 100 / plan) + "%");
        o.addProperty("work_days", String.valueOf(work));
        o.addProperty("trip_days", String.valueOf(trip));
        o.addProperty("plan_visit_days", String.valueOf(plan));
        o.addProperty("plan_visit_days_complete", String.valueOf(done));
        return o;
    }
}
