/*
 * Checks that the Application Robolectric builds from the manifest registers itself as
 * App.getInstance() and creates backup.db on start, then round-trips one BackupEntity through its
 * greenDAO session.
 */
package com.pridalor.cloud.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.backup.model.BackupEntity;
import com.pridalor.cloud.album.greendao.BackupEntityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateOpensTheBackupDatabase() {
        // The cast holds only while the manifest names App as the Application class.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertTrue(app.getDatabasePath("backup.db").exists());

        BackupEntityDao dao = app.getDaoSession().getBackupEntityDao();
        dao.insert(new BackupEntity("/sdcard/ztpp_dial/a.jpg", "a.jpg", "9e107d9d", "c-17", 2, 4096, 1, 1700000000000L));
        // Clearing the session's identity cache makes the load below read the row back from the
        // database instead of returning the inserted object.
        app.getDaoSession().clear();

        // The path passed to the constructor is the key that load looks the row up by.
        BackupEntity read = dao.load("/sdcard/ztpp_dial/a.jpg");
        assertEquals("a.jpg", read.getFileName());
        assertEquals("9e107d9d", read.getMd5());
        assertEquals("c-17", read.getContentID());
        assertEquals(2, read.getUploadTrys());
        assertEquals(4096, read.getUploadBytes());
        assertEquals(1, read.getStatus());
        assertEquals(1700000000000L, read.getAddTime());
    }
}
