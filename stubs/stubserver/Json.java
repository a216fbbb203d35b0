/*
 * Part of the replacement for the app's servers (see StubServer): small JSON helpers for reading
 * request fields and building replies under the field names the app's beans read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Readers treat a missing key, a JSON null and, for numbers, an empty string as absent, and give
 * null, 0, an empty object or an empty list. page() returns a subList view of its input, and
 * pageVo() pairs that page with the full count.
 */
final class Json {
    private Json() {
    }

    /** An object from key/value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], Call.GSON.toJsonTree(kv[i + 1]));
            }
        }
        return o;
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    static long lng(JsonObject o, String key) {
        return has(o, key) && !o.get(key).getAsString().isEmpty() ? o.get(key).getAsLong() : 0;
    }

    static int num(JsonObject o, String key) {
        return (int) lng(o, key);
    }

    static double dbl(JsonObject o, String key) {
        return has(o, key) && !o.get(key).getAsString().isEmpty() ? o.get(key).getAsDouble() : 0;
    }

    static JsonObject obj(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (has(o, key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Page pageNo (from 1) of pageSize items; a size of 0 means all. */
    static <T> List<T> page(List<T> all, JsonObject pageInfo) {
        int no = Math.max(1, num(pageInfo, "pageNo"));
        int size = num(pageInfo, "pageSize");
        if (size <= 0) {
            return all;
        }
        int from = (no - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** PageContentVo {list, totalNumber}. */
    static JsonObject pageVo(List<? extends JsonElement> all, JsonObject pageInfo) {
        return o("list", array(page(all, pageInfo)), "totalNumber", all.size());
    }
}
