// Part of the CRM server stand-in: the start's paths (login, app info, matters, new-message count).
package crmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StartApi {
    static void register(CrmServer s) {
        s.on("login", r -> {
            JsonObject u = s.find("users", "login_name", r.get("login_name"));
            if (u == null || !u.get("password").getAsString().equals(r.get("password"))) {
                return CrmServer.fail("1", "用户名或密码错误");
            }
            JsonObject user = u.deepCopy();
            user.remove("password");
            JsonObject o = CrmServer.ok("user", user);
            o.addProperty("manage_flag", u.get("manage_flag").getAsString());
            return o;
        });
        s.on("getAppinfo", r -> {
            JsonObject o = CrmServer.ok(null, null);
            for (String k : s.store.getAsJsonObject("appinfo").keySet()) o.add(k, s.store.getAsJsonObject("appinfo").get(k));
            // the files this stand-in serves, so that images loaded straight from the file host come from it too
            o.addProperty("file_base_url", s.url() + "/CrmAPI/files");
            return o;
        });
        s.on("getMatterList", r -> CrmServer.ok("matter", s.list("matter")));
        s.on("getNewMessageCount", r -> {
            int n = 0;
            for (JsonElement e : s.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("user_id").getAsString().equals(r.get("user_id")) && "1".equals(m.get("message_user_status").getAsString())) n++;
            }
            return CrmServer.ok("count", String.valueOf(n));
        });
    }
}
