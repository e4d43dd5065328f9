/*
 * Holds one greenDAO session. It copies the BackupEntityDao config from the master's map, gives
 * the copy an identity scope of the requested type and builds the DAO on it. It then registers
 * that DAO for BackupEntity; clear() empties that scope's cache.
 */
package app.db;

import app.backup.model.BackupEntity;

import com.pridalor.cloud.album.greendao.BackupEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig identityScope;

    private final BackupEntityDao backupEntityDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so sessions made from the same map
        // never share cached entities.
        identityScope = daoConfigMap.get(BackupEntityDao.class).clone();
        identityScope.initIdentityScope(identityScopeType);

        backupEntityDao = new BackupEntityDao(identityScope, this);

        registerDao(BackupEntity.class, backupEntityDao);
    }

    public void clear() {
        identityScope.clearIdentityScope();
    }

    public BackupEntityDao getBackupEntityDao() {
        return backupEntityDao;
    }

}
