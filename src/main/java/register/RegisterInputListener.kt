package register

/** What the register steps tell their screen. */
interface RegisterInputListener {
    /** The step's answer is confirmed: go on. */
    fun onConfirmInput()
    fun onDiscardProfile()
}
