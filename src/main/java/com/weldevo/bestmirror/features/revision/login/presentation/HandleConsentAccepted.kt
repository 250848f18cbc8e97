package com.weldevo.bestmirror.features.revision.login.presentation

import com.facebook.AccessToken
import com.weldevo.bestmirror.features.revision.login.domain.LoginAccount

/** After the consent, the Facebook account of this device is handed to the login screen. */
internal suspend fun handleConsentAccepted(fragment: LoginFragment) {
    val result = runCatching {
        val accessToken = checkNotNull(AccessToken.getCurrentAccessToken()) { "not signed in to Facebook" }
        LoginAccount(accessToken.token, LoginAccount.Profile(accessToken.userId))
    }
    fragment.sendEvent(LoginEvent.LoginResultEvent(result))
}
