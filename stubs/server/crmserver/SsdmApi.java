// Part of the CRM server stand-in: the paths of patients (SSDM).
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class SsdmApi {
    static void register(CrmServer s) {
        // per SSDM doctor of hospital_id: patients registered from begin_date to end_date ("yyyy-M-d"), and the effective ones
        s.on("getPatientCountList", r -> {
            if (s.find("hospitals", "id", r.get("hospital_id")) == null) return CrmServer.fail("1", "医院不存在");
            Date begin = date(r.get("begin_date")), end = date(r.get("end_date"));
            if (begin == null || end == null) return CrmServer.fail("1", "日期格式错误");
            JsonArray doctors = new JsonArray();
            int general = 0, effective = 0;
            for (JsonElement d : s.list("doctors")) {
                JsonObject doc = d.getAsJsonObject();
                if (!doc.get("hospital_id").getAsString().equals(r.get("hospital_id")) || !"1".equals(doc.get("ssdm_flg").getAsString())) continue;
                int g = 0, e = 0;
                for (JsonElement p : s.list("ssdm_patients")) {
                    JsonObject o = p.getAsJsonObject();
                    Date day = date(o.get("date").getAsString());
                    if (!o.get("doctor_id").getAsString().equals(doc.get("id").getAsString()) || day.before(begin) || day.after(end)) continue;
                    g++;
                    if ("1".equals(o.get("effective_flg").getAsString())) e++;
                }
                JsonObject row = new JsonObject();
                row.add("doctor_id", doc.get("id"));
                row.add("doctor_name", doc.get("name"));
                row.addProperty("general_patients_count", String.valueOf(g));
                row.addProperty("effective_patients_count", String.valueOf(e));
                doctors.add(row);
                general += g;
                effective += e;
            }
            JsonObject o = CrmServer.ok("doctor", doctors);
            o.addProperty("general_patients_count_total", String.valueOf(general));
            o.addProperty("effective_patients_count_total", String.valueOf(effective));
            return o;
        });
        // consultations to the operator's doctors not yet answered, by hospital: the doctor, the time asked and the order type
        s.on("getUnansweredList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement h : s.list("hospitals")) {
                JsonArray rows = new JsonArray();
                for (JsonElement p : s.list("ssdm_patients")) {
                    JsonObject o = p.getAsJsonObject();
                    JsonObject doc = s.find("doctors", "id", o.get("doctor_id").getAsString());
                    if (!"0".equals(o.get("answered_flg").getAsString()) || !doc.get("hospital_id").equals(h.getAsJsonObject().get("id"))
                            || !doc.get("user_id").getAsString().equals(r.get("operator_id"))) continue;
                    JsonObject row = new JsonObject();
                    row.add("name", doc.get("name"));
                    row.add("time", o.get("consult_time"));
                    row.add("type", o.get("order_type_name"));
                    rows.add(row);
                }
                if (rows.size() == 0) continue;
                JsonObject hos = new JsonObject();
                hos.add("hospital_name", h.getAsJsonObject().get("name"));
                hos.add("doctor", rows);
                out.add(hos);
            }
            return CrmServer.ok("hospital", out);
        });
    }

    static Date date(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            return f.parse(s);
        } catch (Exception e) {
            return null;
        }
    }
}
