package work.db

import android.os.Looper
import com.google.android.play.core.assetpacks.l0_2
import config.AppConfig
import helper.AppHelper
import provider.InstanceFactory

// The constructor argument is not used.
open class AssetPackProvider(flag: Int) : InstanceFactory {
    /**
     * Each call returns a new instance, with nothing cached between calls.
     */
    override fun create(): l0_2 {
        return l0_2()
    }

    companion object {
        /** Invokes [action] only when the configuration flag is enabled. */
        @JvmStatic
        fun runIfEnabled(action: () -> Unit) {
            val helper = AppHelper.getInstance()
            if (helper.configuration.get(AppConfig.FEATURE_TOGGLE)) {
                action()
            }
        }

        /**
         * False on any thread whose looper is not the main one, including threads with no looper.
         */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
