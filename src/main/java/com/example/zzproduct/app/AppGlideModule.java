package com.example.zzproduct.app;

import com.bumptech.glide.annotation.GlideModule;

/**
 * 描述：Glide 由它生成 GlideApp
 */
@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
