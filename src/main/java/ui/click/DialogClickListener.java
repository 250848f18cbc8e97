/*
 * A click dispatcher with four behaviors chosen by kind, built the same way as
 * ActionClickListener. The behaviors are a toolbar's action callback, an undo step in the photo
 * editor, the rate dialog's negative answer, and a popup's action callback. For undo, it reads the
 * editor's current edit action and steps back the history of the manager that owns that action.
 * Kinds above 2 all take the popup branch, and each target must match its kind's cast.
 */
package ui.click;

import android.view.View;

import androidx.fragment.app.i_2;

import com.weldevo.bestmirror.core.common.widget.toolbar.ToolbarWidget;
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment;

import drawing.PhotoEditor;

import editing.PhotoEditorManager;
import app.photoedit.PhotoFilterEditor;
import editing.UCropManager;

import listeners.PopupListener;

import photoeditor2.AdjustState;
import photoeditor2.CropState;
import photoeditor2.EditAction;
import photoeditor2.PhotoEditorState;

import popup.PopupView;

import premium.AppPreferences;

import rating.RateDialog;

import shared.KotlinIntrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ToolbarWidget toolbarWidget = (ToolbarWidget) obj;
                int toolbarInit = ToolbarWidget.classInitMarker;
                KotlinIntrinsics.checkNotNullParameter(toolbarWidget, "this$0");
                ToolbarListener toolbarListener = toolbarWidget.listener;
                // When no toolbar listener is registered, nothing happens.
                if (toolbarListener != null) {
                    toolbarListener.onActionClick();
                    return;
                }
                return;
            case 1:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) obj;
                int fragmentInit = PhotoEditorFragment.defaultChanged;
                KotlinIntrinsics.checkNotNullParameter(photoEditorFragment, "this$0");
                // The undo target is chosen from the view model's current state. Only crop, adjust
                // and draw actions are handled, and any other action ignores the click.
                EditAction editAction = ((PhotoEditorState) photoEditorFragment.getViewModel().currentState()).actionType;
                if (editAction instanceof EditAction.CropEditAction) {
                    UCropManager uCropManager = photoEditorFragment.getUCropManager();
                    com.facebook.appevents.k_2.n(uCropManager.activity);
                    // Steps the crop history back one entry, then reapplies the state stored at
                    // currentIndex. That index is read after setHistoryIndex, so it is whatever
                    // value the setter kept; for example, from index 3 the request is 2 and the
                    // entry at the stored index is applied.
                    uCropManager.setHistoryIndex(uCropManager.currentIndex - 1);
                    uCropManager.applyCropState((CropState) uCropManager.history.get(uCropManager.currentIndex));
                    return;
                } else if (editAction instanceof EditAction.AdjustEditAction) {
                    PhotoFilterEditor gpuImageManager = photoEditorFragment.getGpuImageManager();
                    // The same one-step rewind for adjustments: from index 3,
                    // updateHistoryState(2) runs, then the filter state at the resulting
                    // currentIndex is applied.
                    int index = gpuImageManager.currentIndex;
                    gpuImageManager.updateHistoryState(index - 1);
                    gpuImageManager.applyAdjustments((AdjustState) gpuImageManager.history.get(gpuImageManager.currentIndex));
                    return;
                } else if (editAction instanceof EditAction.DrawEditAction) {
                    PhotoEditorManager photoEditorManager = photoEditorFragment.getPhotoEditorManager();
                    PhotoEditor photoEditor = photoEditorManager.photoEditor;
                    // If photoEditor is null, the click ends with an exception instead of an undo.
                    if (photoEditor == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("photoEditor");
                        throw null;
                    }
                    // The drawing is undone first, and then the manager's index moves back by one,
                    // so both step back together.
                    photoEditor.undo();
                    photoEditorManager.setHistoryIndex(photoEditorManager.currentIndex - 1);
                    return;
                } else {
                    return;
                }
            case 2:
                i_2 dialogFragment = (RateDialog) obj;
                int dialogInit = RateDialog.classInitMarker;
                KotlinIntrinsics.checkNotNullParameter(dialogFragment, "this$0");
                AppPreferences.Companion.getClass();
                // Records negative as the rate result and calls t() on the dialog. Unlike the
                // positive path, it logs no event and starts no coroutine.
                AppPreferences.Companion.getInstance().preferences.setRateResult("negative");
                dialogFragment.getClass();
                dialogFragment.t();
                return;
            default:
                PopupView popupView = (PopupView) obj;
                int popupInit = PopupView.classInitMarker;
                KotlinIntrinsics.checkNotNullParameter(popupView, "this$0");
                PopupListener popupListener = popupView.listener;
                // When no popup listener is set, the click does nothing.
                if (popupListener != null) {
                    popupListener.onAction();
                    return;
                }
                return;
        }
    }
}
