package com.ec.ke.shen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    private static Gson gson;

    static {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            gson = builder.create();
        }
    }

    public static <T> T fromJson(String data, Class<T> clazz) {
        return (gson != null ? gson.fromJson(data, clazz) : null);
    }

    public static String toJson(Object data) {
        return (gson != null ? gson.toJson(data) : null);
    }

    public static <T> List<T> parseTypedList(String json, T tag) {
        return (gson != null ? (List<T>) gson.fromJson(json, new ListTypeToken()
                .getType()) : null);
    }

    public static <T> List<T> parseList(String jsonStr, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            list = new ArrayList<>();
            JsonArray jsonArr = new JsonParser().parse(jsonStr).getAsJsonArray();
            for (JsonElement jsonEle : jsonArr) {
                T t = gson.fromJson(jsonEle, cls);
                list.add(t);
            }
        }

        return list;
    }
}
