/*
 * Holds the preference file names and keys, the bundled fallback ads and the slot count that
 * LoadFirebase uses. SHAREDPREFERENCES names both the file that holds the cached JSON and the key
 * of the more-apps list inside that file. The MOREAPPS names are files that map keys to the paths
 * of downloaded icons.
 */
package com.weldevo.bestmirror.ads;

import com.weldevo.bestmirror.R;

public class ConstFirebase {

    public static final String SHAREDPREFERENCES = "MoreApps";
    public static final String SHAREDPREFERENCES_ONE = "OneAds";
    public static final String SHAREDPREFERENCES_ONE2 = "OneAds2";
    public static final String SHAREDPREFERENCES_THREE = "ThreeAds";

    public static final String MOREAPPS = "MoreAppsImages";
    public static final String MOREAPPS_ONE = "MoreAppsImagesOne";
    public static final String MOREAPPS_ONE2 = "MoreAppsImagesOne2";
    public static final String MOREAPPS_THREE = "MoreAppsImagesThree";

    public static final int ONE_ADS_LINK_IMAGES = R.drawable.btn_photo_editor;
    public static final String ONE_ADS_PACKAGE_NAME = "pl.weldevo.photoeditor";

    public static final int ONE_ADS_LINK_IMAGES2 = 0;
    public static final String ONE_ADS_PACKAGE_NAME2 = "";

    public static final int THREE_ADS_LINK = 0;
    public static final String[] THREE_ADS_PACKAGE_NAME = {"", "", ""};

    public static final String PNG = ".png";
    /**
     * Slot count used when no more-apps list is cached yet.
     */
    public static final int MOREAPPSNUMBER = 8;
}
