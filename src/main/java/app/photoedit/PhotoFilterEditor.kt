/*
 * Shows a photo in a GPUImageView and applies tonal adjustments through one shared
 * GPUImageFilterGroup, while keeping the adjustment values in a StateFlow and an undo/redo list of
 * snapshots. setup must run first, because it binds the view and loads the image off the main
 * thread, reporting progress and failure to the listener. Each setter changes one state field,
 * finds or adds its filter in the group, sets the parameter and requests a render. Callers take
 * snapshots with commitIfChanged, and undo and redo move currentIndex and replay the target
 * snapshot through applyAdjustments. Presets put a separate filter on the view and leave the group
 * and state alone.
 */
package app.photoedit

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weldevo.bestmirror.R
import java.io.IOException
import javax.inject.Inject
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor2.AdjustAction
import photoeditor2.CropUiState
import photoeditor2.FilterPreset
import photoeditor2.HistoryEntry
import photoeditor.ui.PhotoLoadCallback

/**
 * The fragment supplies the view, the lifecycle scope and the content resolver, and its view must
 * already exist when setup is called.
 */
class PhotoFilterEditor @Inject constructor(private val fragment: Fragment)  {

    /**
     * Adds the loading and load-error notices used below to PhotoLoadCallback.
     */
    interface EditListener : PhotoLoadCallback {
        /**
         * Called with true before the photo is decoded, and with false once the bitmap is on the
         * view.
         */
        fun setLoading(isLoading: Boolean)
        /**
         * Called on the UI thread when opening or decoding the photo throws, including when the
         * data is not an image.
         */
        fun showErrorLoading()
    }

    // Initial adjustment state; also the state that reset() restores.
    private val defaultState = lazy { CropUiState() }

    /**
     * Holds the values currently on the filter chain, which may run ahead of the last committed
     * snapshot until commitIfChanged is called.
     */
    private val adjustmentState = MutableStateFlow(defaultState.value)
    val adjustmentStateFlow = adjustmentState.asStateFlow()

    /**
     * Recomputed only in updateHistoryState, so it always matches currentIndex and the history
     * size at that moment.
     */
    private val historyState = MutableStateFlow(HistoryEntry(canUndo = false, canRedo = false))
    val historyStateFlow = historyState.asStateFlow()

    /**
     * History is never empty: it starts with one entry and reset puts one back, so
     * history[currentIndex] is always a valid read.
     */
    private val history = mutableListOf(defaultState.value)
    var currentIndex = 0
        private set

    // Snapshots the current adjustment state into history, truncating any forward entries.
    private fun commit() {
        // Remove everything forward from the current position — those were the "future"
        // relative to this point but they are no longer reachable after a new edit.
        history.subList(currentIndex + 1, history.size).clear()
        // Example: with history [s0, s1, s2] and currentIndex 1, entry s2 is dropped, the new
        // snapshot s3 is added to give [s0, s1, s3], and the index moves to 2 with canRedo false.
        history.add(adjustmentState.value.copy())
        // Everything past the old index was removed, so the new index is always the last position
        // in history.
        updateHistoryState(currentIndex + 1)
    }

    // Commits only if the current state differs from the current history entry.
    fun commitIfChanged() {
        // Only the nine listed adjustment fields are compared, so repeated calls with no change
        // add no entries.
        val state = adjustmentState.value
        val last = history[currentIndex]
        val changed = state.brightness     != last.brightness
                   || state.contrast       != last.contrast
                   || state.sharpness      != last.sharpness
                   || state.warmWhiteBalance != last.warmWhiteBalance
                   || state.saturation     != last.saturation
                   || state.shadows        != last.shadows
                   || state.highlights     != last.highlights
                   || state.softGamma      != last.softGamma
                   || state.hueShifted     != last.hueShifted
        if (changed) commit()
    }

    // Reset — restore to the initial state and collapse history.
    //
    // After: adjustmentState == defaultState.value, history == [state0],
    // currentIndex == 0, gpuImageView filter chain cleared (pure original photo).
    fun reset() {
        // The same instance sits in history[0], so a later commitIfChanged sees no difference
        // until a setter runs.
        adjustmentState.value = defaultState.value
        history.clear()
        history.add(defaultState.value)
        updateHistoryState(0)
        // The plain GPUImageFilter shows the photo unmodified until a setter adds a filter and
        // assigns the group again.
        gpuImageView.setFilter(GPUImageFilter())
        // With the group emptied, each setter's lookup fails and a fresh filter with its own
        // defaults is added.
        getFilterGroup().filters.clear()
    }

    /**
     * One group is shared by all setters, and lookup-before-add keeps at most one filter of each
     * type in it. Shadows and highlights share a single GPUImageHighlightShadowFilter.
     */
    private val filterGroup = lazy { GPUImageFilterGroup() }

    fun getFilterGroup(): GPUImageFilterGroup = filterGroup.value

    /**
     * Set in setup. Calling any setter, reset or applyPreset before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gpuImageView: GPUImageView
    private lateinit var listener: EditListener

    fun setup(photoUri : Uri, listener: EditListener) {
        // findViewById returns null when the fragment has no view or no such id, and that case
        // ends here with an exception.
        gpuImageView = fragment.view?.findViewById(R.id.gpu_image_view) ?: throw IllegalStateException("Fragment must contains gpuImageView")
        gpuImageView.invalidate()
        this.listener = listener

        // Runs in the fragment's lifecycle scope, so the load stops if that lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch() {
            withContext(Dispatchers.Main) {
                listener.setLoading(true)
                // The loading indicator is shown for at least one second before decoding starts.
                delay(1000)
            }
            val bitmap = try {
                // Opening and decoding happen on the IO dispatcher, away from the main thread.
                withContext(Dispatchers.IO) {
                    fragment.requireActivity()
                        .contentResolver
                        .openInputStream(photoUri).use { BitmapFactory.decodeStream(it) }
                        // Data that is no image decodes to null, which fails the load like the rest.
                        ?: throw IOException("Not an image: $photoUri")
                }
            } catch (e: Exception) {
                // If the fragment is no longer attached, activity is null and the error is not
                // shown.
                fragment.activity?.runOnUiThread { listener.showErrorLoading() }
                return@launch
            }
            // The image and the loading flag are set in one UI-thread step, so loading never ends
            // before the image is shown.
            fragment.activity?.runOnUiThread {
                gpuImageView.setImage(bitmap)
                listener.setLoading(false)
            }
        }
    }

    // Re-applies the current history entry's value for the given adjustment.
    fun applyAdjustment(action: AdjustAction) {
        // Reads the committed snapshot, not adjustmentState, so an uncommitted change to this
        // field is replaced by the last committed value.
        val state = history[currentIndex]
        when(action){
            AdjustAction.BrightnessAction -> setBrightness(state.brightness)
            AdjustAction.ContrastAction -> setContrast(state.contrast)
            AdjustAction.SharpnessAction -> setSharpness(state.sharpness)
            // The boolean fields map to fixed parameters. Warm white balance gives 6500 with tint
            // 20, and otherwise it is 5000 with tint 0.
            AdjustAction.WhiteBalanceAction -> setWhiteBalance(if (state.warmWhiteBalance) 6500f else 5000f, if (state.warmWhiteBalance) 20f else 0f)
            AdjustAction.SaturationAction -> setSaturation(state.saturation)
            AdjustAction.ShadowsAction -> setShadows(state.shadows)
            AdjustAction.HighlightsAction -> setHighlights(state.highlights)
            AdjustAction.GammaAction -> setGamma(if (state.softGamma) 0.8f else 1f)
            AdjustAction.HueAction -> setHue(if (state.hueShifted) -10f else 0f)
            else -> Unit
        }
        // Replaces the whole state, so the flow reports the snapshot's values for every field, not
        // only the one re-applied.
        adjustmentState.value = state
    }

    //white balance + tint
    fun setWhiteBalance(temp: Float, tint: Float) {
        // Atomic StateFlow update
        adjustmentState.update { it.copy(warmWhiteBalance = temp != 5000f) }
        // Any temperature other than exactly 5000f marks the state as warm. For example, 5500f
        // also counts.
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageWhiteBalanceFilter } as? GPUImageWhiteBalanceFilter)
        if (filter == null) {
            filter = GPUImageWhiteBalanceFilter()
            getFilterGroup().addFilter(filter)
            // The group is assigned to the view only when a filter is added. If the filter already
            // exists, the view keeps the filter it currently has.
            gpuImageView.filter = getFilterGroup()
        }
        filter.setTemperature(temp)

        filter.setTint(tint)

        gpuImageView.requestRender()
    }

    fun setGamma(value: Float) {
        // softGamma is true for any value other than exactly 1f, while the replay paths only ever
        // pass 0.8f or 1f.
        adjustmentState.update { it.copy(softGamma = value != 1f) }
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageGammaFilter } as? GPUImageGammaFilter)
        if (filter == null) {
            filter = GPUImageGammaFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }
        filter.setGamma(value)
        gpuImageView.requestRender()
    }

    fun setBrightness(value: Float) {
        adjustmentState.update { it.copy(brightness = value) }
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageBrightnessFilter } as? GPUImageBrightnessFilter)
        if (filter == null) {
            filter = GPUImageBrightnessFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }
        filter.setBrightness(value)
        gpuImageView.requestRender()
    }

    fun setHue(value: Float) {
        // hueShifted is true for any non-zero value, while the replay paths use -10f or 0f.
        adjustmentState.update { it.copy(hueShifted = value != 0f) }
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageHueFilter } as? GPUImageHueFilter)
        if (filter == null) {
            filter = GPUImageHueFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }
        filter.setHue(value)
        gpuImageView.requestRender()
    }

    fun setContrast(value: Float) {
        adjustmentState.update { it.copy(contrast = value) }
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageContrastFilter } as? GPUImageContrastFilter)
        if (filter == null) {
            filter = GPUImageContrastFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }
        filter.setContrast(value)
        gpuImageView.requestRender()
    }


        //apply filter preset.
    fun applyPreset(action: FilterPreset) {
        // Presets are standalone, don't mutate FilterGroup
        gpuImageView.filter = ToolFactory.createTool(action)
        // adjustmentState and history are left unchanged. The preset stays on the view until a
        // setter adds a new filter and assigns the group, or until reset runs.
        gpuImageView.requestRender()
    }

    fun setShadows(value: Float) {
        adjustmentState.update { it.copy(shadows = value) }
        // This is the same filter that setHighlights looks up, so whichever of the two runs first
        // adds it for both.
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageHighlightShadowFilter } as? GPUImageHighlightShadowFilter)
        if (filter == null) {
            filter = GPUImageHighlightShadowFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }
        filter.setHighlights(value)
        gpuImageView.requestRender()
    }

    /**
     * Steps back to the previous committed values and puts them on the filter chain.
     */
    fun undo() {
        // At index 0 there is nothing earlier to restore.
        if (currentIndex == 0) return
        // Example: with history [s0, s1] at index 1, s0 is applied and the index becomes 0, which
        // gives canUndo false and canRedo true.
        applyAdjustments(history[currentIndex - 1])
        updateHistoryState(currentIndex - 1)
    }

    fun redo() {
        // At the last entry there is nothing to redo, and a new commit always truncates history to
        // this point.
        if (currentIndex + 1 >= history.size) return
        applyAdjustments(history[currentIndex + 1])
        updateHistoryState(currentIndex + 1)
    }

    /**
     * Example: with 3 entries and index 1, both canUndo and canRedo are true. With index 2, only
     * canUndo is true.
     */
    private fun updateHistoryState(index: Int) {
        currentIndex = index
        historyState.value = HistoryEntry(
            canUndo = index > 0,
            canRedo = index + 1 < history.size
        )
    }

    fun setSaturation(value: Float) {
        adjustmentState.update {  it.copy(saturation = value) }
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageSaturationFilter } as? GPUImageSaturationFilter)
        if (filter == null) {
            filter = GPUImageSaturationFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }
        filter.setSaturation(value)
        gpuImageView.requestRender()
    }

    fun setHighlights(value: Float) {
        adjustmentState.update { it.copy(highlights = value) }
        // This is the same shared filter as in setShadows, so it is created here only if
        // setShadows has not run since the last reset.
        var filter = (getFilterGroup().filters.firstOrNull { it is GPUImageHighlightShadowFilter } as? GPUImageHighlightShadowFilter)
        if (filter == null) {
            filter = GPUImageHighlightShadowFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }
        filter.setShadows(value)
        gpuImageView.requestRender()
    }

    fun setSharpness(sharpness: Float) {

        adjustmentState.update { it.copy(sharpness = sharpness) }

        var filter = (
                getFilterGroup().filters.firstOrNull { it is GPUImageSharpenFilter }
                        as? GPUImageSharpenFilter
                )

        if (filter == null) {
            filter = GPUImageSharpenFilter()
            getFilterGroup().addFilter(filter)
            gpuImageView.filter = getFilterGroup()
        }

        // The setter updates the filter's parameter, and requestRender redraws the image with the
        // new value.
        filter.setSharpness(sharpness)  // upload shader uniform
        gpuImageView.requestRender()
    }

    // Applies a full snapshot to the GPU filter chain, touching only the values that differ.
    fun applyAdjustments(state: CropUiState) {
        // Use the current rendered state as the diff baseline — NOT the *next* state.
        // Passing `state` as both args would make every comparison false,
        // meaning no filter would ever be set.
        val cur = adjustmentStateFlow.value

        // Each setter runs only for a differing field, so unchanged filters are neither added nor
        // touched. With an all-equal snapshot, no setter is called.
        if (state.brightness != cur.brightness)
            setBrightness(state.brightness)

        if (state.contrast != cur.contrast)
            setContrast(state.contrast)

        if (state.sharpness != cur.sharpness)
            setSharpness(state.sharpness)

        if (state.warmWhiteBalance != cur.warmWhiteBalance)
            if (state.warmWhiteBalance) setWhiteBalance(6500f, 20f)
            else setWhiteBalance(5000f, 0f)

        if (state.saturation != cur.saturation)
            setSaturation(state.saturation)

        if (state.shadows != cur.shadows)
            setShadows(state.shadows)

        if (state.highlights != cur.highlights)
            setHighlights(state.highlights)

        if (state.softGamma != cur.softGamma)
            // A change in softGamma from false to true calls setGamma(0.8f). The reverse change
            // calls setGamma(1f), the neutral value.
            if (state.softGamma) setGamma(0.8f)
            else setGamma(1f)

        if (state.hueShifted != cur.hueShifted)
            if (state.hueShifted) setHue(-10f)
            else setHue(0f)

        // The setters above update only their own fields, and this assignment makes the flow match
        // the snapshot exactly.
        adjustmentState.value = state
    }
}
