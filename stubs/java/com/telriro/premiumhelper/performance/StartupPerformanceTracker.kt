// Stand-in for the premium/ads/rating SDK (not served): keeps the start time App.onCreate records.
package com.telriro.premiumhelper.performance

class StartupPerformanceTracker {
    class StartupData {
        var phStartTimestamp: Long = 0L
    }

    @JvmField var c: StartupData? = StartupData()

    companion object {
        private val tracker = StartupPerformanceTracker()

        @JvmStatic fun a(): StartupPerformanceTracker = tracker
    }
}
