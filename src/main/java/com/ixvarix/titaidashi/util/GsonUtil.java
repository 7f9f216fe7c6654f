/*
 * JSON helpers that all go through the shared Gson from GsonHelp.
 */
package com.ixvarix.titaidashi.util;

import com.google.gson.reflect.TypeToken;
import com.ixvarix.titaidashi.net.gsonhelp.GsonHelp;

import java.util.List;

public class GsonUtil {

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        // The parameterized type List<cls> lets Gson build cls elements rather than generic maps.
        return GsonHelp.getGson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        // Gives the same result as jsonToList.
        return jsonToList(json, cls);
    }

    public static String toJsonString(Object object) {
        return GsonHelp.getGson().toJson(object);
    }
}
