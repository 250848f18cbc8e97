package com.weldevo.bestmirror.view.mirror

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import com.weldevo.bestmirror.data.FrameRepository
import com.weldevo.bestmirror.model.Frame
import com.weldevo.bestmirror.model.mapper.FrameRoomMapper
import com.weldevo.bestmirror.tools.AnalyticsEvent
import com.weldevo.bestmirror.widget.premium.PremiumIconWidget
import common.core.billing.data.model.ProductPrice
import common.core.utils.combine
import common.core.utils.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import javax.inject.Inject

internal class MirrorViewModel @Inject constructor(
    private val repository: FrameRepository,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /**
     * The position of the selected frame, matched against Frame.number rather than against a list
     * position.
     */
    private val selectedIndex: LiveData<Int> =
        repository.observeSelectedIndex()

    val frames: LiveData<List<Frame>> = Transformations.map(
        combine(
            repository.observeFrames(),
            selectedIndex
        )
    ) {
        // Only the frame whose number equals the selected index is copied with isSelected = true.
        // Every other frame passes through exactly as the repository emitted it.
        it.first.map { frame ->
            if (frame.number == it.second)
                frame.copy(isSelected = true)
            else
                frame
        }
    }

    // true while less than one day has passed since the stored date
    val isUnlockDateReached: LiveData<Boolean> = Transformations.map(repository.observeUnlockDate()) {
        val calendar = Calendar.getInstance()
        it.add(Calendar.DATE, 1)
        // Example: stored Monday 10:00 gives true until Tuesday 10:00, then false.
        calendar.before(it)
    }

    val isBought =
        repository.observeIsBought()

    val isPremium =
        repository.observeIsPremium()

    val fragmentState =
        repository.observeFragmentState()

    /**
     * Each read of this property builds a new mapped LiveData, so an observer should keep the
     * instance it got. Frame.empty() is emitted when no frame is marked selected.
     */
    val selectedFrame: LiveData<Frame?>
        get() = Transformations.map(frames) { list ->
            list.firstOrNull { it.isSelected } ?: Frame.empty()
        }

    fun addPhoto(path: String) {
        launch {
            repository.addPhoto(path)
        }
    }

    fun selectFrame(frame: Frame) {
        // Frame numbers 0 to 13 each map to their own event. Any other number logs nothing.
        val event = when (frame.number) {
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
    }

    fun updateIsBoughtFrame(frame: Frame) {
        launch {
            // The saved record is a copy with isBought set. The passed frame object keeps its old
            // flag.
            repository.updateFrame(FrameRoomMapper.toRoomModel(frame.copy(isBought = true)))
        }
    }


    fun calculateDiscountPercent(priceOne: ProductPrice?, priceTwo: ProductPrice?): Int? {
        val valueTwo = priceTwo?.price
        val valueOne = priceOne?.price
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


    fun setSelectedIndex(index: Int) =
        repository.setSelectedIndex(index)


    fun updateLampUnlockDate() {
        launch {
            repository.updateLampUnlockDate(Calendar.getInstance())
        }
    }

    fun setFragmentState(state: MirrorFragment.MirrorMode) =
        repository.setFragmentState(state)
}
