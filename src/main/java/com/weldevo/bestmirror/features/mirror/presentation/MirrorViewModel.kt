package com.weldevo.bestmirror.features.mirror.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.preferences.GetPreferencesUseCase
import app.preferences.UpdatePreferencesUseCase
import app.settings3.SettingsDisplayable
import app.usecase.GetDataUseCase
import app.usecase.SetEnabledUseCase
import app.mirror.panel.PanelState
import app.mirror.state.FrameDisplayable
import app.mirror.state.MirrorAction
import app.mirror.state.MirrorState
import app.mirror.usecase.ObserveFramesUseCase
import app.mirror.usecase.ObserveMirrorSettingsUseCase
import app.mirror.usecase.SaveBrightnessUseCase
import app.mirror.usecase.SaveFilterUseCase
import app.mirror.usecase.SaveFlipUseCase
import app.mirror.usecase.SaveGridUseCase
import app.mirror.usecase.SaveLightUseCase
import app.mirror.usecase.SaveMirrorPhotoUseCase
import app.mirror.usecase.SavePhotoUseCase
import app.mirror.usecase.SaveRateShownUseCase
import app.mirror.usecase.SaveTutorialShownUseCase
import app.mirror.usecase.SaveZoomUseCase
import app.mirror.usecase.SelectFrameUseCase
import app.mirror.usecase.UnlockFrameUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.common.AnalyticsEvent
import com.weldevo.bestmirror.widget.premium.PremiumIconWidget
import domain.YoutubeRepository
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import models.Frame

/**
 * The mirror screen's state: frames, the pressed panel mode, zoom, brightness, the lamp unlock and
 * the first-use tutorial, from the frames table and the stored mirror settings.
 */
class MirrorViewModel(
    private val observeFramesUseCase: ObserveFramesUseCase,
    private val observeMirrorSettingsUseCase: ObserveMirrorSettingsUseCase,
    private val selectFrameUseCase: SelectFrameUseCase,
    private val saveZoomUseCase: SaveZoomUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val saveBrightnessUseCase: SaveBrightnessUseCase,
    private val getDataUseCase: GetDataUseCase,
    private val setEnabledUseCase: SetEnabledUseCase,
    private val saveFlipUseCase: SaveFlipUseCase,
    private val saveLightUseCase: SaveLightUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val saveGridUseCase: SaveGridUseCase,
    private val savePhotoUseCase: SavePhotoUseCase,
    private val unlockFrameUseCase: UnlockFrameUseCase,
    private val saveTutorialShownUseCase: SaveTutorialShownUseCase,
    private val saveRateShownUseCase: SaveRateShownUseCase,
    private val saveMirrorPhotoUseCase: SaveMirrorPhotoUseCase,
    youtubeRepository: YoutubeRepository?,
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<MirrorState, MirrorAction>(firebaseAnalytics) {

    /** Frames as the table holds them; FrameDisplayable keeps only what the strip shows. */
    private var frameList: List<Frame> = emptyList()

    /** The locked frame a rewarded ad would unlock; null when the lamp asked. */
    var rewardedFrame: Frame? = null
        private set

    override fun createInitialState() = MirrorState()

    init {
        viewModelScope.launch {
            // The tutorial shows on first use, until it is completed.
            val isTutorialCompleted = getDataUseCase(Unit)
            updateState { it.copy(showFirstOpenFragment = !isTutorialCompleted) }
            if (!isTutorialCompleted) saveTutorialShownUseCase(true)
        }
        viewModelScope.launch {
            // The stored zoom and brightness are in the state from the start, before the frames load.
            val stored = observeMirrorSettingsUseCase(Unit).value
            updateState { it.copy(zoomProgress = stored.zoom, brightnessProgress = stored.brightness) }
        }
        viewModelScope.launch {
            getPreferencesUseCase(Unit).collect { settings ->
                updateState { it.copy(settings = SettingsDisplayable(settings)) }
            }
        }
        viewModelScope.launch {
            combine(observeFramesUseCase(Unit), observeMirrorSettingsUseCase(Unit)) { frames, settings ->
                frameList = frames
                // true while less than one day has passed since the stored date
                val unlockDate = settings.lampUnlockDate.clone() as Calendar
                val calendar = Calendar.getInstance()
                unlockDate.add(Calendar.DATE, 1)
                // Example: stored Monday 10:00 gives true until Tuesday 10:00, then false.
                val isLampUnlock = calendar.before(unlockDate)
                Triple(frames, settings, isLampUnlock)
            }.collect { (frames, settings, isLampUnlock) ->
                updateState {
                    it.copy(
                        frames = frames.map { frame -> FrameDisplayable(frame) },
                        selectedFrameId = settings.selectedFrameId,
                        zoomProgress = settings.zoom,
                        brightnessProgress = settings.brightness,
                        isLampUnlock = isLampUnlock
                    )
                }
            }
        }
    }

    override fun handleEvent(event: MirrorAction) {
        when (event) {
            is MirrorAction.SelectedFrameChanged -> selectFrame(event.fameId)
            is MirrorAction.SetPanelState -> setFragmentState(event.state)
            is MirrorAction.ZoomProgressChanged -> viewModelScope.launch { saveZoomUseCase(event.progress.toFloat()) }
            is MirrorAction.BrightnessProgressChanged -> viewModelScope.launch { saveBrightnessUseCase(event.progress) }
            is MirrorAction.AddPhoto -> addPhoto(event.path)
            is MirrorAction.UnlockFrameAdWatched -> {
                val frame = event.frame
                if (frame == null) updateLampUnlockDate() else updateIsBoughtFrame(frame)
            }
            is MirrorAction.SendToFirebaseAnalytics -> logEvent(event.event)
            is MirrorAction.SetLoadingVisibility -> updateState { it.copy(isLoading = event.isVisible) }
            is MirrorAction.SetNoAdsActive -> updateState { it.copy(isUserPremium = event.noAdsActive) }
            is MirrorAction.SetSaleInfo -> updateState { it.copy(saleInfo = sale.SaleInfo(event.isSaleTime)) }
            MirrorAction.ShowPremiumAction -> updateState { it.copy(showPremiumFragment = true) }
            MirrorAction.DismissAction -> updateState { it.copy(showPremiumFragment = false) }
            MirrorAction.TutorialShown -> {
                updateState { it.copy(showFirstOpenFragment = false) }
                viewModelScope.launch { setEnabledUseCase(true) }
            }
            MirrorAction.YoutubeOpened -> viewModelScope.launch {
                updatePreferencesUseCase(currentState().settings.toDisplaySettings().copy(clickYoutube = true))
            }
            MirrorAction.ResetAction -> updateState { it.copy(panelState = PanelState()) }
            else -> Unit
        }
    }

    fun logEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name.lowercase(), null)
    }

    fun addPhoto(path: String) {
        viewModelScope.launch {
            saveMirrorPhotoUseCase(path)
        }
    }

    /** Writes the captured picture into the photo folder, then adds it to the photos table. */
    fun savePhoto(bitmap: Bitmap, onSaved: (String) -> Unit) {
        viewModelScope.launch {
            val path = savePhotoUseCase(withFrame(bitmap))
            addPhoto(path)
            onSaved(path)
        }
    }

    /**
     * With the display setting "add frame to photo", the selected frame is drawn over the picture
     * as it shows over the preview; in the lamp no frame shows, so none is added.
     */
    private fun withFrame(bitmap: Bitmap): Bitmap {
        val state = currentState()
        val path = state.frames.firstOrNull { it.id == state.selectedFrameId }?.path
        if (!state.settings.isAddFrameToPhoto || path == null || state.panelState.mirrorMode == PanelState.MirrorMode.LAMP) return bitmap
        // An unreadable frame file adds no frame.
        val frame = runCatching { File(path).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return bitmap
        val framed = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(framed).drawBitmap(frame, null, Rect(0, 0, framed.width, framed.height), null)
        return framed
    }

    /**
     * The frame is shown even when it is locked. The selected id changes only once it is
     * unlocked or bought; a locked frame opens the premium dialog instead.
     */
    fun selectFrame(frameId: Int) {
        val frame = frameList.firstOrNull { it.id == frameId } ?: return
        // Frame numbers 0 to 13 each map to their own event. Any other number logs nothing.
        val event = when (frame.sortOrder) {
            0 -> AnalyticsEvent.FRAME_EMPTY
            1 -> AnalyticsEvent.FRAME_1
            2 -> AnalyticsEvent.FRAME_2
            3 -> AnalyticsEvent.FRAME_3
            4 -> AnalyticsEvent.FRAME_4
            5 -> AnalyticsEvent.FRAME_5
            6 -> AnalyticsEvent.FRAME_6
            7 -> AnalyticsEvent.FRAME_7
            8 -> AnalyticsEvent.FRAME_8
            9 -> AnalyticsEvent.FRAME_9
            10 -> AnalyticsEvent.FRAME_10
            11 -> AnalyticsEvent.FRAME_11
            12 -> AnalyticsEvent.FRAME_12
            13 -> AnalyticsEvent.FRAME_13
            else -> null
        }
        if (event != null) {
            logEvent(event)
        }
        if (isUnlocked(frame)) {
            viewModelScope.launch { selectFrameUseCase(frame.id) }
        } else {
            rewardedFrame = frame
            updateState { it.copy(showPremiumFragment = true) }
        }
    }

    /** A frame is open when bought, when its unlock date has passed, or for a premium user. */
    private fun isUnlocked(frame: Frame): Boolean =
        frame.isBought || !frame.unlockDate.after(Calendar.getInstance()) || currentState().isUserPremium

    fun updateIsBoughtFrame(frame: Frame) {
        viewModelScope.launch {
            // The saved record is a copy with isBought set. The passed frame object keeps its old
            // flag.
            unlockFrameUseCase(frame)
            selectFrameUseCase(frame.id)
        }
    }


    fun calculateDiscountPercent(priceOne: Double?, priceTwo: Double?): Int? {
        val valueTwo = priceTwo
        val valueOne = priceOne
        return if (valueTwo != null
            && valueOne != null
        ) {
            // Example: priceOne 15 and priceTwo 20 give 100 - 75 = 25. FLOOR rounds 22.2 down to
            // 22.
            BigDecimal((100 - ((valueOne / valueTwo) * 100))
                .toString()).setScale(0, RoundingMode.FLOOR)
                .toInt()
        } else {
            // Returned when either price is missing.
            PremiumIconWidget.NULL_VALUE
        }
    }


    fun updateLampUnlockDate() {
        viewModelScope.launch {
            saveLightUseCase(Calendar.getInstance())
            // Sets LAMP directly rather than through the unlock rule, as the ad was just watched.
            updateState { it.copy(panelState = PanelState(PanelState.MirrorMode.LAMP)) }
        }
    }

    /**
     * The lamp opens without the dialog when the unlock date is reached or the user is premium;
     * otherwise premium is asked for and the mode stays.
     */
    fun setFragmentState(state: PanelState.MirrorMode) {
        if (state == PanelState.MirrorMode.LAMP && !(currentState().isLampUnlock || currentState().isUserPremium)) {
            rewardedFrame = null
            updateState { it.copy(showPremiumFragment = true) }
            return
        }
        updateState { it.copy(panelState = PanelState(state)) }
    }
}
