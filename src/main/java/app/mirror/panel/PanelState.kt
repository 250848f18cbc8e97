package app.mirror.panel

/**
 * The mirror panel: which mode is pressed. Changing the mode means making a copy.
 */
data class PanelState(val mirrorMode: MirrorMode = MirrorMode.DEFAULT) {

    /**
     * DEFAULT has no visual of its own in applyMode. It only undoes the previous mode.
     */
    enum class MirrorMode {
        DEFAULT,
        PAUSE,
        FRAME,
        LAMP
    }
}
