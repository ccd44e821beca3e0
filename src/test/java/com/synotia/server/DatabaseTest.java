/*
 * Runs a Database file in a temporary folder through create, insert, select, update and delete.
 * Table, columns, values and conditions are passed as SQL fragments, and each select is read back
 * through getResults.
 */
package com.synotia.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects the first two columns of every row of the last select as "a b" strings.
     */
    private static List<String> rows(Database database) throws SQLException {
        List<String> rows = new ArrayList<>();
        ResultSet results = database.getResults();
        while (results.next()) {
            rows.add(results.getString(1) + " " + results.getString(2));
        }
        return rows;
    }

    @Test
    public void tableIsCreatedFilledReadUpdatedAndDeleted() throws Exception {
        try (Database database = new Database(new File(folder.getRoot(), "test").getPath())) {
            // Only name and age are declared, yet the test expects an id column numbered from 1 in
            // insert order.
            database.createTable("people", true, "name TEXT, age INTEGER");
            database.insert("people", "name, age", "'Ann', 30");
            database.insert("people", "name, age", "'Bob', 40");

            // An empty condition selects every row.
            database.select("people", "id, name", "");
            assertEquals(List.of("1 Ann", "2 Bob"), rows(database));
            database.select("people", "name, age", "age > 35");
            assertEquals(List.of("Bob 40"), rows(database));

            database.update("people", "age = 41", "name = 'Bob'");
            database.delete("people", "name = 'Ann'");
            database.select("people", "id, age", "");
            // Only Bob remains, and he keeps id 2, so deleting rows does not renumber ids.
            assertEquals(List.of("2 41"), rows(database));
        }
    }
}
