/*
 * Sends asynchronous POST requests through one shared OkHttp client: form fields, a JSON body with
 * optional query parameters, or multipart uploads of an image or any file. Every public sender
 * first passes its URL through serverUrl, which can swap the host from a JVM property. It then
 * hands the request to post, which enqueues it, so the callback runs on an OkHttp worker thread.
 */
package com.dalbevio.edu.okhttp;

import com.alibaba.fastjson.JSON;
import com.dalbevio.edu.data.HeadImageInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {
    /**
     * One client is shared by every call, so all requests use its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * With the JVM property crm.server set (e.g. http://127.0.0.1:8089), keeps path and query and
     * takes scheme, host and port from it.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("crm.server");
        if (server == null || server.isEmpty()) return url;
        // HttpUrl.get throws IllegalArgumentException on a malformed server or url value, so a bad
        // property makes every request throw.
        HttpUrl s = HttpUrl.get(server);
        // Path and query survive. A server URL without a port gives 80 or 443 from its scheme,
        // because HttpUrl.port returns the scheme default.
        return HttpUrl.get(url).newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
    }

    private static void post(HttpUrl url, RequestBody body, Callback callback) {
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    public static void postAsync(String url, HashMap<String, Object> args, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (args != null) {
            for (Map.Entry<String, Object> e : args.entrySet()) {
                // Values go through String.valueOf, so a null value is sent as the text null.
                builder.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        post(HttpUrl.get(serverUrl(url)), builder.build(), callback);
    }

    public static void postBodyAsync(String url, HashMap<String, Object> body, Callback callback) {
        // Same as the four-argument form, with no query parameters.
        postBodyAsync(url, null, body, callback);
    }

    public static void postBodyAsync(String url, HashMap<String, Object> params, HashMap<String, Object> body, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.get(serverUrl(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Query values are turned into strings like form fields, in the map's iteration
                // order.
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        post(builder.build(), RequestBody.create(JSON_TYPE, JSON.toJSONString(body)), callback);
    }

    //body中的file为图片路径
    public static void postImageAsync(String url, HashMap<String, Object> body, OkHttpObjectCallback<HeadImageInfo> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Unlike the other senders, body is read without a null check, so callers must pass a map.
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if ("file".equals(e.getKey())) {
                File file = new File(String.valueOf(e.getValue()));
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            } else {
                builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The typed callback is handed to post as a plain Callback.
        post(HttpUrl.get(serverUrl(url)), builder.build(), callback);
    }

    public static void post_file(String url, HashMap<String, Object> args, File file, Callback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (args != null) {
            for (Map.Entry<String, Object> e : args.entrySet()) {
                builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The file always goes last under the field name file, with a generic binary type.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        post(HttpUrl.get(serverUrl(url)), builder.build(), callback);
    }
}
