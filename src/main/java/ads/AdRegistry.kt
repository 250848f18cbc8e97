package ads

import com.weldevo.bestmirror.core.presentation.model.WeldevoApp

/**
 * The developer's apps an app can show as its home app.
 */
object AdRegistry {
    fun getApps(currentApp: WeldevoApp): List<WeldevoApp> = WeldevoApp.values().toList()
}
