package app.touch

/** Hears every touch that reaches a [DetectorOwner]'s gesture detector. */
fun interface DetectorListener {
    fun onTouched()
}
