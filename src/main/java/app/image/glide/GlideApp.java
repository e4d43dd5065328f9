/*
 * A static front for Glide: every with overload calls Glide.with and casts the returned
 * RequestManager to GlideRequests. Those casts succeed only when Glide hands back GlideRequests
 * instances; any other RequestManager makes them throw ClassCastException. The remaining methods
 * forward directly to Glide's process-wide singleton: fetching it, locating its photo cache
 * directory, initializing it from a builder and tearing it down. The lifecycle a load follows
 * comes from the argument passed to with, such as an activity, fragment, view or context.
 */
package app.image.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.pridalor.cloud.album.net.glide.GlideRequests;

import java.io.File;

public final class GlideApp {
    /**
     * Only static methods; the class cannot be instantiated.
     */
    private GlideApp() {
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setUpForTests() {
        // Only switches on Glide's hardware bitmap support; nothing else is prepared.
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getCacheDir(@NonNull Context context) {
        // May return null, as the annotation states, when no cache directory is available.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Sets up the process-wide Glide instance from the builder; later get and with calls in
        // the process use it.
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resetForTests() {
        // Does exactly what tearDown does.
        Glide.tearDown();
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // The platform Activity and Fragment overloads are deprecated in favour of the androidx
        // FragmentActivity and Fragment ones below.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide finds the fragment or activity that holds the view, so the request follows that
        // owner's lifecycle.
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
