// Stand-in for the YouTube player library's default player controls (android-youtube-player's
// default UI: its menu button and overflow menu). Served android-youtube-player core 12.1.0 has no
// player menu, and its default UI module is not served.
package playerui

import android.content.Context
import android.view.View

/** The player controls' menu button and the overflow menu it opens. */
class ClickDelegateHolder(val menuButton: View, val menu: PlayerMenu)

/** The overflow menu's entries. */
class PlayerMenu(val context: Context) {
    val items: MutableList<PlayerMenuItem> = ArrayList()
}

/** One entry of the overflow menu: its text and what a tap on it does. */
class PlayerMenuItem(val text: String, val onClickListener: View.OnClickListener)
