/*
 * Supplies, through the inherited sql field, a CREATE TABLE IF NOT EXISTS statement for the c_a_tn
 * cache table.
 */
package app.analytics;

public class CacheTableSchema extends SqlStatement{
    public CacheTableSchema() {
        this.sql = "CREATE TABLE IF NOT EXISTS c_a_tn (_id INTEGER PRIMARY KEY,c_k TEXT ,c_v BLOB,c_a INTEGER,c_vc INTEGER,c_mn TEXT,c_ut INTEGER);";
    }
}
