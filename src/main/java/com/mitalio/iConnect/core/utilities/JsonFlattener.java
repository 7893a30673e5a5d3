/*
 * Turns a JSON object or array into flat maps from a built key to a string value. parseJson first
 * reads the text as an object and falls back to an array, giving one map per top-level object. The
 * two private flatten methods call each other recursively. Each builds keys by appending object
 * keys and array positions to a prefix, and writes into the single map handed down from parse.
 */
package com.mitalio.iConnect.core.utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used for flattening the nested JSON document
 */

public class JsonFlattener {

    /**
     * Starts the recursion with an empty prefix, so top-level scalar keys keep their own names;
     * for example {"id":"7"} gives {id=7}.
     */
    public Map<String, String> parse(final JSONObject json) {
        final Map<String, String> flattenedJson = new HashMap<>();
        flatten(json, flattenedJson, "");
        return flattenedJson;

    }

    /**
     * Each element gets its own map, so the list holds one entry per array element, in array
     * order.
     */
    public List<Map<String, String>> parse(final JSONArray array) {
        final List<Map<String, String>> results = new ArrayList<>();
        final int length = array.length();

        for (int index = 0; index < length; index++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = array.getJSONObject(index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            results.add(parse(jsonObject));
        }
        return results;
    }

    /**
     * An object yields a one-element list; only a JSONException from the object parse leads to the
     * array attempt.
     */
    public List<Map<String, String>> parseJson(final String json) throws Exception {
        List<Map<String, String>> result;
        try {
            final JSONObject jsonObject = new JSONObject(json);
            result = new ArrayList<>();
            result.add(parse(jsonObject));
        } catch (final JSONException e) {
            result = handleAsArray(json);
        }
        return result;
    }

    /**
     * Any failure while reading or flattening the array is replaced by one generic exception, so
     * the original exception and its message are not passed on.
     */
    private List<Map<String, String>> handleAsArray(final String json) throws Exception {
        List<Map<String, String>> results;
        try {
            final JSONArray jsonArray = new JSONArray(json);
            results = parse(jsonArray);
        } catch (final Exception e) {
            throw new Exception("Json might be malformed");
        }
        return results;
    }

    /**
     * Keys are prefix plus position. Nested arrays use the zero-based index k, while objects and
     * scalars use k + 1. For prefix "tags" and ["a","b"] the entries are tags1=a and tags2=b, and
     * an object at index 0 is flattened with prefix "tags1". Empty nested arrays add nothing.
     */
    private void flatten(final JSONArray jsonArray, final Map<String, String> flattenedJson, final String nextKey) {
        int j = jsonArray.length();
        for (int k = 0; k < j; k++) {
            try {
                if (jsonArray.get(k).getClass() == JSONArray.class) {
                    JSONArray temp = (JSONArray) jsonArray.get(k);
                    if (temp.length() < 1)
                        continue;
                    flatten(temp, flattenedJson, nextKey + k);
                } else if (jsonArray.get(k).getClass() == JSONObject.class) {
                    flatten((JSONObject) jsonArray.get(k), flattenedJson, nextKey + (k + 1));
                } else {
                    String value = jsonArray.getString(k);
                    if (value != null) {
                        flattenedJson.put(nextKey + (k + 1), value);
                    }
                }
            } catch (JSONException e) {
                // A failing element is logged and skipped, and the loop goes on with the next
                // index.
                e.printStackTrace();
            }

        }
    }

    /**
     * A nested object is flattened with the same prefix, so its parent key does not appear:
     * {"a":{"b":"1"}} gives b=1. A later value with the same built key overwrites the earlier one
     * in the map.
     */
    private void flatten(final JSONObject json, final Map<String, String> flattenedJson, final String nextKey) {
        final Iterator iterator = json.keys();
        String key = null;
        while (iterator.hasNext()) {
            key = iterator.next().toString();
            try {
                if (json.get(key).getClass() == JSONObject.class) {
                    flatten((JSONObject) json.get(key), flattenedJson, nextKey);
                } else if (json.get(key).getClass() == JSONArray.class) {
                    JSONArray temp = (JSONArray) json.get(key);
                    if (temp.length() < 1)
                        continue;
                    flatten(temp, flattenedJson, nextKey + key);
                } else {
                    final String value = json.getString(key);
                    // Values whose string form is the literal text null are left out, so such
                    // entries add no key on this path.
                    if (value != null && !value.equals("null")) {
                        flattenedJson.put(nextKey + key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
