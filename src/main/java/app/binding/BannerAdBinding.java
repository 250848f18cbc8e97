/*
 * Holds the views of a banner ad layout: a root ConstraintLayout and a shimmer banner ad view. The
 * constructor stores both as given, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.ads.PhShimmerBannerAdView;

import viewbindings.FragmentViewBinding;

public final class BannerAdBinding implements FragmentViewBinding {

    public final ConstraintLayout rootView;
    public final PhShimmerBannerAdView shimmerBanner;

    public BannerAdBinding(ConstraintLayout rootView, PhShimmerBannerAdView shimmerBanner) {
        this.rootView = rootView;
        this.shimmerBanner = shimmerBanner;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
