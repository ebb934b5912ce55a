/*
 * Holds the SQL that creates table c_m_tn with an integer primary key and five columns, unless the
 * table already exists.
 */
package app.analytics;

public class MessageTableSchema extends SqlStatement {
    public MessageTableSchema() {
        super();
        sql = "CREATE TABLE IF NOT EXISTS c_m_tn (_id INTEGER PRIMARY KEY, c_mn TEXT, c_mi INTEGER, c_lst INTEGER, c_c3 INTEGER, c_d TEXT);";
    }
}
