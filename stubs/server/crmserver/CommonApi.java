// Part of the CRM server stand-in: /upload, shared by signatures, questionnaires and reports.
package crmserver;

import com.google.gson.JsonObject;

import java.util.Base64;

class CommonApi {
    static void register(CrmServer s) {
        // a file (multipart "file") or Base64 "content"; answers its upload_id, served at /files/<id>.<extension>
        s.on("upload", r -> {
            byte[] data = r.files.containsKey("file") ? r.files.get("file") : Base64.getMimeDecoder().decode(r.get("content"));
            if (data.length == 0) return CrmServer.fail("1", "上传内容为空");
            String id = s.nextId("uploads");
            String name = id + "." + (r.get("extension").isEmpty() ? "bin" : r.get("extension"));
            s.uploads.put(name, data);
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("name", name);
            u.addProperty("url", "/" + name);
            u.addProperty("mark", r.get("mark"));
            s.list("uploads").add(u);
            JsonObject o = CrmServer.ok(null, null);
            o.addProperty("upload_id", id);
            o.addProperty("url", "/" + name);
            return o;
        });
    }
}
