// Part of the CRM server stand-in: the paths of questionnaires (open list, detail, related doctors, feedbacks).
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class QuestionnaireApi {
    static void register(CrmServer s) {
        // the questionnaires open today (begin_date..end_date), without their questions
        s.on("getQuestionnaireList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.list("questionnaires")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                if (str(q, "begin_date").compareTo(CrmServer.today()) > 0 || str(q, "end_date").compareTo(CrmServer.today()) < 0) continue;
                q.remove("question");
                a.add(q);
            }
            return CrmServer.ok("questionnaire", a);
        });
        s.on("getQuestionnaireDetail", r -> {
            JsonObject q = s.find("questionnaires", "id", r.get("questionnaire_id"));
            return q == null ? CrmServer.fail("1", "问卷不存在") : CrmServer.ok("questionnaire", q);
        });
        // the user's doctors among those the questionnaire is for
        s.on("getQuestionnaireDoctorList", r -> {
            JsonObject q = s.find("questionnaires", "id", r.get("questionnaire_id"));
            if (q == null) return CrmServer.fail("1", "问卷不存在");
            JsonArray a = new JsonArray();
            for (JsonElement id : q.getAsJsonArray("doctor_ids")) {
                JsonObject d = s.find("doctors", "id", id.getAsString());
                if (d != null && str(d, "user_id").equals(r.get("user_id"))) a.add(d);
            }
            return CrmServer.ok("doctor", a);
        });
        // the feedbacks of one questionnaire in one user group, with their doctor and user
        s.on("getQuestionnaireFeedbackList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.list("feedbacks")) {
                JsonObject f = e.getAsJsonObject();
                if (!str(f, "questionnaire_id").equals(r.get("questionnaire_id")) || !str(f, "usergroup_id").equals(r.get("usergroup_id"))) continue;
                JsonObject o = new JsonObject();
                JsonObject d = s.find("doctors", "id", str(f, "doctor_id"));
                if (d != null) for (String k : new String[]{"name", "doctor_name", "hospital_id", "hospital_name", "department_id", "department_name", "tag_name_list"}) o.add(k, d.get(k));
                o.addProperty("id", str(f, "id"));
                JsonObject u = s.find("users", "id", str(f, "user_id"));
                o.addProperty("user_name", u == null ? "" : str(u, "name"));
                o.addProperty("usergroup_name", groupName(u, str(f, "usergroup_id")));
                a.add(o);
            }
            return CrmServer.ok("feedback", a);
        });
        s.on("getQuestionnaireFeedbackDetail", r -> {
            JsonObject f = s.find("feedbacks", "id", r.get("feedback_id"));
            if (f == null) return CrmServer.fail("1", "反馈不存在");
            JsonObject o = new JsonObject();
            o.addProperty("title", str(s.find("questionnaires", "id", str(f, "questionnaire_id")), "title"));
            o.addProperty("signatured_url", str(f, "signatured_url"));
            o.add("question", f.get("question"));
            return CrmServer.ok("feedback", o);
        });
        s.on("deleteQuestionnaireFeedback", r -> {
            JsonObject f = s.find("feedbacks", "id", r.get("feedback_id"));
            if (f == null) return CrmServer.fail("1", "反馈不存在");
            s.list("feedbacks").remove(f);
            return CrmServer.ok(null, null);
        });
        // "feedback": {questionnaire_id, user_id, usergroup_id, doctor_id.., signatured_upload_id,
        // question:[{question_id, option:[{option_id, answer}], file:[{upload_id}]}]}
        s.on("addQuestionnaireFeedback", r -> {
            JsonObject b = JsonParser.parseString(r.get("feedback")).getAsJsonObject();
            JsonObject q = s.find("questionnaires", "id", str(b, "questionnaire_id"));
            if (q == null) return CrmServer.fail("1", "问卷不存在");
            if ("1".equals(str(q, "target_type")) && s.find("doctors", "id", str(b, "doctor_id")) == null) return CrmServer.fail("1", "请选择客户");
            JsonObject sign = s.find("uploads", "id", str(b, "signatured_upload_id"));
            if ("1".equals(str(q, "signatured_flg")) && sign == null) return CrmServer.fail("1", "请签名");
            JsonArray questions = new JsonArray();
            for (JsonElement e : b.has("question") ? b.getAsJsonArray("question") : new JsonArray()) {
                JsonObject in = e.getAsJsonObject(), out = new JsonObject();
                out.addProperty("question_id", str(in, "question_id"));
                out.add("option", in.has("option") ? in.get("option") : new JsonArray());
                JsonArray upload = new JsonArray();
                for (JsonElement file : in.has("file") ? in.getAsJsonArray("file") : new JsonArray()) {
                    JsonObject u = s.find("uploads", "id", str(file.getAsJsonObject(), "upload_id"));
                    if (u == null) return CrmServer.fail("1", "图片未上传");
                    JsonObject url = new JsonObject();
                    url.addProperty("url", str(u, "url"));
                    upload.add(url);
                }
                out.add("upload", upload);
                questions.add(out);
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("feedbacks"));
            for (String k : new String[]{"questionnaire_id", "user_id", "usergroup_id", "doctor_id"}) f.addProperty(k, str(b, k));
            f.addProperty("date", CrmServer.today());
            f.addProperty("signatured_url", str(sign, "url"));
            f.add("question", questions);
            s.list("feedbacks").add(f);
            return CrmServer.ok(null, null);
        });
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static String groupName(JsonObject user, String id) {
        if (user != null) for (JsonElement a : user.getAsJsonArray("authority")) {
            for (JsonElement g : a.getAsJsonObject().getAsJsonArray("usergroup")) {
                if (str(g.getAsJsonObject(), "id").equals(id)) return str(g.getAsJsonObject(), "name");
            }
        }
        return "";
    }
}
