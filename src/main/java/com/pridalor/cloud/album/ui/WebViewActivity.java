package com.pridalor.cloud.album.ui;

import android.os.Process;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * WebView refuses to start in a process running as the system uid. hookWebView installs the WebView provider
 * itself, so that a WebView can be used there; in any other process it does nothing.
 */
public final class WebViewActivity {

    private WebViewActivity() {
    }

    public static void hookWebView() {
        if (Process.myUid() != Process.SYSTEM_UID) {
            return;
        }
        try {
            Class<?> factory = Class.forName("android.webkit.WebViewFactory");
            Field instance = factory.getDeclaredField("sProviderInstance");
            instance.setAccessible(true);
            if (instance.get(null) != null) {
                return;
            }
            Method getProviderClass = factory.getDeclaredMethod("getProviderClass");
            getProviderClass.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClass.invoke(null);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            java.lang.reflect.Constructor<?> delegate = delegateClass.getDeclaredConstructor();
            delegate.setAccessible(true);
            Method create = providerClass.getDeclaredMethod("create", delegateClass);
            instance.set(null, create.invoke(null, delegate.newInstance()));
        } catch (Exception e) {
            Log.e("WebViewActivity", "hookWebView", e);
        }
    }
}
