package app.image.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import d.b.g1;
import d.b.n0;
import d.b.p0;

import java.io.File;

public final class GlideApp {
    private GlideApp() {
    }

    @SuppressLint("VisibleForTests")
    @g1
    public static void setUpForTests() {
        f.c.a.c_2.d();
    }

    @n0
    public static f.c.a.c_2 get(@n0 Context context) {
        return f.c.a.c_2.e(context);
    }

    @p0
    public static File getCacheDir(@n0 Context context) {
        return f.c.a.c_2.l(context);
    }

    @p0
    public static File getCacheDir(@n0 Context context, @n0 String cacheName) {
        return f.c.a.c_2.m(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @g1
    public static void init(@n0 Context context, @n0 f.c.a.d_2 builder) {
        f.c.a.c_2.q(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @g1
    public static void init(f.c.a.c_2 glide) {
        f.c.a.c_2.r(glide);
    }

    @SuppressLint("VisibleForTests")
    @g1
    public static void tearDown() {
        f.c.a.c_2.u();
    }

    @SuppressLint("VisibleForTests")
    @g1
    public static void resetForTests() {
        f.c.a.c_2.z();
    }

    @Deprecated
    @n0
    public static GlideRequests with(@n0 Activity activity) {
        return (GlideRequests) f.c.a.c_2.D(activity);
    }

    @Deprecated
    @n0
    public static GlideRequests with(@n0 Fragment fragment) {
        return (GlideRequests) f.c.a.c_2.E(fragment);
    }

    @n0
    public static GlideRequests with(@n0 Context context) {
        return (GlideRequests) f.c.a.c_2.F(context);
    }

    @n0
    public static GlideRequests with(@n0 View view) {
        return (GlideRequests) f.c.a.c_2.G(view);
    }

    @n0
    public static GlideRequests with(@n0 androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) f.c.a.c_2.H(fragment);
    }

    @n0
    public static GlideRequests with(@n0 FragmentActivity activity) {
        return (GlideRequests) f.c.a.c_2.I(activity);
    }

}
