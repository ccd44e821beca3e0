/*
 * String-keyed serializable map used as both request and reply; an error reply stores a
 * ServerException under "exception".
 */
package com.synotia.server;

import java.util.HashMap;

public class Data extends HashMap<String, Object> {

    private static final long serialVersionUID = 1647720593847266L;

    public Data() {
        super();
    }

    public Data(ServerException e) {
        super();
        put("exception", e);
    }

    public Data(String key, Object value) {
        super();
        put(key, value);
    }

    /**
     * True only if the map holds exactly these keys: {a, b} passes ("a", "b") but fails ("a").
     */
    public boolean checkKeys(String... keys) {
        if (size() != keys.length) {
            return false;
        }
        for (String key : keys) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }
}
