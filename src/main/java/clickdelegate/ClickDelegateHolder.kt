package clickdelegate

import android.view.View

/** A click listener and the view it is told about, whichever view was clicked. */
class ClickDelegateHolder(@JvmField val clickListener: View.OnClickListener, @JvmField val view: View)
