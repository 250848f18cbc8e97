/*
 * Holds thirty public static int constants, each set to the value of the resource id it names.
 * Callers can reach these view ids through this one class. The values come from the resource
 * table, so they change whenever the ids there do.
 */
package com.weldevo.bestmirror;

/** The view ids the screens look up, each under the name of its R.id. */
public final class ViewIds {
    /**
     * Names are kept in alphabetical order; add a new id at its place in that order.
     */
    public static final int aboutUsItem = R.id.aboutUsItem;
    public static final int bottomNavLayout = R.id.bottomNavLayout;
    public static final int buyButton = R.id.buyButton;
    public static final int buyPremiumText = R.id.buyPremiumText;
    public static final int closeButton = R.id.closeButton;
    public static final int closeLink = R.id.closeLink;
    public static final int discountLayout = R.id.discountLayout;
    public static final int discountText = R.id.discountText;
    public static final int facebookIcon = R.id.facebookIcon;
    public static final int frameWithPhotoItem = R.id.frameWithPhotoItem;
    public static final int galleryItem = R.id.galleryItem;
    public static final int genderImage = R.id.genderImage;
    public static final int headerImage = R.id.headerImage;
    public static final int mainLayout = R.id.mainLayout;
    public static final int moreAppsItem = R.id.moreAppsItem;
    public static final int noAdsInfo = R.id.noAdsInfo;
    public static final int noAdsPrice = R.id.noAdsPrice;
    public static final int photoEditorItem = R.id.photoEditorItem;
    public static final int premiumIcon = R.id.premiumIcon;
    public static final int rateUsItem = R.id.rateUsItem;
    public static final int restoreItem = R.id.restoreItem;
    public static final int scrollView = R.id.scrollView;
    public static final int snackbarLayout = R.id.snackbarLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarPremiumIcon = R.id.toolbarPremiumIcon;
    public static final int translationsItem = R.id.translationsItem;
    public static final int twitterIcon = R.id.twitterIcon;
    public static final int upgradeText = R.id.upgradeText;
    public static final int websiteIcon = R.id.websiteIcon;
    public static final int youTubeIcon = R.id.youTubeIcon;

    /**
     * The private constructor stops instances being made, since the class holds only constants.
     */
    private ViewIds() {
    }
}
