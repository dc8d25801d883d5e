// Part of the replacement for the app builder's UI runtime: reading JSON answers.
package uikit.core.widget;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /** The object, or null when the text is not one. */
    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseJson(String text) { return parse(text); }

    public static JSONObject getObject(JSONObject json, String key) { return json == null ? null : json.optJSONObject(key); }
    public static JSONObject getJSONObject(JSONObject json, String key) { return getObject(json, key); }
    public static JSONObject getJsonObject(JSONObject json, String key) { return getObject(json, key); }

    public static String getString(JSONObject json, String key) { return json == null ? "" : json.optString(key, ""); }
    public static int getInt(JSONObject json, String key, int fallback) { return json == null ? fallback : json.optInt(key, fallback); }
}
