/*
 * Builds an ordered fastjson object through typed put calls and serializes it with toJsonString.
 */
package app.data.json;

import com.alibaba.fastjson.JSONObject;

/**
 * Key/value pairs handed to page scripts as a JSON object, in insertion order. A nested JsParams
 * becomes a nested object.
 */
public class JsParams {

    private final JSONObject json = new JSONObject(true);

    public void put(String key, boolean value) {
        json.put(key, value);
    }

    public void put(String key, int value) {
        json.put(key, value);
    }

    public void put(String key, String value) {
        json.put(key, value);
    }

    public void put(String key, JsParams value) {
        // Stores the child's own JSONObject, not a copy, so puts made on the child later still
        // show in this object's string.
        json.put(key, value == null ? null : value.json);
    }

    public String toJsonString() {
        return json.toJSONString();
    }
}
