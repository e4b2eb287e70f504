package com.iab.omid.library.smartadserver.d;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON helpers for the walking tasks.
 */
public class b {

    /**
     * True when both objects hold the same data: the same keys with equal values, in any key
     * order; nested objects and arrays are compared the same way. Two nulls are equal; null and an
     * object are not.
     */
    public static boolean b(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return first == second;
        }
        // Equal sizes plus every key of first being found in second means both hold the same key
        // set.
        if (first.length() != second.length()) {
            return false;
        }
        Iterator<String> keys = first.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!second.has(key) || !a(first.opt(key), second.opt(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Array items are compared by position, unlike object keys.
     */
    private static boolean a(Object first, Object second) {
        if (first instanceof JSONObject && second instanceof JSONObject) {
            return b((JSONObject) first, (JSONObject) second);
        }
        if (first instanceof JSONArray && second instanceof JSONArray) {
            JSONArray firstArray = (JSONArray) first;
            JSONArray secondArray = (JSONArray) second;
            if (firstArray.length() != secondArray.length()) {
                return false;
            }
            for (int i = 0; i < firstArray.length(); i++) {
                if (!a(firstArray.opt(i), secondArray.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Plain values are compared with equals, so Integer 1 and Long 1, or 1 and 1.0, count as
        // different.
        return first == null ? second == null : first.equals(second);
    }
}
