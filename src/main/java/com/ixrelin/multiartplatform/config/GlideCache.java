/*
 * Configures Glide through an app module: when external storage is mounted, images get a disk
 * cache in the directory SystemDir gives, capped at 50 * 1024 * 1024 = 52,428,800 bytes.
 */
package com.ixrelin.multiartplatform.config;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class GlideCache extends AppGlideModule {


    //定义缓存大小 大小50M
    private int size = 50 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);


        //修改外部缓存的目录
        String dir = SystemDir.INSTANCE.getImageCacheDir(context);

        // If storage isn't mounted, no disk cache is set here and Glide keeps its own default.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            builder.setDiskCache(new DiskLruCacheFactory(dir, size));
        }


    }
}
