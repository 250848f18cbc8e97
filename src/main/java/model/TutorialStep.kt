package model

import androidx.annotation.StringRes
import com.weldevo.bestmirror.R

/** A step of the revision tutorial, in the order shown, with the tip it explains. */
enum class TutorialStep(@StringRes val tip: Int) {
    COMPARISON(R.string.revision_tutorial_comparison_tip),
    SWIPE(R.string.revision_tutorial_swipe_tip),
    LIKE_BUTTON(R.string.revision_tutorial_like_button_tip),
    OWNER_PROFILE_BUTTON(R.string.revision_tutorial_owner_profile_button_tip),
    POKE_BUTTON(R.string.revision_tutorial_poke_button_tip),
    SEND_MESSAGE_BUTTON(R.string.revision_tutorial_send_message_button_tip),
}
