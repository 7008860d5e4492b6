/*
 * Wraps one shared Gson instance for parsing JSON into a class and for serializing any object.
 */
package com.dalbevio.edu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {
    /**
     * A single instance serves every call. Gson instances can be shared across threads.
     */
    private static final Gson gson = new Gson();

    /**
     * 解析失败返回null
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toString(Object object) {
        return gson.toJson(object);
    }
}
