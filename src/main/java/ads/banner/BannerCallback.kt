package ads.banner

/** What a banner reports while it is loaded, dismissed, clicked and released; each does nothing unless overridden. */
open class BannerCallback {
    open fun onBannerLoading() {}
    open fun onBannerReleased() {}
    open fun onBannerDismissed() {}
    open fun onBannerClicked() {}
}
