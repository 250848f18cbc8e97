/*
 * Holds constants shared across the app: string keys, ad and billing identifiers, camera flags,
 * and the paths for saved photos and bundled frame assets.
 */
package com.weldevo.bestmirror.utils;

import android.os.Environment;

public class Const {
    public static final String BIG_MEMORY = "memory";
    public static final String ID = "id";
    public static final String MEMORY = "memorySha";
    public static final String REWARD_ADS = "YOUR_REWARDED_AD_UNIT_ID";
    /**
     * Resolved once at class load from the external storage root; PhotoHandler creates this folder
     * on demand before saving.
     */
    public static final String FOTO_PATH = Environment.getExternalStorageDirectory() + "/photoMirror";
    public static final int FRONT_CAMERA = 1;
    public static final boolean MIRROR = true;
    public static final String FILE_ANDROID_ASSET = "file:///android_asset/frame/";
    public static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String FULL_SCREEN_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String NO_ADS_SKU = "pl.weldevo.unicornmirror.noads";
    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
}
