/*
 * Events the menu screen sends through the MVI pipeline: setting the no-ads flag, or forwarding an
 * analytics event to Firebase.
 */
package app.menu

import com.weldevo.bestmirror.common.AnalyticsEvent as PanelAction
import mvi.UiEvent

sealed class MenuAction : UiEvent {
    data class SetNoAdsActive(val noAdsActive: Boolean) : MenuAction()
    data class SendToFirebaseAnalytics(val event: PanelAction) : MenuAction()
}
