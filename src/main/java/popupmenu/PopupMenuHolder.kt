package popupmenu

import androidx.appcompat.widget.PopupMenu

/** Holds who fills a popup menu before it shows and hears when it is shown. */
class PopupMenuHolder {
    @JvmField
    var listener: Listener? = null

    interface Listener {
        fun onMenuPrepared(popupMenu: PopupMenu)

        fun onMenuShown()
    }
}
