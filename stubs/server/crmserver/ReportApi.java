// Part of the CRM server stand-in: the paths of reports.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class ReportApi {
    static void register(CrmServer s) {
        s.on("getReportTypeList", r -> CrmServer.ok("reporttype", s.list("reporttypes")));
        // type "1" the user's own, "2" others' in the group not yet read by the user, "3" the group's of report_type_id
        s.on("getReportList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("reports")) {
                JsonObject o = e.getAsJsonObject();
                boolean mine = o.get("user_id").getAsString().equals(r.get("user_id"));
                boolean group = o.get("usergroup_id").getAsString().equals(r.get("usergroup_id"));
                if ("1".equals(r.get("type")) ? mine : "2".equals(r.get("type")) ? group && !mine && !read(o, r.get("user_id"))
                        : group && o.get("report_type_id").getAsString().equals(r.get("report_type_id"))) out.add(o);
            }
            return CrmServer.ok("report", out);
        });
        // report_id: a JSON array of ids, each marked read by user_id
        s.on("readReport", r -> {
            JsonObject user = s.find("users", "id", r.get("user_id"));
            if (user == null || r.get("report_id").isEmpty()) return CrmServer.fail("1", "参数错误");
            JsonArray ids = JsonParser.parseString(r.get("report_id")).getAsJsonArray();
            for (JsonElement id : ids) {
                if (s.find("reports", "id", id.getAsString()) == null) return CrmServer.fail("1", "汇报不存在");
            }
            for (JsonElement id : ids) {
                JsonObject o = s.find("reports", "id", id.getAsString());
                if (read(o, r.get("user_id"))) continue;
                JsonObject rd = new JsonObject();
                rd.addProperty("read_user_id", r.get("user_id"));
                rd.addProperty("read_user_name", user.get("name").getAsString());
                o.getAsJsonArray("reportread").add(rd);
            }
            return CrmServer.ok(null, null);
        });
        s.on("deleteReport", r -> {
            JsonObject o = s.find("reports", "id", r.get("id"));
            if (o == null) return CrmServer.fail("1", "汇报不存在");
            if (o.getAsJsonArray("reportread").size() > 0) return CrmServer.fail("2", "汇报已阅，不能删除");
            s.list("reports").remove(o);
            return CrmServer.ok(null, null);
        });
        // report: JSON {user_id, usergroup_id, report_type_id, content, reportdr:[{doctor_id, doctor_name}], upload:[{upload_id}]}
        s.on("addReport", r -> {
            JsonObject o = JsonParser.parseString(r.get("report")).getAsJsonObject();
            JsonObject type = s.find("reporttypes", "id", str(o, "report_type_id"));
            JsonObject user = s.find("users", "id", str(o, "user_id"));
            if (type == null || user == null || str(o, "content").isEmpty()) return CrmServer.fail("1", "汇报类型或内容为空");
            for (JsonElement e : o.getAsJsonArray("upload")) {
                JsonObject u = s.find("uploads", "id", str(e.getAsJsonObject(), "upload_id"));
                if (u == null) return CrmServer.fail("1", "图片未上传");
                e.getAsJsonObject().add("url", u.get("url"));
            }
            o.addProperty("id", s.nextId("reports"));
            o.addProperty("user_name", user.get("name").getAsString());
            o.addProperty("report_type_name", type.get("name").getAsString());
            o.addProperty("datetime", CrmServer.day(0, "yyyy-MM-dd HH:mm"));
            o.add("reportread", new JsonArray());
            s.list("reports").add(o);
            return CrmServer.ok(null, null);
        });
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean read(JsonObject report, String userId) {
        for (JsonElement e : report.getAsJsonArray("reportread")) {
            if (e.getAsJsonObject().get("read_user_id").getAsString().equals(userId)) return true;
        }
        return false;
    }
}
