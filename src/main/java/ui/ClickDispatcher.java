/*
 * Click listener shared by several screens. The constructor's clickType selects what a click does,
 * and target must be of the matching type or the cast throws ClassCastException. Types 0 to 3 each
 * delegate to one kind of target, and every other value shows a popup menu.
 */
package ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mirror.state.MirrorAction;

import clickdelegate.ClickDelegateHolder;

import com.weldevo.bestmirror.common.AnalyticsEvent;
import com.weldevo.bestmirror.features.menu.presentation.MenuFragment;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import com.weldevo.bestmirror.features.mirror.presentation.widget.seekbar.SeekBarWidget;
import com.telriro.premiumhelper.util.l0_2;

import mirror.ui.PhotoCaptureListener;

import popupmenu.PopupMenuHolder;

import premium.AppPreferences;

import config.ConfigKeys;

public final class ClickDispatcher implements View.OnClickListener {
	public final int clickType;
    public final Object target;

    public ClickDispatcher(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

	@Override
	public final void onClick(View view) {
		switch (clickType) {
			case 0:
				// Passes the host activity and the SUPPORT_EMAIL config value to l0_2.o.
				Fragment fragment = (MenuFragment) target;
				FragmentActivity activity = fragment.requireActivity();
				l0_2.o(activity, AppPreferences.Companion.getInstance().config.getValue(ConfigKeys.SUPPORT_EMAIL));
				break;
			case 1:
				MirrorFragment mirrorFragment = (MirrorFragment) target;
				// The analytics action is dispatched before the photo capture starts.
				mirrorFragment.dispatchAction(new MirrorAction.SendToFirebaseAnalytics(AnalyticsEvent.TAKE_A_PHOTO));
				mirrorFragment.handlePhotoCapture(new PhotoCaptureListener(view, mirrorFragment));
				break;
			case 2:
				SeekBarWidget.handleClick((SeekBarWidget) target, view);
				break;
			case 3:
				ClickDelegateHolder holder = (ClickDelegateHolder) target;
				// Forwards the click to the holder's own listener with the holder's view, not the
				// view that was clicked.
				holder.clickListener.onClick(holder.view);
				break;
			default:
				// A new PopupMenu anchored to the clicked view is built on every click, and the
				// listener can fill it before show().
				PopupMenuHolder popupMenuHolder = (PopupMenuHolder) target;
				PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
				PopupMenuHolder.Listener listener = popupMenuHolder.listener;
				if (listener != null) {
					listener.onMenuPrepared(popupMenu);
				}

				// Throws IllegalStateException when there is no anchor to show from.
				popupMenu.show();

				// The listener is read again after show(), so a listener replaced or cleared in
				// the meantime decides whether onMenuShown runs.
				PopupMenuHolder.Listener shownListener = popupMenuHolder.listener;
				if (shownListener != null) {
					shownListener.onMenuShown();
				}
		}

	}
}
