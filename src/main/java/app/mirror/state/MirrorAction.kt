package app.mirror.state

import com.weldevo.bestmirror.common.AnalyticsEvent as PanelAction
import models.Frame
import app.mirror.panel.PanelState
import ui.UiEvent

/**
 * Sealed, so a when over MirrorAction can be exhaustive without an else branch.
 */
sealed class MirrorAction : UiEvent {

    /** 선택한 프레임이 변경되었습니다.
     * @property fameId 프레임 ID
     * */
    data class SelectedFrameChanged(val fameId: Int) : MirrorAction()

    /** 표시되는 mirrorPanel 상태를 결정합니다.
     * @param state mirrorPanel 표시 상태
     * */
    data class SetPanelState(val state: PanelState.MirrorMode) : MirrorAction()

    /**
     * Actions without a payload are objects, so one shared instance serves every dispatch.
     */
    object DismissAction : MirrorAction()

    object ResetAction : MirrorAction()

    /** 사진을 추가합니다. */
    data class AddPhoto(val path: String) : MirrorAction()

    /**
     * 광고 시청 후 프레임 잠금을 해제합니다.
     * @param frame 잠금 해제할 프레임
     */
    data class UnlockFrameAdWatched(val frame: Frame? = null) : MirrorAction()

    /** Firebase Analytics로 이벤트를 보냅니다.
     * @param event 보고할 이벤트
     */
    data class SendToFirebaseAnalytics(val event: PanelAction) : MirrorAction()

    /** 줌 진행률이 변경되었습니다.
     * @property progress 줌 진행률
     */
    data class ZoomProgressChanged(val progress: Int) : MirrorAction()

    /** 스낵바 메시지를 표시합니다. */
    data class ShowSnackbar(val message: String) : MirrorAction()

    object ShowPremiumAction : MirrorAction()
    
    /**
     * Defaults to false, so SetSaleInfo() means no sale is running.
     */
    data class SetSaleInfo(
        val isSaleTime: Boolean = false
    ) : MirrorAction()

    /**
     * Shows or hides the loading indicator.
     */
    data class SetLoadingVisibility(val isVisible: Boolean) : MirrorAction()

    /**
     * Sets whether no-ads is active.
     */
    data class SetNoAdsActive(val noAdsActive: Boolean) : MirrorAction()

    /** The brightness progress changed. */
    data class BrightnessProgressChanged(val progress: Int) : MirrorAction()

    /** The first-use tutorial was shown. */
    object TutorialShown : MirrorAction()

    /** The camera was bound to the screen. */
    object CameraBound : MirrorAction()

    /** The video list was opened from the mirror. */
    object YoutubeOpened : MirrorAction()

    /** Shows an error message. */
    data class ShowError(val message: String) : MirrorAction()
}
