/* Stand-in for the platform's JSON helper, on Gson. */
package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static class JSONException extends RuntimeException {
        public JSONException(Throwable cause) {
            super(cause);
        }
    }

    public static String format(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            throw new JSONException(e);
        }
    }

    public static String toJson(Object object) {
        return format(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JSONException(e);
        }
    }

    public static <T> T parseMessage(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (JsonParseException e) {
            throw new JSONException(e);
        }
    }
}
