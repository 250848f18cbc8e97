package com.weldevo.bestmirror.features.revision.login.domain

/** The sign-in services the login screen offers. */
enum class LoginProvider {
    FACEBOOK,
    GOOGLE,
}
