/*
 * Process-wide holder for one DbHelper and its readable and writable SQLite handles. Both handles
 * are opened once when the instance is first built.
 */
package sys.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belranex.android.common.util.DbHelper;

public class DbManager {

    /**
     * volatile makes the fully built instance visible to other threads once the double-checked
     * lock below has assigned it.
     */
    private volatile static DbManager sInstance;

    private SQLiteDatabase readableDb;
    private SQLiteDatabase writableDb;
    private DbHelper dbHelper;

    /**
     * Only the context from the first getInstance call is used; contexts passed to later calls are
     * ignored.
     */
    private DbManager(Context context) {
        dbHelper = new DbHelper(context);
        writableDb = dbHelper.getWritableDatabase();
        readableDb = dbHelper.getReadableDatabase();
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The check inside the lock
     * stops two threads from each building one.
     */
    public static DbManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DbManager.class) {
                if (sInstance == null) {
                    sInstance = new DbManager(context);
                }
            }
        }
        return sInstance;
    }

    public SQLiteDatabase getReadableDatabase() {
        return readableDb;
    }

    public SQLiteDatabase getWritableDatabase() {
        return writableDb;
    }

}
