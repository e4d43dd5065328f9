/*
 * Calls annotated methods on the test object itself, so any aspect woven around them runs, and
 * counts in runs how many calls reached the method body.
 */
package com.pridalor.cloud.album.aop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import app.prilabex.util.annotation.Exempt;
import app.prilabex.util.annotation.Labeled;
import app.prilabex.util.annotation.Throttle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The aspects, woven at build time, on methods that carry their annotations. */
@RunWith(RobolectricTestRunner.class)
public class AspectsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts this count at zero.
     */
    private int runs;

    @Throttle(1000)
    void tap(String button) {
        runs++;
    }

    @Exempt
    void sync() {
        runs++;
    }

    @Labeled({Manifest.permission.CALL_PHONE})
    void call() {
        runs++;
    }

    @Test
    public void aRepeatWithinTheWindowIsDropped() {
        tap("ok");
        tap("ok");
        tap("cancel");
        // The repeated "ok" inside the 1000 ms window is dropped, while "cancel", a different
        // argument, still runs, which gives two.
        assertEquals(2, runs);
    }

    @Test
    public void offlineTheMethodIsSkipped() {
        sync();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first sync runs while a network is present; with no active network the second call
        // is skipped and only the toast is shown.
        shadowOf(manager).setActiveNetworkInfo(null);
        sync();
        assertEquals(1, runs);
        assertEquals("当前网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMethodRunsOnceItsPermissionIsGranted() {
        // A started Activity is set up before call; without the permission the body does not run,
        // and it runs once the permission is granted.
        Robolectric.setupActivity(Activity.class);
        call();
        assertEquals(0, runs);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call();
        assertEquals(1, runs);
    }
}
