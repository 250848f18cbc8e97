// Stand-in for the premium/ads SDK's banner view with a shimmer placeholder (ads are not served): a
// plain frame that shows no ad.
package com.telriro.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PhShimmerBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
