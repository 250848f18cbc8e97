/*
 * Picks which editor control the fragment renders, based on the current action in the photo state.
 * Each branch reads the value that control needs from the tool, crop-filter or layer state. It
 * hands the fragment new callback objects, and each of them wraps the same fragment. Because the
 * State values are read inside invoke, Compose runs this choice again whenever any of those states
 * changes.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.CropAction
import photoeditor2.CropUiState
import photoeditor2.EditAction
import photoeditor2.EditorStatus
import photoeditor2.LayerState
import photoeditor2.PhotoEditorSource
import photoeditor2.PhotoEditorState
import photoeditor2.ToolState

/**
 * Holds the State holders rather than their values, so each recomposition reads the latest
 * snapshot.
 */
class EditorContentComposable(
    val fragment: PhotoEditorFragment,
    val photoState: State<PhotoEditorState>, val toolState: State<ToolState>,
    val filterState: State<CropUiState>, val layerState: State<LayerState>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A null actionType gives a null action, which matches no typed branch and falls to else.
        // There it renders nothing, because null is not a StatusEditAction.
        val action = photoState.value.actionType?.action
        val d2 = fragment
        // Branches are tested top to bottom and the first type match wins. Crop actions read their
        // values from toolState, adjust actions from the crop-filter state and the options list
        // from layerState. Bars with no value get only callbacks.
        when { action is CropAction.RangeAction -> fragment.renderRangeSlider(toolState.value.rangeValue, OnCropSliderChanged(d2), ResetEditorAction(d2), ShowDefaultStateAction(d2), ResetCropAction(d2))
        action is CropAction.RotationAction -> fragment.renderRotationSlider(toolState.value.rotationValue, PhotoEditorSetIntensityAction(d2), PhotoEditorConfirmAction(d2), PhotoEditorSelectStyleAction(d2), PhotoEditorRetryAction(d2))
        action is CropAction.RotationControlsAction -> fragment.renderRotationControls(toolState.value.rotationControls, PhotoEditorSelectItemAction(d2), ShowBorderToolLambda(d2), PhotoEditorApplyFilterAction(d2))
        action is CropAction.PhotoActionsStatus -> fragment.renderPhotoActions(PhotoEditorSelectColorAction(d2), PhotoEditorResetAction(d2))
        action is CropAction.UndoRedoStatus -> fragment.renderUndoRedo(PhotoEditorUndoAction(d2), PhotoEditorRedoAction(d2))
        // readCropState is called inside each branch, so filterState is read only by the branch
        // that matches.
        action is AdjustAction.BrightnessAction -> fragment.renderBrightnessSlider(PhotoEditorScreenContent.readCropState(filterState).brightness, SliderValueChangeHandler(d2), SelectFilterAction(d2), PhotoEditorSelectBrushAction(d2))
        action is AdjustAction.HueAction -> fragment.renderFloatSliderWithRange(PhotoEditorScreenContent.readCropState(filterState).hue, PhotoEditorSelectFontAction(d2), PhotoEditorCancelAction(d2), PhotoEditorAddFrameRef(d2))
        action is AdjustAction.SaturationAction -> fragment.renderSaturationSlider(PhotoEditorScreenContent.readCropState(filterState).saturation, ShowTextToolLambda(d2), ShowFontToolLambda(d2), ShowShadowToolLambda(d2))
        action is AdjustAction.WhiteBalanceAction -> fragment.renderAdjustActionBar(OpenPanelAction(d2), ResetAdjustAction(d2))
        action is AdjustAction.ContrastAction -> fragment.renderContrastSlider(PhotoEditorScreenContent.readCropState(filterState).contrast, ShowEmojiLambda(d2), ShowAddTextDialogReference(d2), OpenDialogLambda(d2))
        action is AdjustAction.SharpnessAction -> fragment.renderShadowsSlider(PhotoEditorScreenContent.readCropState(filterState).sharpness, OnSharpnessChanged(d2), ShowAdjustAction(d2), ResetSharpnessAction(d2))
        action is AdjustAction.GammaAction -> fragment.renderConfirmBar(PhotoEditorScreenContent.readCropState(filterState).gamma, ShowFilterEditorAction(d2), ClearAllEditsAction(d2), ResetGammaAction(d2))
        action is AdjustAction.ShadowsAction -> fragment.renderCropActions(ResetTextEditAction(d2), ClearHistoryAction(d2))
        action is AdjustAction.HighlightsAction -> fragment.renderSaveBar(ShowSaveDialogAction(d2), ResetCropPanel(d2))
        // The options list gets the layer transform. Its UpdateAdjustmentState callback writes the
        // chosen value back as the manager's transform and then calls applyChanges.
        action is EditorStatus.OptionsStatus -> fragment.renderOptionsList(layerState.value.transform, UpdateAdjustmentState(d2), ResetFilterAction(d2), ResetCropAction2(d2))
        action is EditorStatus.ToolbarStatus -> fragment.renderToolbar(PhotoEditorApplyAction(d2), PhotoEditorSaveAction(d2))
        action is EditorStatus.FilterStatus -> fragment.renderFilterBar(EmojiDialogReference(d2), ShowAddStickerDialogAction(d2), CloseFilterBarAction(d2))
        action is EditorStatus.NavigationStatus -> fragment.renderNavigationBar(ShowFiltersAction(d2), ResetEditsAction(d2), ResetNavigationAction(d2))
        action is EditorStatus.CropActionsStatus -> fragment.renderCropActionsStatus(ShowCropActionsAction(d2), ApplyCropAction(d2), CancelCropAction(d2))
        // After this last typed branch, the else case renders the discard bar only when actionType
        // is a StatusEditAction whose action is not a PhotoEditorSource. Every other case renders
        // nothing.
        action is EditorStatus.FilterActionsStatus -> fragment.renderFilterActions(ShowStickerEditorAction(d2), ClearEditsAction(d2), ResetFilterActionsAction(d2))
        else -> { val cur = photoState.value.actionType; if (cur is EditAction.StatusEditAction && cur.action !is PhotoEditorSource) fragment.renderDiscardBar(DiscardChangesAction(d2), ResetAdjustmentsAction(d2)) }
        }
    }
}
