/*
 * Forwards each of Glide's configuration hooks to one MyGlideApp instance held for the module's
 * lifetime. It also supplies the factory that Glide's RequestManagerRetriever calls, so every
 * request manager it creates is a GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import app.dialogs.GlideRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.norvotia.learnspanish.MyGlideApp;

/**
 * Glide looks this class up by name; it registers MyGlideApp and makes Glide build
 * GlideRequestManager instances.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once in the constructor; the three overrides below all delegate to this same
     * instance.
     */
    private final MyGlideApp appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideApp();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's interface, so the retriever calls
        // GlideRequestManager's constructor directly.
        return GlideRequestManager::new;
    }
}
