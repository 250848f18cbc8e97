package com.weldevo.bestmirror.features.revision.login.domain

/** An account handed over by a sign-in service: its access token and, when known, its profile. */
data class LoginAccount(
    val token: String,
    val profile: Profile?,
) {
    data class Profile(val id: String?)
}
