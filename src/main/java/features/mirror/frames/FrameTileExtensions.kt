package features.mirror.frames

import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.Calendar

/** The inflater of the strip's context, for the frame tiles. */
fun ViewGroup.inflaterFrom(): LayoutInflater = LayoutInflater.from(context)

/** True once this moment is now or earlier: an unlock date that has passed. */
fun Calendar.isTimePast(): Boolean = timeInMillis <= System.currentTimeMillis()
