package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pridalor.cloud.album.greendao.BackupEntityDao;

import m.b.b.l.f_2;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends m.b.b.b {
    public static final int SCHEMA_VERSION = 3;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(m.b.b.l.a db, boolean ifNotExists) {
        BackupEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(m.b.b.l.a db, boolean ifExists) {
        BackupEntityDao.dropTable(db, ifExists);
    }

    /**
     * Creates a session using a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        m.b.b.l.a db = new DevOpenHelper(context, name).g();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.c();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }

    public DaoMaster(m.b.b.l.a db) {
        super(db, SCHEMA_VERSION);
        e(BackupEntityDao.class);
    }

    @Override
    public DaoSession d(IdentityScopeType type) {
        return new DaoSession(a_3, type, c);
    }

    @Override
    public DaoSession c() {
        return new DaoSession(a_3, IdentityScopeType.Session, c);
    }

    /**
     * Creates all tables when the database is first created.
     */
    public static abstract class OpenHelper extends m.b.b.l.b {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void h(m.b.b.l.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void j(m.b.b.l.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            h(db);
        }
    }

}
