package app.touch

/** Owner of a gesture detector; its [listener] hears each touch the detector is given. */
open class DetectorOwner {
    @JvmField
    var listener: DetectorListener? = null
}
