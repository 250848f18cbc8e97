/*
 * Routes clicks from several screens through one listener: kind picks the action, and owner is
 * cast to the screen type that action needs. Kinds 0 to 3 finish the front camera's activity,
 * navigate from the external gallery to the mirror screen, forward to the gallery pager's
 * callbacks, or handle the YouTube action and navigate there. Any other kind builds and shows the
 * player menu popup anchored to the holder's menu button.
 */
package app.injection

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.MiscUtils
import app.gallery.external.ExternalGalleryFragment
import app.mirror.state.MirrorAction
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.frontcamera.presentation.FrontCameraFragment
import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerFragment
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment
import menuwidget.PlayerMenuAdapter
import navhost.NavLookup
import playermenu.PlayerMenuLog
import playerui.ClickDelegateHolder

/**
 * owner must match kind: a mismatched pair fails with ClassCastException on the first click, not
 * at construction.
 */
class ClickHandler(val owner : Any, val kind : Int) : View.OnClickListener
{
  override fun onClick(v : View)
  {
    when (kind)
    {
      0 ->
      {
        with (owner as FrontCameraFragment)
        {
          // Does nothing when the fragment is not attached, because activity is then null.
          activity?.finish()
        }
      }

      1 ->
      {
        with (owner as ExternalGalleryFragment)
        {
          MiscUtils.safeNavigate(NavLookup.findController(this), R.id.action_gallery_pager_fragment_to_mirror_fragment)
        }
      }

      2 ->
      {
        with (owner as GalleryPagerFragment)
        {
          // callbacks() may return null, and the click is then ignored.
          callbacks()?.onActionClicked()
        }
      }

      3 ->
      {
        with (owner as MirrorFragment)
        {
          // The action is handled before navigating, so it still runs if safeNavigate catches a
          // navigation failure.
          handleAction(MirrorAction.YoutubeOpened)
          MiscUtils.safeNavigate(NavLookup.findController(this), R.id.action_global_to_youtube)
        }
      }

      else ->
      {
        with (owner as ClickDelegateHolder)
        {
          val anchorView = menuButton
          val context = menu.context
          // The literal is the value of Context.LAYOUT_INFLATER_SERVICE.
          val inflater = context.getSystemService("layout_inflater") as LayoutInflater
          // Inflated without a parent because the PopupWindow becomes its container.
          val menuView = inflater.inflate(R.layout.ayp_player_menu, null)
          val recyclerView = menuView.findViewById<RecyclerView>(R.id.recycler_view)
          recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
          val items = menu.items
          recyclerView.adapter = PlayerMenuAdapter(context, items)
          recyclerView.setHasFixedSize(true)
          // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to the menu;
          // width and height are set to the same value again below.
          val window = PopupWindow(menuView, -2, -2)
          window.contentView = menuView
          // Focusable lets the popup take focus and key input.
          window.isFocusable = true
          window.width = -2
          window.height = -2
          // Both offsets are minus twelve times the ayp_8dp dimension, which shifts the popup left
          // and up from the anchor's lower-left corner.
          window.showAsDropDown(
            anchorView,
            -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12,
            -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12
          )
          // An empty menu is still shown; the error is only logged afterwards.
          if (items.size == 0)
          {
            Log.e(PlayerMenuLog::class.java.name, "The menu is empty")
          }
        }
      }
    }
  }
}
