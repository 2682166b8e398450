/*
 * Plugs OkHttp into Glide: registerComponents builds a client carrying LJHttpClient.SERVER and
 * makes it load every GlideUrl.
 */
package com.pridatro.ljd.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.pridatro.ljd.network.LJHttpClient;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Makes Glide's annotation processor generate GlideApp in this package. Images load through
 * OkHttp with the server setting of LJHttpClient.
 */
@GlideModule
public final class LJAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(LJHttpClient.SERVER).build();
        // replace, unlike append, drops Glide's built-in URL loaders, so all network images pass
        // through this client and its interceptor.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
