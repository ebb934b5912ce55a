/*
 * Holds SQL text that LaputaDbHelper.onCreate executes when creating the database.
 */
package app.analytics;

public abstract class SqlStatement {
    public String sql;
}
