/*
 * Wraps one SQLite connection and a single shared Statement, building CREATE, SELECT, INSERT,
 * UPDATE and DELETE commands by joining the caller's strings into SQL text. select keeps its
 * ResultSet in a field that getResults returns. Read those results before running another command,
 * because executing on the same Statement closes the previous ResultSet.
 */
package com.synotia.server;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Database implements AutoCloseable {

    private Statement statement;

    private ResultSet resultSet;

    private java.sql.Connection connection;

    public Database(String name) throws SQLException {
        try {
            Class.forName("org.sqlite.JDBC");
            // The database file is the name plus ".db", e.g. "scores" opens scores.db.
            connection = DriverManager.getConnection("jdbc:sqlite:" + name + ".db");
            statement = connection.createStatement();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() throws SQLException {
        connection.close();
    }

    public final void createTable(String table, boolean key, String columns) throws SQLException {
        // With key true, an auto-increment integer id column is placed before the given columns.
        statement.execute("CREATE TABLE IF NOT EXISTS " + table + " ("
                + (key ? "id INTEGER PRIMARY KEY AUTOINCREMENT, " : "")
                + columns + ");");
    }

    public final void select(String table, String columns, String where) throws SQLException {
        // An empty where string drops the WHERE clause, selecting every row.
        resultSet = statement.executeQuery("SELECT " + columns
                + " FROM " + table + (where.isEmpty() ? "" : " WHERE " + where) + ";");
    }

    public final void insert(String table, String columns, String values) throws SQLException {
        statement.execute("INSERT INTO " + table + " (" + columns + ") values (" + values + ");");
    }

    public final void update(String table, String set, String where) throws SQLException {
        statement.execute("UPDATE " + table + " SET " + set + " WHERE " + where + ";");
    }

    public final void delete(String table, String where) throws SQLException {
        statement.execute("DELETE FROM " + table + " WHERE " + where + ";");
    }

    public ResultSet getResults() {
        return resultSet;
    }
}
