package com.weldevo.bestmirror.features.revision.login.domain

import javax.inject.Inject

/** The push-message token handed to the backend at sign-in. The login view model takes it but calls nothing on it. */
class FirebaseTokenProvider @Inject constructor()
