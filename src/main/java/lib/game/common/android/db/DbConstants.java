/*
 * SQL for two tables and their indexes: keyed values in common_data and typed, timed records in
 * common_record. Each statement uses IF NOT EXISTS, so running it again on an existing database
 * changes nothing.
 */
package lib.game.common.android.db;

/**
 * The tables of the common library's database: keyed values, and records by type and time.
 */
public final class DbConstants {

    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS common_data ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, data_key TEXT NOT NULL, data_value TEXT, update_time INTEGER)";
    /**
     * The unique index allows one row per data_key, so inserting a key that is already present
     * fails unless the insert replaces or ignores on conflict.
     */
    public static final String CREATE_INDEX_SQL = "CREATE UNIQUE INDEX IF NOT EXISTS idx_common_data_key ON common_data (data_key)";
    public static final String CREATE_OTHER_TABLE_SQL = "CREATE TABLE IF NOT EXISTS common_record ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, record_type TEXT NOT NULL, content TEXT, create_time INTEGER)";
    public static final String CREATE_OTHER_INDEX_SQL = "CREATE INDEX IF NOT EXISTS idx_common_record_type ON common_record (record_type)";
    public static final String CREATE_OTHER_SECOND_INDEX_SQL = "CREATE INDEX IF NOT EXISTS idx_common_record_time ON common_record (create_time)";

    private DbConstants() {
    }
}
