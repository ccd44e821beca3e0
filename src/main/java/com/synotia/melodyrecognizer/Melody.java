/*
 * Serializable pair of a melody key and a title.
 */
package com.synotia.melodyrecognizer;

import java.io.Serializable;

class Melody implements Serializable {

    private static final long serialVersionUID = 5819920574837264L;

    private final String key;

    private final String title;

    Melody(String key, String title) {
        this.key = key;
        // Each double quote becomes two single quotes, so a"b is stored as a''b.
        this.title = title.replaceAll("\"", "''");
    }

    String getKey() {
        return key;
    }

    String getTitle() {
        return title;
    }
}
