/*
 * Events for the photo viewer: reset, refresh, page changes and analytics panel actions.
 */
package photo.view

import sf.UiEvent
import ug.PanelAction

sealed class PhotoEvent : UiEvent {
    object Reset : PhotoEvent()
    object Refresh : PhotoEvent()
    /**
     * The toString names differ from the class names, so logs show OnPageSelected and
     * SendToFirebaseAnalytics.
     */
    data class PageSelected(val position: Int) : PhotoEvent() {
        override fun toString(): String {
            return "OnPageSelected(position=$position)"
        }
    }
    data class AnalyticsEvent(val event: PanelAction) : PhotoEvent() {
        override fun toString(): String {
            return "SendToFirebaseAnalytics(event=$event)"
        }
    }
}
