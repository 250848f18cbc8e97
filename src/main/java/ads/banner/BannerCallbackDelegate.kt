package ads.banner

import ads.banner.AdPlacement.Format.BANNER
import registry.AdRegistry

/**
 * Updates the banner's view state (placeholder shown / ad view cleared),
 *   then forwards the callbacks to the wrapped delegate, if any.
 */
class BannerCallbackDelegate(val delegate: BannerCallback?): BannerCallback() {
    override fun onBannerLoading(){
        // The placeholder goes up before forwarding, so the delegate already sees the shimmer
        // view.
        AdRegistry.viewManager().showPlaceholder(BANNER, "shimmer_banner_view")
        delegate?.onBannerLoading()
    }
    override fun onBannerReleased(){
        // Cleared first; with a null delegate, only the view state changes.
        AdRegistry.viewManager().setAdView(BANNER, null)
        delegate?.onBannerReleased()
    }
    override fun onBannerDismissed() {
        // forwarded to the delegate as a dismissed event
        delegate?.onBannerDismissed()
    }
    override fun onBannerClicked() {
        delegate?.onBannerClicked()
    }
}
