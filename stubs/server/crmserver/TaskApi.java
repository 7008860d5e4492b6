// Part of the CRM server stand-in: the paths of training materials, task notices, signatures.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class TaskApi {
    static void register(CrmServer s) {
        s.on("getFolderList", r -> CrmServer.ok("folder", s.list("folders")));
        s.on("getFileList", r -> {
            if (s.find("folders", "id", r.get("folder_id")) == null) return CrmServer.fail("1", "文件夹不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("training_files")) {
                if (str(e, "folder_id").equals(r.get("folder_id"))) out.add(e);
            }
            return CrmServer.ok("upload", out);
        });
        // a reading session of a training file: who, which file, from when to when, how many seconds
        s.on("studyFile", r -> {
            if (s.find("training_files", "id", r.get("file_id")) == null) return CrmServer.fail("1", "文件不存在");
            if (r.get("user_id").isEmpty()) return CrmServer.fail("1", "用户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("id", s.nextId("study_records"));
            for (String k : new String[]{"file_id", "user_id", "begin_datetime", "end_datetime", "second"}) o.addProperty(k, r.get(k));
            s.list("study_records").add(o);
            return CrmServer.ok(null, null);
        });
        s.on("getTaskList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("tasks")) {
                if (e.getAsJsonObject().getAsJsonArray("user_ids").contains(new JsonPrimitive(r.get("user_id")))) out.add(e);
            }
            return CrmServer.ok("task", out);
        });
        // how often the user carried out the task's matter in an executed plan within the task's dates
        s.on("getTaskExecuteCount", r -> {
            JsonObject t = s.find("tasks", "id", r.get("task_id"));
            if (t == null) return CrmServer.fail("1", "任务不存在");
            int n = 0;
            for (JsonElement p : s.list("plans")) {
                String date = str(p, "date");
                if (!str(p, "user_id").equals(r.get("user_id")) || date.compareTo(str(t, "begin_date")) < 0 || date.compareTo(str(t, "end_date")) > 0) continue;
                for (JsonElement d : p.getAsJsonObject().getAsJsonArray("plandetail")) {
                    for (JsonElement m : d.getAsJsonObject().getAsJsonArray("planmatter")) {
                        if (str(m, "matter_code").equals(str(t, "matter_code")) && "1".equals(str(m, "implement_flg"))) n++;
                    }
                }
            }
            return CrmServer.ok("count", n);
        });
        s.on("addTaskSignature", r -> {
            if (s.find("tasks", "id", r.get("task_id")) == null) return CrmServer.fail("1", "任务不存在");
            if (s.find("doctors", "id", r.get("doctor_id")) == null) return CrmServer.fail("1", "请选择客户");
            JsonObject u = s.find("uploads", "id", r.get("upload_id"));
            if (u == null) return CrmServer.fail("1", "签名图片不存在");
            JsonObject o = new JsonObject();
            o.addProperty("id", s.nextId("task_signatures"));
            for (String k : new String[]{"task_id", "user_id", "doctor_id", "upload_id"}) o.addProperty(k, r.get(k));
            o.addProperty("url", str(u, "url"));
            s.list("task_signatures").add(o);
            return CrmServer.ok(null, null);
        });
        s.on("getTaskSignatureList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("task_signatures")) {
                if (!str(e, "task_id").equals(r.get("task_id")) || !str(e, "user_id").equals(r.get("user_id"))) continue;
                JsonObject d = s.find("doctors", "id", str(e, "doctor_id")), o = new JsonObject();
                o.addProperty("id", str(e, "id"));
                o.addProperty("hospital_name", str(d, "hospital_name"));
                o.addProperty("department_name", str(d, "department_name"));
                o.addProperty("dr_name", str(d, "name"));
                o.addProperty("url", str(e, "url"));
                out.add(o);
            }
            return CrmServer.ok("signature", out);
        });
        s.on("deleteTaskSignature", r -> {
            JsonObject o = s.find("task_signatures", "id", r.get("task_signature_id"));
            if (o == null) return CrmServer.fail("1", "回执不存在");
            s.list("task_signatures").remove(o);
            return CrmServer.ok(null, null);
        });
    }

    private static String str(JsonElement o, String k) {
        JsonObject j = o == null ? null : o.getAsJsonObject();
        return j != null && j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }
}
