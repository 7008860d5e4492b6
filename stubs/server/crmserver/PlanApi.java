// Part of the CRM server stand-in: the paths of visit, other and pharmacy plans, and the filter lists (doctors,
// hospitals, doctor tags, stores) their pickers read.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class PlanApi {
    private static final AtomicInteger SEQ = new AtomicInteger(1000);
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void register(CrmServer s) {
        s.on("getDoctorList4Filter", r -> {
            List<String> groups = ids(r.get("usergroup_id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (r.get("user_id").isEmpty() ? groups.contains(str(d, "usergroup_id")) : r.get("user_id").equals(str(d, "user_id"))) out.add(d);
            }
            return CrmServer.ok("doctor", out);
        });
        s.on("getHospitalList4Filter", r -> CrmServer.ok("hospital", byGroup(s.list("hospitals"), r.get("usergroup_id"))));
        s.on("getStoreList4Filter", r -> CrmServer.ok("store", byGroup(s.list("stores"), r.get("usergroup_id"))));
        s.on("getDrImportantTagList", r -> CrmServer.ok("list", s.list("tags")));
        s.on("getPlanList", r -> {
            if (r.get("date").isEmpty()) return CrmServer.fail("1", "请选择日期");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("plans")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "user_id").equals(r.get("user_id")) && str(p, "date").equals(day(r.get("date")))) out.add(view(s, p));
            }
            return CrmServer.ok("plan", out);
        });
        s.on("getPlan", r -> {
            JsonObject p = s.find("plans", "id", r.get("plan_id"));
            if (p == null) return CrmServer.fail("1", "计划不存在");
            JsonObject o = CrmServer.ok(null, null);
            view(s, p).entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
            return o;
        });
        s.on("addPlan", r -> {
            if (r.get("date").isEmpty() || r.get("place_name").isEmpty()) return CrmServer.fail("1", "请填写拜访时间和地点");
            String type = r.get("type"), date = day(r.get("date"));
            if (!type.equals("99") && place(s, type, r.get("place_id")) == null) return CrmServer.fail("1", "拜访地点不存在");
            for (JsonElement e : s.list("plans")) {
                JsonObject p = e.getAsJsonObject();
                if (!type.equals("99") && str(p, "user_id").equals(r.get("user_id")) && str(p, "date").equals(date)
                        && str(p, "type").equals(type) && str(p, "place_id").equals(r.get("place_id"))) {
                    return CrmServer.fail("1", "当日已有该地点的计划");
                }
            }
            JsonArray details = details(r.get("plandetail"), new JsonArray());
            if (details.size() == 0) return CrmServer.fail("1", "请选择拜访事项");
            JsonObject p = new JsonObject();
            p.addProperty("id", s.nextId("plans"));
            for (String k : new String[]{"user_id", "place_id", "place_name", "type"}) p.addProperty(k, r.get(k));
            p.addProperty("date", date);
            p.add("plandetail", details);
            s.list("plans").add(p);
            return CrmServer.ok(null, null);
        });
        s.on("modifyPlan", r -> {
            JsonObject p = s.find("plans", "id", r.get("id"));
            if (p == null) return CrmServer.fail("1", "计划不存在");
            JsonArray details = details(r.get("plandetail"), p.getAsJsonArray("plandetail"));
            if (details.size() == 0) return CrmServer.fail("1", "请选择拜访事项");
            p.add("plandetail", details);
            return CrmServer.ok(null, null);
        });
        s.on("deletePlan", r -> {
            JsonObject p = s.find("plans", "id", r.get("id"));
            if (p == null) return CrmServer.fail("1", "计划不存在");
            s.list("plans").remove(p);
            return CrmServer.ok(null, null);
        });
        s.on("beginSignin", r -> {
            JsonObject p = s.find("plans", "id", r.get("plan_id"));
            if (p == null) return CrmServer.fail("1", "计划不存在");
            if (!str(p, "date").equals(CrmServer.today())) return CrmServer.fail("1", "只能在计划当天签到");
            JsonObject in = signin(p);
            if (!str(in, "begin_datetime").isEmpty()) return CrmServer.fail("1", "该计划已签到");
            in.addProperty("begin_datetime", TIME.format(new Date()));
            for (String k : new String[]{"user_id", "out_flg", "longitude", "latitude"}) in.addProperty("begin_" + k, r.get(k));
            return times(in, CrmServer.ok(null, null));
        });
        s.on("endSignin", r -> {
            JsonObject p = s.find("plans", "id", r.get("plan_id"));
            if (p == null) return CrmServer.fail("1", "计划不存在");
            JsonObject in = signin(p);
            if (str(in, "begin_datetime").isEmpty() || !str(in, "end_datetime").isEmpty()) return CrmServer.fail("1", "尚未签到");
            Date end = new Date();
            in.addProperty("end_datetime", TIME.format(end));
            in.addProperty("time_length", String.valueOf((end.getTime() - TIME.parse(str(in, "begin_datetime")).getTime()) / 1000));
            for (String k : new String[]{"out_flg", "longitude", "latitude"}) in.addProperty("end_" + k, r.get(k));
            return times(in, CrmServer.ok(null, null));
        });
        // the answered matters (flag, remark, answers) and texts of each posted detail, by id
        s.on("executePlan", r -> {
            JsonObject p = s.find("plans", "id", r.get("id"));
            if (p == null) return CrmServer.fail("1", "计划不存在");
            if (str(signin(p), "begin_datetime").isEmpty()) return CrmServer.fail("1", "请先签到");
            JsonArray posted = r.get("plandetail").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("plandetail")).getAsJsonArray();
            if (posted.size() == 0) return CrmServer.fail("1", "请先填写拜访事项");
            for (JsonElement e : posted) {
                JsonObject in = e.getAsJsonObject(), d = byId(p.getAsJsonArray("plandetail"), str(in, "id"));
                if (d == null) return CrmServer.fail("1", "拜访明细不存在");
                for (String k : new String[]{"content", "innovation", "report", "medicine"}) if (in.has(k)) d.add(k, in.get(k));
                for (JsonElement m : in.getAsJsonArray("planmatter")) {
                    JsonObject pm = m.getAsJsonObject(), stored = byId(d.getAsJsonArray("planmatter"), str(pm, "id"));
                    if (stored == null) continue;
                    stored.addProperty("implement_flg", str(pm, "implement_flg"));
                    stored.addProperty("remark", str(pm, "remark"));
                    stored.add("planquestion", pm.has("planquestion") ? pm.get("planquestion") : new JsonArray());
                }
            }
            p.addProperty("execute_user_name", r.get("user_name"));
            return CrmServer.ok(null, null);
        });
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** A usergroup id, or a JSON array of them. */
    private static List<String> ids(String v) {
        List<String> out = new ArrayList<>();
        if (v.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) out.add(e.getAsString());
        } else {
            out.add(v);
        }
        return out;
    }

    private static JsonArray byGroup(JsonArray rows, String group) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) if (ids(group).contains(str(e.getAsJsonObject(), "usergroup_id"))) out.add(e);
        return out;
    }

    private static JsonObject byId(JsonArray rows, String id) {
        for (JsonElement e : rows) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** "2024-3-5" (the app's CalendarDate) as "2024-03-05". */
    static String day(String d) {
        String[] p = d.trim().split("-");
        return p.length < 3 ? d : String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static JsonObject place(CrmServer s, String type, String id) {
        return s.find(type.equals("5") ? "stores" : "hospitals", "id", id);
    }

    private static JsonObject signin(JsonObject p) {
        if (!p.has("signin")) p.add("signin", new JsonObject());
        return p.getAsJsonObject("signin");
    }

    private static JsonObject times(JsonObject in, JsonObject o) {
        o.addProperty("begin_datetime", str(in, "begin_datetime"));
        o.addProperty("end_datetime", str(in, "end_datetime"));
        o.addProperty("time_length", str(in, "time_length").isEmpty() ? "0" : str(in, "time_length"));
        return o;
    }

    /** The posted details ([{doctor_id, content, planmatter:[{matter_code}]}]); a doctor's detail and its matters that
     *  were planned before keep their ids and what was executed. */
    private static JsonArray details(String json, JsonArray old) {
        JsonArray out = new JsonArray();
        if (json.isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject(), d = new JsonObject();
            JsonObject before = null;
            for (JsonElement o : old) if (str(o.getAsJsonObject(), "doctor_id").equals(str(in, "doctor_id"))) before = o.getAsJsonObject();
            d.addProperty("id", before != null ? str(before, "id") : "d" + SEQ.incrementAndGet());
            d.addProperty("doctor_id", str(in, "doctor_id"));
            d.addProperty("content", str(in, "content"));
            JsonArray matters = new JsonArray();
            for (JsonElement m : in.getAsJsonArray("planmatter")) {
                String code = str(m.getAsJsonObject(), "matter_code");
                JsonObject pm = null;
                if (before != null) for (JsonElement b : before.getAsJsonArray("planmatter")) if (str(b.getAsJsonObject(), "matter_code").equals(code)) pm = b.getAsJsonObject();
                if (pm == null) {
                    pm = new JsonObject();
                    pm.addProperty("id", "m" + SEQ.incrementAndGet());
                    pm.addProperty("matter_code", code);
                    pm.addProperty("implement_flg", "0");
                }
                matters.add(pm);
            }
            d.add("planmatter", matters);
            if (matters.size() > 0) out.add(d);
        }
        return out;
    }

    /** A stored plan as the app reads it: the place's address and position, and each detail's doctor. */
    static JsonObject view(CrmServer s, JsonObject p) {
        JsonObject v = p.deepCopy(), place = str(p, "type").equals("99") ? null : place(s, str(p, "type"), str(p, "place_id"));
        for (String k : new String[]{"addr", "latitude_gaode", "longitude_gaode"}) v.addProperty(k, place == null ? "" : str(place, k));
        v.add("signin", times(signin(v), new JsonObject()));
        for (JsonElement e : v.getAsJsonArray("plandetail")) {
            JsonObject d = e.getAsJsonObject(), doc = s.find("doctors", "id", str(d, "doctor_id"));
            for (String k : new String[]{"hospital_id", "hospital_name", "department_name"}) d.addProperty(k, doc == null ? "" : str(doc, k));
            d.addProperty("doctor_name", doc == null ? "" : str(doc, "name"));
            d.add("tag_name_list", doc == null ? new JsonArray() : doc.get("tag_name_list"));
            for (String k : new String[]{"content", "innovation", "report", "medicine", "remark"}) d.addProperty(k, str(d, k));
            for (JsonElement m : d.getAsJsonArray("planmatter")) {
                JsonObject pm = m.getAsJsonObject();
                pm.addProperty("remark", str(pm, "remark"));
                if (!pm.has("planquestion")) pm.add("planquestion", new JsonArray());
            }
        }
        return v;
    }
}
