// Part of the CRM server stand-in: the paths of settings, WeChat sign-in stand-in.
package crmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class SettingApi {
    /** The key EdiPassWordActivity encrypts the passwords with (DES uses its first 8 bytes). */
    private static final String DES_KEY = "YOUR_DES_KEY";

    static String decryptDES(String data) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    static void register(CrmServer s) {
        s.on("modifyPassword", r -> {
            JsonObject u = s.find("users", "id", r.get("user_id"));
            if (u == null) return CrmServer.fail("1", "用户不存在");
            if (!u.get("password").getAsString().equals(decryptDES(r.get("password_old")))) return CrmServer.fail("1", "原密码错误");
            u.addProperty("password", decryptDES(r.get("password_new")));
            return CrmServer.ok(null, null);
        });

        // the WeChat OAuth host: a code the WeChat app issued (seed wx_users) gives a token, a token the user info
        s.on("access_token", r -> {
            // Only the code is checked here, and appid, secret and grant_type are ignored.
            // WeChat's own access_token endpoint requires all three and rejects a request whose
            // app credentials are wrong, which this stub never does.
            JsonObject w = s.find("wx_users", "code", r.get("code"));
            if (w == null) return wxError(40029, "invalid code");
            w.remove("code");
            w.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject o = new JsonObject();
            o.add("access_token", w.get("access_token"));
            // WeChat's answer also carries a refresh_token, which this stub leaves out. WeChat
            // tokens expire after the 7200 seconds named here, but a token stored by this stub
            // stays valid, so expiry can't be exercised against it.
            o.addProperty("expires_in", 7200);
            o.add("openid", w.get("openid"));
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        });
        s.on("userinfo", r -> {
            JsonObject w = s.find("wx_users", "access_token", r.get("access_token"));
            if (w == null || !w.get("openid").getAsString().equals(r.get("openid"))) return wxError(40001, "invalid credential, access_token is invalid");
            JsonObject o = w.deepCopy();
            o.remove("access_token");
            return o;
        });

        // the api host's accounts ({resultCode, data, errorMsg}); a WeChat login opens an account for a new openid
        s.on("wxlogin", r -> {
            if (r.get("openid").isEmpty()) return api(1, null, "openid不能为空");
            JsonObject a = s.find("api_accounts", "openid", r.get("openid"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", s.nextId("api_accounts"));
                a.addProperty("openid", r.get("openid"));
                s.list("api_accounts").add(a);
            }
            for (String k : new String[]{"nickname", "sex", "avatar", "deviceId"}) a.addProperty(k, r.get(k));
            a.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject d = new JsonObject();
            d.addProperty("accountId", Long.parseLong(a.get("id").getAsString()));
            d.add("token", a.get("token"));
            return api(0, d, "");
        });
        s.on("wxbinding", r -> {
            JsonObject a = s.find("api_accounts", "token", r.get("token"));
            if (a == null) return api(401, null, "登录已失效");
            if (r.get("openid").isEmpty()) return api(1, null, "openid不能为空");
            JsonObject other = s.find("api_accounts", "openid", r.get("openid"));
            if (other != null && other != a) return api(1, null, "该微信已绑定其他账号");
            a.addProperty("openid", r.get("openid"));
            return api(0, a.get("openid"), "");
        });
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static JsonObject api(int code, JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.add("data", data);
        o.addProperty("errorMsg", msg);
        return o;
    }
}
