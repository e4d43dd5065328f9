package app.image.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.b.f0;
import d.b.j_2;
import d.b.n0;
import d.b.p0;
import d.b.v;
import d.b.x;

import f.c.a.q.i_2;
import f.c.a.u.a;
import f.c.a.u.h_2;

public final class GlideOptions extends h_2 implements Cloneable {
    private static GlideOptions cloneOptions;
    private static GlideOptions autoCloneOptions;
    private static GlideOptions centerCropOptions;
    private static GlideOptions centerInsideOptions;
    private static GlideOptions dontTransformOptions;
    private static GlideOptions dontAnimateOptions;

    @j_2
    @n0
    public static GlideOptions cachedCloneOptions() {
        if (cloneOptions == null) {
            cloneOptions = new GlideOptions().k().b();
        }
        return cloneOptions;
    }

    @j_2
    @n0
    public static GlideOptions applyOptions(@n0 f.c.a.q.c_2 other) {
        return new GlideOptions().H0(other);
    }

    @j_2
    @n0
    public static GlideOptions cachedAutoCloneOptions() {
        if (autoCloneOptions == null) {
            autoCloneOptions = new GlideOptions().l().b();
        }
        return autoCloneOptions;
    }

    @j_2
    @n0
    public static GlideOptions sizeMultiplier(@x(from = 0.0D, to = 1.0D) float value) {
        return new GlideOptions().I0(value);
    }

    @j_2
    @n0
    public static GlideOptions skipMemoryCache(boolean value) {
        return new GlideOptions().J0(value);
    }

    @j_2
    @n0
    public static GlideOptions resourceClass(@n0 Class<?> resourceClass) {
        return new GlideOptions().p(resourceClass);
    }

    @j_2
    @n0
    public static GlideOptions overrideSize(@f0(from = 0) int value) {
        return new GlideOptions().L0(value);
    }

    @j_2
    @n0
    public static GlideOptions diskCacheStrategy(@n0 f.c.a.q.k.h_2 strategy) {
        return new GlideOptions().r(strategy);
    }

    @j_2
    @n0
    public static GlideOptions downsampleStrategy(@n0 DownsampleStrategy strategy) {
        return new GlideOptions().v(strategy);
    }

    @j_2
    @n0
    public static GlideOptions encodeFormat(@n0 Bitmap.CompressFormat format) {
        return new GlideOptions().w(format);
    }

    @j_2
    @n0
    public static GlideOptions encodeQuality(@f0(from = 0, to = 100) int value) {
        return new GlideOptions().x(value);
    }

    @j_2
    @n0
    public static GlideOptions placeholderResId(@v int id) {
        return new GlideOptions().y(id);
    }

    @j_2
    @n0
    public static GlideOptions placeholderDrawable(@p0 Drawable drawable) {
        return new GlideOptions().z(drawable);
    }

    @j_2
    @n0
    public static GlideOptions cachedCenterCropOptions() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideOptions().C().b();
        }
        return centerCropOptions;
    }

    @j_2
    @n0
    public static GlideOptions decodeFormat(@n0 DecodeFormat format) {
        return new GlideOptions().D(format);
    }

    @j_2
    @n0
    public static GlideOptions frameTime(@f0(from = 0) long value) {
        return new GlideOptions().E(value);
    }

    @j_2
    @n0
    public static GlideOptions cachedDontTransformOptions() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new GlideOptions().s().b();
        }
        return dontTransformOptions;
    }

    @j_2
    @n0
    public static GlideOptions cachedDontAnimateOptions() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideOptions().u().b();
        }
        return dontAnimateOptions;
    }

    @j_2
    @n0
    public static <T> GlideOptions setOption(@n0 f.c.a.q.e_2<T> key, @n0 T value) {
        return new GlideOptions().G0(key, value);
    }

    @j_2
    @n0
    public static GlideOptions errorResId(int resourceId) {
        return new GlideOptions().w0(resourceId);
    }

    @j_2
    @n0
    public static GlideOptions overrideDimensions(int width, int height) {
        return new GlideOptions().x0(width, height);
    }

    @j_2
    @n0
    public static GlideOptions fallbackResId(@v int resourceId) {
        return new GlideOptions().y0(resourceId);
    }

    @j_2
    @n0
    public static GlideOptions fallbackDrawable(@p0 Drawable drawable) {
        return new GlideOptions().z0(drawable);
    }

    @j_2
    @n0
    public static GlideOptions transform(@n0 i_2<Bitmap> transformation) {
        return new GlideOptions().M0(transformation);
    }

    @j_2
    @n0
    public static GlideOptions priority(@n0 Priority priority) {
        return new GlideOptions().A0(priority);
    }

    @j_2
    @n0
    public static GlideOptions cachedCenterInsideOptions() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideOptions().c().b();
        }
        return centerInsideOptions;
    }

    @Override
    @j_2
    @n0
    public GlideOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    @j_2
    @n0
    public GlideOptions H0(@n0 f.c.a.q.c_2 key) {
        return (GlideOptions) super.H0(key);
    }

    @Override
    @j_2
    @n0
    public GlideOptions l() {
        return (GlideOptions) super.l();
    }

    @Override
    @j_2
    @n0
    public GlideOptions I0(@x(from = 0.0, to = 1.0) float value) {
        return (GlideOptions) super.I0(value);
    }

    @Override
    @j_2
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @j_2
    @n0
    public GlideOptions J0(boolean value) {
        return (GlideOptions) super.J0(value);
    }

    @Override
    @j_2
    @n0
    public GlideOptions p(@n0 Class<?> resourceClass) {
        return (GlideOptions) super.p(resourceClass);
    }

    @Override
    @j_2
    @n0
    public GlideOptions K0(@p0 Resources.Theme theme) {
        return (GlideOptions) super.K0(theme);
    }

    @Override
    @j_2
    @n0
    public GlideOptions q() {
        return (GlideOptions) super.q();
    }

    @Override
    @j_2
    @n0
    public GlideOptions L0(@f0(from = 0L) int value) {
        return (GlideOptions) super.L0(value);
    }

    @Override
    @j_2
    @n0
    public GlideOptions r(@n0 f.c.a.q.k.h_2 strategy) {
        return (GlideOptions) super.r(strategy);
    }

    @Override
    @j_2
    @n0
    public GlideOptions M0(@n0 i_2<Bitmap> transformation) {
        return (GlideOptions) super.M0(transformation);
    }

    @Override
    @j_2
    @n0
    public GlideOptions s() {
        return (GlideOptions) super.s();
    }

    @Override
    @j_2
    @n0
    public <Y> GlideOptions P0(@n0 Class<Y> resourceClass, @n0 i_2<Y> transformation) {
        return (GlideOptions) super.P0(resourceClass, transformation);
    }

    @Override
    @j_2
    @n0
    public GlideOptions u() {
        return (GlideOptions) super.u();
    }

    @Override
    @SafeVarargs
    @j_2
    @n0
    public final GlideOptions R0(@n0 i_2<Bitmap>... transformations) {
        return (GlideOptions) super.R0(transformations);
    }

    @Override
    @j_2
    @n0
    public GlideOptions v(@n0 DownsampleStrategy strategy) {
        return (GlideOptions) super.v(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @j_2
    @n0
    public final GlideOptions S0(@n0 i_2<Bitmap>... transformations) {
        return (GlideOptions) super.S0(transformations);
    }

    @Override
    @j_2
    @n0
    public GlideOptions T0(boolean value) {
        return (GlideOptions) super.T0(value);
    }

    @Override
    @j_2
    @n0
    public GlideOptions w(@n0 Bitmap.CompressFormat format) {
        return (GlideOptions) super.w(format);
    }

    @Override
    @j_2
    @n0
    public GlideOptions U0(boolean value) {
        return (GlideOptions) super.U0(value);
    }

    @Override
    @j_2
    @n0
    public GlideOptions x(@f0(from = 0L, to = 100L) int value) {
        return (GlideOptions) super.x(value);
    }

    @Override
    @j_2
    @n0
    public GlideOptions y(@v int id) {
        return (GlideOptions) super.y(id);
    }

    @Override
    @j_2
    @n0
    public GlideOptions z(@p0 Drawable drawable) {
        return (GlideOptions) super.z(drawable);
    }

    @Override
    @j_2
    @n0
    public GlideOptions A(@v int id) {
        return (GlideOptions) super.A(id);
    }

    @Override
    @j_2
    @n0
    public GlideOptions B(@p0 Drawable drawable) {
        return (GlideOptions) super.B(drawable);
    }

    @Override
    @j_2
    @n0
    public GlideOptions C() {
        return (GlideOptions) super.C();
    }

    @Override
    @j_2
    @n0
    public GlideOptions D(@n0 DecodeFormat format) {
        return (GlideOptions) super.D(format);
    }

    @Override
    @j_2
    @n0
    public GlideOptions E(@f0(from = 0L) long value) {
        return (GlideOptions) super.E(value);
    }

    @Override
    @n0
    public GlideOptions m0() {
        return (GlideOptions) super.m0();
    }

    @Override
    @j_2
    @n0
    public GlideOptions n0(boolean value) {
        return (GlideOptions) super.n0(value);
    }

    @Override
    @j_2
    @n0
    public GlideOptions o0() {
        return (GlideOptions) super.o0();
    }

    @Override
    @j_2
    @n0
    public GlideOptions p0() {
        return (GlideOptions) super.p0();
    }

    @Override
    @j_2
    @n0
    public GlideOptions q0() {
        return (GlideOptions) super.q0();
    }

    @Override
    @j_2
    @n0
    public GlideOptions r0() {
        return (GlideOptions) super.r0();
    }

    @Override
    @j_2
    @n0
    public GlideOptions t0(@n0 i_2<Bitmap> transformation) {
        return (GlideOptions) super.t0(transformation);
    }

    @Override
    @j_2
    @n0
    public <Y> GlideOptions v0(@n0 Class<Y> resourceClass, @n0 i_2<Y> transformation) {
        return (GlideOptions) super.v0(resourceClass, transformation);
    }

    @Override
    @j_2
    @n0
    public GlideOptions w0(int value) {
        return (GlideOptions) super.w0(value);
    }

    @Override
    @j_2
    @n0
    public GlideOptions x0(int width, int height) {
        return (GlideOptions) super.x0(width, height);
    }

    @Override
    @j_2
    @n0
    public GlideOptions y0(@v int id) {
        return (GlideOptions) super.y0(id);
    }

    @Override
    @j_2
    @n0
    public GlideOptions z0(@p0 Drawable drawable) {
        return (GlideOptions) super.z0(drawable);
    }

    @Override
    @j_2
    @n0
    public GlideOptions a(@n0 a<?> other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    @n0
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    @j_2
    @n0
    public GlideOptions A0(@n0 Priority priority) {
        return (GlideOptions) super.A0(priority);
    }

    @Override
    @j_2
    @n0
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    @j_2
    @n0
    public <Y> GlideOptions G0(@n0 f.c.a.q.e_2<Y> key, @n0 Y value) {
        return (GlideOptions) super.G0(key, value);
    }
}
