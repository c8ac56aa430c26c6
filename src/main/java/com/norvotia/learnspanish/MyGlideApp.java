package com.norvotia.learnspanish;

/**
 * Empty subclass; everything is inherited from AppGlideModule.
 */
public final class MyGlideApp extends com.bumptech.glide.module.AppGlideModule {

}
