// Part of the CRM server stand-in: the paths of customer management: doctors and hospitals.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class CustomerApi {
    // codes are 1-based positions, as the app's pickers send them
    private static final String[] DUTY = {"院长", "副院长", "科主任", "科副主任", "医生", "其他"};
    private static final String[] QUALIFICATIONS = {"主任医师", "副主任医师", "主治医师", "住院医师", "其他"};
    private static final String[] EDU = {"博士", "硕士", "本科", "大专", "其他"};

    static void register(CrmServer s) {
        s.on("getDoctorList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("doctors")) {
                if (e.getAsJsonObject().get("usergroup_id").getAsString().equals(r.get("usergroup_id"))) out.add(e);
            }
            return CrmServer.ok("doctor", out);
        });
        s.on("getDoctorDetail", r -> {
            JsonObject d = s.find("doctors", "id", r.get("doctor_id"));
            if (d == null) return CrmServer.fail("1", "客户不存在");
            JsonObject o = CrmServer.ok(null, null);
            for (String k : new String[]{"id", "name", "birthday", "id_card_no", "tel", "mpno", "email", "skill", "qualifications",
                    "qualifications_name", "edu_qualifications", "edu_qualifications_name", "society", "honor", "user_id",
                    "user_name", "tag_name_list", "ssdm_flg"}) o.add(k, d.get(k));
            o.addProperty("sex", "1".equals(d.get("sex").getAsString()) ? "男" : "女");
            JsonObject work = new JsonObject();
            for (String k : new String[]{"hospital_id", "hospital_name", "department_id", "department_name", "duty", "duty_name"}) work.add(k, d.get(k));
            o.add("work", work);
            String qr = d.get("ssdm_qrcode_url").getAsString();
            o.addProperty("ssdm_qrcode_url", qr.isEmpty() ? "" : s.url() + "/files" + qr);
            return o;
        });
        s.on("addDoctor", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("id", s.nextId("doctors"));
            JsonObject u = s.find("users", "id", r.get("operator_id"));
            d.addProperty("user_id", r.get("operator_id"));
            d.addProperty("user_name", u == null ? "" : u.get("name").getAsString());
            d.add("tag_name_list", new JsonArray());
            d.addProperty("ssdm_flg", "0");
            d.addProperty("ssdm_qrcode_url", "");
            d.addProperty("cim_tag_name", "");
            String error = fillDoctor(s, d, r);
            if (error != null) return CrmServer.fail("1", error);
            s.list("doctors").add(d);
            return CrmServer.ok(null, null);
        });
        s.on("modifyDoctor", r -> {
            JsonObject d = s.find("doctors", "id", r.get("id"));
            if (d == null) return CrmServer.fail("1", "客户不存在");
            JsonObject copy = d.deepCopy();
            String error = fillDoctor(s, copy, r);
            if (error != null) return CrmServer.fail("1", error);
            for (String k : copy.keySet()) d.add(k, copy.get(k));
            return CrmServer.ok(null, null);
        });
        s.on("getDepartmentList4Filter", r -> {
            JsonObject h = s.find("hospitals", "id", r.get("hospital_id"));
            return h == null ? CrmServer.fail("1", "医院不存在") : CrmServer.ok("department", h.get("department"));
        });
        s.on("getHospitalList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("hospitals")) {
                if (e.getAsJsonObject().get("usergroup_id").getAsString().equals(r.get("usergroup_id"))) out.add(e);
            }
            return CrmServer.ok("hospital", out);
        });
        s.on("getHospitalDetail", r -> {
            JsonObject h = s.find("hospitals", "id", r.get("hospital_id"));
            if (h == null) return CrmServer.fail("1", "医院不存在");
            JsonObject o = CrmServer.ok(null, null);
            for (String k : h.keySet()) o.add(k, h.get(k));
            return o;
        });
        s.on("addHospital", r -> {
            for (JsonElement e : s.list("hospitals")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(r.get("name"))) return CrmServer.fail("1", "医院已存在");
            }
            JsonObject h = new JsonObject();
            h.addProperty("id", s.nextId("hospitals"));
            h.addProperty("latitude_gaode", "");
            h.addProperty("longitude_gaode", "");
            String error = fillHospital(s, h, r);
            if (error != null) return CrmServer.fail("1", error);
            s.list("hospitals").add(h);
            return CrmServer.ok(null, null);
        });
        s.on("modifyHospital", r -> {
            JsonObject h = s.find("hospitals", "id", r.get("id"));
            if (h == null) return CrmServer.fail("1", "医院不存在");
            JsonObject copy = h.deepCopy();
            String error = fillHospital(s, copy, r);
            if (error != null) return CrmServer.fail("1", error);
            for (String k : copy.keySet()) h.add(k, copy.get(k));
            for (JsonElement e : s.list("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("hospital_id").getAsString().equals(h.get("id").getAsString())) d.add("hospital_name", h.get("name"));
            }
            return CrmServer.ok(null, null);
        });
    }

    /** The posted doctor fields into d; null, or what is wrong. */
    private static String fillDoctor(CrmServer s, JsonObject d, CrmServer.Req r) {
        if (r.get("name").trim().isEmpty()) return "请输入姓名";
        JsonObject work = JsonParser.parseString(r.get("work").isEmpty() ? "{}" : r.get("work")).getAsJsonObject();
        JsonObject h = s.find("hospitals", "id", str(work, "hospital_id"));
        if (h == null) return "医院不存在";
        JsonObject dep = null;
        for (JsonElement e : h.getAsJsonArray("department")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(str(work, "department_id"))) dep = e.getAsJsonObject();
        }
        if (dep == null) return "科室不存在";
        for (String k : new String[]{"name", "birthday", "id_card_no", "tel", "mpno", "email", "skill", "qualifications", "edu_qualifications"}) {
            d.addProperty(k, "null".equals(r.get(k)) ? "" : r.get(k));
        }
        d.addProperty("doctor_name", r.get("name"));
        d.addProperty("sex", r.get("sex"));
        d.addProperty("qualifications_name", name(QUALIFICATIONS, str(d, "qualifications")));
        d.addProperty("edu_qualifications_name", name(EDU, str(d, "edu_qualifications")));
        d.add("society", JsonParser.parseString(r.get("society").isEmpty() ? "[]" : r.get("society")));
        d.add("honor", JsonParser.parseString(r.get("honor").isEmpty() ? "[]" : r.get("honor")));
        d.add("hospital_id", h.get("id"));
        d.add("hospital_name", h.get("name"));
        d.add("department_id", dep.get("id"));
        d.add("department_name", dep.get("name"));
        d.addProperty("duty", str(work, "duty"));
        d.addProperty("duty_name", name(DUTY, str(work, "duty")));
        d.add("usergroup_id", h.get("usergroup_id"));
        d.add("usergroup_name", h.get("usergroup_name"));
        return null;
    }

    /** The posted hospital fields into h; null, or what is wrong. Departments without an id get one. */
    private static String fillHospital(CrmServer s, JsonObject h, CrmServer.Req r) {
        JsonObject group = s.find("usergroups", "id", r.get("usergroup_id"));
        if (r.get("name").trim().isEmpty() || r.get("addr").trim().isEmpty()) return "请将医院信息填写完整";
        if (group == null) return "所属组不存在";
        JsonElement city = s.store.getAsJsonObject("cities").get(r.get("city_code"));
        if (city == null) return "城市不存在";
        JsonArray deps = JsonParser.parseString(r.get("department").isEmpty() ? "[]" : r.get("department")).getAsJsonArray();
        if (deps.size() == 0) return "请填写科室";
        for (JsonElement e : deps) {
            JsonObject dep = e.getAsJsonObject();
            if (str(dep, "id").isEmpty()) {
                JsonObject known = s.find("departments", "name", str(dep, "name"));
                if (known == null) {
                    known = new JsonObject();
                    known.addProperty("id", s.nextId("departments"));
                    known.add("name", dep.get("name"));
                    s.list("departments").add(known);
                }
                dep.add("id", known.get("id"));
            }
        }
        for (String k : new String[]{"name", "addr", "tel", "province_code", "city_code", "usergroup_id"}) h.addProperty(k, r.get(k));
        h.add("city_name", city);
        h.add("usergroup_name", group.get("name"));
        h.add("department", deps);
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String name(String[] names, String code) {
        try {
            return names[Integer.parseInt(code) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }
}
