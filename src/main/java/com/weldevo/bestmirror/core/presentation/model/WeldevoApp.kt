package com.weldevo.bestmirror.core.presentation.model

/**
 * One of the developer's apps, known by its id.
 */
enum class WeldevoApp(val appId: Int) {
    Mirror(1),
}
