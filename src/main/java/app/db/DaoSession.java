package app.db;

import app.backup.model.BackupEntity;

import com.pridalor.cloud.album.greendao.BackupEntityDao;

import java.util.Map;

import m.b.b.c_2;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    private final m.b.b.n.a identityScope;

    private final BackupEntityDao backupEntityDao;

    public DaoSession(m.b.b.l.a db, IdentityScopeType identityScopeType, Map<Class<? extends m.b.b.a<?, ?>>,
            m.b.b.n.a> daoConfigMap) {
        super(db);

        identityScope = daoConfigMap.get(BackupEntityDao.class).clone();
        identityScope.d(identityScopeType);

        backupEntityDao = new BackupEntityDao(identityScope, this);

        o(BackupEntity.class, backupEntityDao);
    }

    public void clear() {
        identityScope.a();
    }

    public BackupEntityDao getBackupEntityDao() {
        return backupEntityDao;
    }

}
