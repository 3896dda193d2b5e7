/*
 * Sets Glide's app-wide defaults: ARGB_8888 decoding at each image's source size, and a disk cache
 * in the app's internal cache directory capped at cacheSize.
 */
package com.alex.photolessons.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's Glide module, registered through com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class GlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // SIZE_ORIGINAL skips downscaling to the target view, so large images use more memory.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL);
        builder.setDefaultRequestOptions(requestOptions);
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize));
    }

    /**
     * 1024 * 1024 * 1536 = 1,610,612,736 bytes (1.5 GiB); the int product stays below 2^31, so it
     * widens to long without overflow.
     */
    public final long cacheSize = 1024 * 1024 * 1536;
};
