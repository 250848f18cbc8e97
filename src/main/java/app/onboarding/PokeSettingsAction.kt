package app.onboarding

import app.ui.UiEvent

sealed class PokeSettingsAction : UiEvent {
    // Carries no state: every instance stands for the disabled setting and equals any other
    class SetPokeAndMessagesEnabled : PokeSettingsAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SetPokeAndMessagesEnabled) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A constant hash is consistent with equals, which treats every instance as equal.
            return 0
        }

        override fun toString(): String {
            // This text is fixed and reads the same for every instance.
            return "SetPokeAndMessagesEnabled(isEnabled=false)"
        }
    }
}
