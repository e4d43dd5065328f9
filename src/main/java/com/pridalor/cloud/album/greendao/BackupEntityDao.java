/*
 * Maps BackupEntity objects to the BACKUP_ENTITY table for greenDAO, keyed by the text path
 * column. Four things follow the same eight-column order: the Properties indexes, the column order
 * in createTable, the bind positions (index plus one) and the cursor offsets. Adding or moving a
 * column means changing all four together. createTable and dropTable run raw SQL on a Database,
 * and AbstractDao calls the remaining overrides when it saves, loads or keys entities.
 */
package com.pridalor.cloud.album.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;
import app.backup.model.BackupEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BACKUP_ENTITY".
 */
public class BackupEntityDao extends AbstractDao<BackupEntity, String> {

    public static final String TABLENAME = "BACKUP_ENTITY";

    /**
     * Properties of entity BackupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks path as the primary key; these indexes must match the
         * cursor offsets read in readEntity.
         */
        public final static Property Path = new Property(0, String.class, "path", true, "PATH");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property Md5 = new Property(2, String.class, "md5", false, "MD5");
        public final static Property ContentID = new Property(3, String.class, "contentID", false, "CONTENT_ID");
        public final static Property UploadTrys = new Property(4, int.class, "uploadTrys", false, "UPLOAD_TRYS");
        public final static Property UploadBytes = new Property(5, int.class, "uploadBytes", false, "UPLOAD_BYTES");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property AddTime = new Property(7, long.class, "addTime", false, "ADD_TIME");
    }


    public BackupEntityDao(DaoConfig config) {
        super(config);
    }

    public BackupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that is already present is a no-op instead of an SQL
        // error. The int and long fields map to NOT NULL INTEGER columns and the strings to
        // nullable TEXT.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BACKUP_ENTITY\" (" +
                "\"PATH\" TEXT PRIMARY KEY NOT NULL ," + // 0: path
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"MD5\" TEXT," + // 2: md5
                "\"CONTENT_ID\" TEXT," + // 3: contentID
                "\"UPLOAD_TRYS\" INTEGER NOT NULL ," + // 4: uploadTrys
                "\"UPLOAD_BYTES\" INTEGER NOT NULL ," + // 5: uploadBytes
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 7: addTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BACKUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BackupEntity entity) {
        // Statements are reused, so clearing first stops a skipped null field from inheriting the
        // previous entity's value; an unbound parameter is NULL.
        stmt.clearBindings();

        String path = entity.getPath();
        // A null path leaves parameter 1 NULL, which the NOT NULL primary key column rejects.
        if (path != null) {
            stmt.bindString(1, path);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }

        String contentID = entity.getContentID();
        if (contentID != null) {
            stmt.bindString(4, contentID);
        }
        // Primitive fields are always bound, so an unset field is stored as 0 rather than NULL.
        stmt.bindLong(5, entity.getUploadTrys());
        stmt.bindLong(6, entity.getUploadBytes());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getAddTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BackupEntity entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper;
        // the two must be kept in step.
        stmt.clearBindings();

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(1, path);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }

        String contentID = entity.getContentID();
        if (contentID != null) {
            stmt.bindString(4, contentID);
        }
        stmt.bindLong(5, entity.getUploadTrys());
        stmt.bindLong(6, entity.getUploadBytes());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getAddTime());
    }

    @Override
    public String getKey(BackupEntity entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getPath();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BackupEntity entity) {
        return entity.getPath() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public BackupEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so offset + 0 is PATH and
        // offset + 7 is ADD_TIME. NULL text columns become null, while the numeric columns are
        // read with getInt and getLong directly.
        BackupEntity entity = new BackupEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // path
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // md5
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentID
                cursor.getInt(offset + 4), // uploadTrys
                cursor.getInt(offset + 5), // uploadBytes
                cursor.getInt(offset + 6), // status
                cursor.getLong(offset + 7) // addTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BackupEntity entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // variant above.
        entity.setPath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUploadTrys(cursor.getInt(offset + 4));
        entity.setUploadBytes(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setAddTime(cursor.getLong(offset + 7));
    }

    @Override
    public final String updateKeyAfterInsert(BackupEntity entity, long rowId) {
        // The key is the path itself, so the SQLite rowId from the insert is ignored.
        return entity.getPath();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the PATH column, giving null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}
