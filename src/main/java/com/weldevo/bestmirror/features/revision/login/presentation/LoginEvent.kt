package com.weldevo.bestmirror.features.revision.login.presentation

import androidx.activity.result.ActivityResult
import com.weldevo.bestmirror.base.presentation.UiEvent
import com.weldevo.bestmirror.features.revision.login.domain.LoginAccount
import com.weldevo.bestmirror.features.revision.login.domain.LoginProvider

sealed class LoginEvent : UiEvent {
    data class SelectProvider(val provider: LoginProvider) : LoginEvent()
    object ConsentAccepted : LoginEvent()
    /** The result of the sign-in page the screen started. */
    data class FacebookLogin(val token: ActivityResult) : LoginEvent()
    object LoginRequested : LoginEvent()
    /** The account a sign-in service handed over, or why it did not. */
    data class LoginResultEvent(val result: Result<LoginAccount>) : LoginEvent()
}
