/*
 * Checks that checkKeys holds only for exactly the listed keys, failing on a missing key or an
 * extra one.
 */
package com.synotia.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataTest {

    @Test
    public void checkKeysNeedsExactlyTheKeys() {
        Data data = new Data("a", 1);
        data.put("b", 2);
        assertTrue(data.checkKeys("a", "b"));
        assertFalse(data.checkKeys("a", "c"));
        assertFalse(data.checkKeys("a"));
    }
}
