package com.weldevo.bestmirror.features.revision.login.domain

/** A backend sign-in with a sign-in service's account; [idToken] is Google's, [accessToken] Facebook's. */
data class LoginRequest(
    val provider: LoginProvider,
    val idToken: String?,
    val accessToken: String?,
)
