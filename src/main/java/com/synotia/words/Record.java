/*
 * A player's score, ordered highest first and convertible to and from the text "player score".
 */
package com.synotia.words;

import java.io.Serializable;

class Record implements Comparable<Record>, Serializable {

    private static final long serialVersionUID = 3710693883726483L;

    private final String player;

    private final int score;

    Record(String player, int score) {
        this.player = player;
        this.score = score;
    }

    Record(String string) {
        // Splits at the last space, so names may contain spaces: "Ann Lee 42" gives player "Ann
        // Lee" and score 42.
        player = string.substring(0, string.lastIndexOf(' '));
        score = Integer.valueOf(string.substring(string.lastIndexOf(' ') + 1));
    }

    String getPlayer() {
        return player;
    }

    int getScore() {
        return score;
    }

    @Override
    public String toString() {
        return player + ' ' + score;
    }

    @Override
    public int compareTo(Record other) {
        if (score > other.score) {
            return -1;
        }
        if (score < other.score) {
            return 1;
        }
        return 0;
    }
}
