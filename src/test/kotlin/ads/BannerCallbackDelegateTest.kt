/*
 * Checks that BannerCallbackDelegate passes each callback on to the wrapped BannerCallback, by
 * recording the names the wrapped callback hears.
 */
package ads

import ads.banner.BannerCallback
import ads.banner.BannerCallbackDelegate
import org.junit.Assert.assertEquals
import org.junit.Test

class BannerCallbackDelegateTest {

    @Test
    fun aDismissedBannerReachesTheDelegateAsDismissed() {
        val heard = mutableListOf<String>()
        val delegate = BannerCallbackDelegate(object : BannerCallback() {
            override fun onBannerLoading() { heard += "loading" }
            override fun onBannerDismissed() { heard += "dismissed" }
        })
        // Dismissed is called before loading, so the expected list also proves that calls are
        // forwarded in the order they were made.
        delegate.onBannerDismissed()
        delegate.onBannerLoading()
        assertEquals(listOf("dismissed", "loading"), heard)
    }
}
