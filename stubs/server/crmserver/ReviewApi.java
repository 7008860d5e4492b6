// Part of the CRM server stand-in: the paths of schedule review.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class ReviewApi {
    static void register(CrmServer s) {
        // usergroup_id: a JSON array of group ids; answers the users of those groups
        s.on("getUserList8UsergroupId", r -> {
            JsonArray ids = r.get("usergroup_id").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("usergroup_id")).getAsJsonArray();
            if (ids.size() == 0) return CrmServer.fail("1", "请选择部门");
            for (JsonElement id : ids) {
                if (s.find("usergroups", "id", id.getAsString()) == null) return CrmServer.fail("1", "部门不存在");
            }
            JsonArray users = new JsonArray();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!u.has("usergroup_id") || !ids.contains(u.get("usergroup_id"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "name", "usergroup_id", "user_position"}) o.add(k, u.get(k));
                users.add(o);
            }
            return CrmServer.ok("user", users);
        });
        s.on("getPlanDrawupList", r -> plans(s, r, false));
        s.on("getPlanImplementList", r -> plans(s, r, true));
        s.on("inspectPlanDrawup", r -> inspect(s, r, false));
        s.on("inspectPlanImplement", r -> inspect(s, r, true));
    }

    /** The plans (PlanApi's) of user_id on date; carried out ones only for the implementation list. */
    private static JsonObject plans(CrmServer s, CrmServer.Req r, boolean implemented) {
        if (r.get("user_id").isEmpty() || r.get("date").isEmpty()) return CrmServer.fail("1", "缺少人员或日期");
        JsonArray plans = new JsonArray();
        for (JsonElement e : s.list("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("user_id").getAsString().equals(r.get("user_id")) && p.get("date").getAsString().equals(r.get("date"))
                    && (!implemented || carriedOut(p))) plans.add(PlanApi.view(s, p));
        }
        return CrmServer.ok("plan", plans);
    }

    /** Records the spot check of a drawn-up plan (drawup_inspect_flg) or of a carried-out one (implement_inspect_flg). */
    private static JsonObject inspect(CrmServer s, CrmServer.Req r, boolean implemented) {
        JsonObject p = s.find("plans", "id", r.get("plan_id"));
        if (p == null) return CrmServer.fail("1", "计划不存在");
        if (implemented && !carriedOut(p)) return CrmServer.fail("1", "计划尚未执行");
        p.addProperty(implemented ? "implement_inspect_flg" : "drawup_inspect_flg", "1");
        return CrmServer.ok(null, null);
    }

    /** A plan is carried out once one of its matters is (implement_flg "1", as executePlan records it). */
    private static boolean carriedOut(JsonObject p) {
        for (JsonElement d : p.getAsJsonArray("plandetail")) {
            for (JsonElement m : d.getAsJsonObject().getAsJsonArray("planmatter")) {
                if ("1".equals(m.getAsJsonObject().get("implement_flg").getAsString())) return true;
            }
        }
        return false;
    }
}
