/*
 * Routes one shared click handler to one of four actions, picked by kind, with source and target
 * cast to the types that action expects. A kind of 0 runs a wrapped listener and then calls the
 * snackbar. A kind of 1 plays a click animation and passes the tapped photo to the adapter's
 * selection listener. A kind of 2 flips a settings switch, and any other kind closes an ad screen.
 */
package app.actions

import ads.AdFragment
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.binding.AddFrameBinding
import com.google.android.material.snackbar.Snackbar
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.settings.presentation.SettingsFragment
import ui.animation.PhotoAdapter
import presentation.Photo
import app.settings3.SettingsAction

/** Click handler shared by several screens; [kind] selects which action runs on [source] and [target]. */
class ActionClickListener(
    val source: Any?,
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val snackbar = source as Snackbar
                val clickListener = target as View.OnClickListener
                // The wrapped listener runs before the snackbar call, so it sees the snackbar in
                // its state before that call.
                clickListener.onClick(v)
                snackbar.b(1)
            }
            1 -> {
                val holder = source as PhotoAdapter.PhotoViewHolder
                val adapter = target as PhotoAdapter
                v.startAnimation(holder.clickAnimation.value)
                // The animation plays even while clicks are locked; only the selection is skipped.
                if (!adapter.isClickLocked) {
                    val listener = adapter.onPhotoSelected
                    if (listener != null) {
                        // The position is read at click time, so an item that moved since binding
                        // still reports its current row.
                        listener.onSelected(adapter.getItem(holder.adapterPosition) as Photo)
                    }
                }
            }
            2 -> {
                val binding = source as AddFrameBinding
                val fragment = target as SettingsFragment
                // The new value is the inverse of the shown state, so a switch showing on sends
                // false.
                val isChecked = !binding.minimizeModeSwitch.switchIsChecked
                fragment.viewModel.onAction(SettingsAction.SetMinimizeMode(isChecked))
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so a wrong kind casts source to
                // Activity and fails with ClassCastException.
                val activity = source as Activity
                val adFragment = target as AdFragment
                activity.findViewById<ViewGroup>(R.id.ph_ad_close_container).removeAllViews()
                adFragment.isShowingAd = false
                activity.finish()
            }
        }
    }
}
