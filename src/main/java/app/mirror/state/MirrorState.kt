package app.mirror.state

import settings.DisplaySettings
import app.mirror.panel.PanelState
import sale.SaleInfo
import app.settings3.SettingsDisplayable
import ui.UiState

/**
 * Mirror UI state
 * @param isLoading 로딩 중이면 true
 * @param panelState 표시되는 패널입니다.
 * @param frames 거울 프레임
 * @param selectedFrameId 현재 UI에서 선택한 프레임 ID입니다.
 * @param zoomProgress 줌 진행률
 * @param brightnessProgress brightness progress, 50 is the midpoint
 * @param settings 거울 설정
 */
data class MirrorState(
    val isLoading: Boolean = false,
    val panelState: PanelState = PanelState(),
    val frames: List<FrameDisplayable> = emptyList(),
    val selectedFrameId: Int = 0,
    val zoomProgress: Float = 0f,
    val brightnessProgress: Int = 50,
    val settings: SettingsDisplayable = SettingsDisplayable(DisplaySettings()),
    val isLampUnlock: Boolean = false,
    val isUserPremium: Boolean = false,
    val saleInfo: SaleInfo = SaleInfo(false),
    val isShouldShowSaleFragment: Boolean = false,
    val inThisOpenAppShowPremiumFragment: Boolean = false,
    val showFirstOpenFragment: Boolean = false,
    val showPremiumFragment: Boolean = false
) : UiState
