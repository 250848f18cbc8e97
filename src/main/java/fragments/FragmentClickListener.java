/*
 * Serves as one click listener for four kinds of fragment, with the int given at construction
 * choosing the branch. Type 0 forwards the click to the gallery pager's callbacks. Type 1 runs a
 * confirm dialog's action and then closes the dialog. Type 2 opens a new confirm dialog from the
 * photo editor. Every other value dismisses a sheet. Each branch casts the stored fragment to its
 * own type, so a mismatched pair throws ClassCastException on click.
 */
package fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerFragment;
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment;

import confirm.ConfirmDialog;

import functions.Action;

import gallery.PagerCallback;

import intrinsics.KotlinIntrinsics;

import photoeditor.ui.OpenResultLambda;

import results.UnitResult;

import sheets.SheetDialogFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int type;

    public FragmentClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GalleryPagerFragment pagerFragment = (GalleryPagerFragment) this.fragment;
                int stability = GalleryPagerFragment.stability;

                KotlinIntrinsics.checkNotNullParameter(pagerFragment, "this$0");
                PagerCallback callBack = pagerFragment.callbacks();

                // The pager may have no callbacks, and in that case the click does nothing.
                if (callBack != null) {
                    callBack.onActionClicked();
                }

                return;
            }
            case 1: {
                ConfirmDialog dialog = (ConfirmDialog) this.fragment;
                ConfirmDialog.Companion companion = ConfirmDialog.Companion;

                KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");
                Action<UnitResult> onConfirm = dialog.onConfirm;

                // The action is optional, and the dialog closes whether or not one was set.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }

                dialog.close();
                return;
            }
            case 2: {
                PhotoEditorFragment editorFragment = (PhotoEditorFragment) this.fragment;
                int defaultChanged = PhotoEditorFragment.defaultChanged;

                KotlinIntrinsics.checkNotNullParameter(editorFragment, "this$0");
                ConfirmDialog.Companion companion = ConfirmDialog.Companion;
                // The new dialog's confirm action is bound to this editor fragment.
                OpenResultLambda onConfirm = new OpenResultLambda(editorFragment);
                companion.getClass();
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.onConfirm = onConfirm;
                // The dialog is shown through the editor's child fragment manager under the tag
                // "confirmDialog".
                dialog.show(editorFragment.getChildFragmentManager(), "confirmDialog");
                return;
            }
            // Any type other than 0, 1 or 2 ends up here, so an unexpected value casts the
            // fragment to SheetDialogFragment.
            default: {
                SheetDialogFragment sheet = (SheetDialogFragment) this.fragment;
                int stability = SheetDialogFragment.stability;

                sheet.n.dismiss();
            }
        }
    }
}
