/*
 * Glide module that puts a 500 MB disk cache in a glide folder under the app cache directory. It
 * sizes the memory cache and bitmap pool 20% above Glide's computed defaults and sets default
 * placeholder and error drawables. Manifest module parsing is turned off.
 */
package com.pridalor.cloud.album.net.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.pridalor.cloud.R;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.io.File;

/**
 *  配置Glide的相关参数
 *
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {

    /**
     * 磁盘缓存总大小(500M)
     */
    private static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        File imageCacheDirectory = new File(context.getCacheDir(), "glide");
        // A plain file with the folder's name would block mkdirs, so it is deleted first.
        if (imageCacheDirectory.exists() && imageCacheDirectory.isFile()) {
            imageCacheDirectory.delete();
        }
        if (!imageCacheDirectory.exists()) {
            imageCacheDirectory.mkdirs();
        }
        // 设置磁盘缓存路径和大小
        int size = DISK_CACHE_SIZE;
        // 500 * 1024 * 1024 is 524,288,000 bytes, which fits in an int.
        builder.setDiskCache(() -> DiskLruCacheWrapper.create(imageCacheDirectory, size));

        // 自定义内存缓存和图片池的大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        // For example, a default memory cache of 20,000,000 bytes becomes 24,000,000; the int cast
        // drops any fraction.
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // 设置内存缓存大小为默认值的 120%
        builder.setMemoryCache(new LruResourceCache((int) (defaultMemoryCacheSize * 1.2)));
        // 设置内存图片池大小为默认值的 120%
        builder.setBitmapPool(new LruBitmapPool((int) (defaultBitmapPoolSize * 1.2)));

        builder.setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.image_loading_bg).error(R.drawable.image_error_bg));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning AndroidManifest metadata for modules.
        return false;
    }
}
