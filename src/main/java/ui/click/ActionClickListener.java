/*
 * Dispatches a click to one of five behaviors chosen by kind, with target cast to the object that
 * behavior needs. The behaviors are a toolbar's navigation callback, the photo editor's
 * action-button command, a screen-state update, the rate dialog's positive answer, and closing a
 * popup. Kinds above 3 all take the popup branch, and a target whose type doesn't match its kind
 * makes the cast throw.
 */
package ui.click;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weldevo.bestmirror.core.common.widget.toolbar.ToolbarWidget;
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment;
import com.telriro.premiumhelper.util.m0_2;

import coroutines.CoroutineLauncher;

import photoeditor2.EditorCommand;

import popup.PopupView;

import premium.AppPreferences;

import rating.RateDialog;

import screen.ScreenController;
import screen.ScreenState;
import screen.StateStore;

import shared.KotlinIntrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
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
                // When no toolbar listener is registered, the click is ignored.
                if (toolbarListener != null) {
                    toolbarListener.onNavigationClick();
                    return;
                }
                return;
            case 1:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) obj;
                int fragmentInit = PhotoEditorFragment.defaultChanged;
                KotlinIntrinsics.checkNotNullParameter(photoEditorFragment, "this$0");
                photoEditorFragment.dispatchEvent(EditorCommand.ActionButtonClicked.INSTANCE);
                return;
            case 2:
                ScreenController screenController = (ScreenController) obj;
                KotlinIntrinsics.checkNotNullParameter(screenController, "this$0");
                StateStore stateStore = screenController.store;
                // The store receives a state built by copy$default from its current state, with
                // true as the first value and 30 as the final argument.
                stateStore.update(ScreenState.copy$default(stateStore.state, true, 0, 0, null, null, 30));
                return;
            case 3:
                RateDialog rateDialog = (RateDialog) obj;
                int dialogInit = RateDialog.classInitMarker;
                KotlinIntrinsics.checkNotNullParameter(rateDialog, "this$0");
                Bundle arguments = rateDialog.getArguments();
                // fromRelaunch is true only when the dialog has arguments and they hold the string
                // relaunch under arg_rate_source. Missing arguments or a missing key give false.
                boolean fromRelaunch = KotlinIntrinsics.areEqual(arguments != null ? arguments.getString("arg_rate_source", null) : null, "relaunch");
                FragmentActivity requireActivity = rateDialog.requireActivity();
                KotlinIntrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Starts m0_2 with the activity and fromRelaunch through CoroutineLauncher, before
                // the answer is recorded and before the dialog's t() runs.
                CoroutineLauncher.launch(com.facebook.appevents.k_2.n(requireActivity), null, null, new m0_2(requireActivity, null, fromRelaunch), 3);
                AppPreferences.Companion.getClass();
                // Stores positive as the rate result, then logs Rate_us_positive with an empty
                // Bundle array.
                AppPreferences.Companion.getInstance().preferences.setRateResult("positive");
                AppPreferences appPreferences = AppPreferences.Companion.getInstance();
                appPreferences.analytics.logEvent("Rate_us_positive", new Bundle[0]);
                // The flag is set before t() is called.
                rateDialog.positiveClicked = true;
                rateDialog.t();
                return;
            default:
                PopupView popupView = (PopupView) obj;
                int popupInit = PopupView.classInitMarker;
                KotlinIntrinsics.checkNotNullParameter(popupView, "this$0");
                // A popup that is already closing is left alone, so repeated clicks do not call
                // close again.
                if (!popupView.isClosing) {
                    popupView.close();
                    return;
                }
                return;
        }
    }
}
