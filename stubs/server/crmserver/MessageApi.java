// Part of the CRM server stand-in: the paths of messages.
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MessageApi {
    static final int PAGE = 10;

    static void register(CrmServer s) {
        // the user's messages, newest first, PAGE at a time after last_id ("" = the first page)
        s.on("getMessageList", r -> {
            List<JsonObject> mine = new ArrayList<>();
            int last = r.get("last_id").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.get("last_id"));
            for (JsonElement e : s.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("user_id").getAsString().equals(r.get("user_id")) && m.get("id").getAsInt() < last) mine.add(m);
            }
            mine.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonArray page = new JsonArray();
            for (JsonObject m : mine.subList(0, Math.min(PAGE, mine.size()))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "publish_datetime", "message_user_status"}) o.add(k, m.get(k));
                page.add(o);
            }
            return CrmServer.ok("message_info", page);
        });
        // marks the message read ("2") and answers it with its files
        s.on("readMessage", r -> {
            JsonObject m = s.find("messages", "id", r.get("message_id"));
            if (m == null || !m.get("user_id").getAsString().equals(r.get("user_id"))) return CrmServer.fail("1", "消息不存在");
            m.addProperty("message_user_status", "2");
            JsonObject o = CrmServer.ok(null, null);
            for (String k : new String[]{"title", "publish_datetime", "content", "file"}) o.add(k, m.get(k));
            return o;
        });
    }
}
