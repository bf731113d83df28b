/*
 * Wraps one shared Gson instance and Gson's JsonParser: parseBean lets parse errors propagate,
 * getBean returns null on any exception, and getString and getInt read one top-level field,
 * falling back on any error.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Json解析(Gson)
 */
public class JsonParseUtil {
    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    /**
     * @return 解析出的对象；json为空串时为null
     * 注意事项: json格式不对时抛出JsonSyntaxException，调用处自己catch
     */
    public static <T> T parseBean(String json, Class<T> clazz) {
        // A null json also returns null.
        return GSON.fromJson(json, clazz);
    }

    /**
     * 与parseBean相同，但json格式不对时返回null，不抛异常
     */
    public static <T> T getBean(String json, Class<T> clazz) {
        try {
            // Catching Exception also covers a shape mismatch, such as an array where an object is
            // expected.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return json对象中key对应的值；没有这个key、值为null或json格式不对时为""
     */
    public static String getString(String json, String key) {
        try {
            // getAsJsonObject throws when the top level is an array or primitive, and the catch
            // turns that into "".
            JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (element == null || element.isJsonNull()) {
                return "";
            }
            // getAsString turns numbers and booleans into text, so 12 becomes "12"; a nested
            // object or array throws and yields "".
            return element.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return json对象中key对应的整数；没有这个key、值为null或json格式不对时为defValue
     */
    public static int getInt(String json, String key, int defValue) {
        try {
            JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (element == null || element.isJsonNull()) {
                return defValue;
            }
            // A string value such as "7" parses to 7, while a non-numeric one throws and returns
            // defValue.
            return element.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }
}
