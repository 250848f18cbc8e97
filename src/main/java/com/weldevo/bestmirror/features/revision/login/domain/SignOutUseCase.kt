package com.weldevo.bestmirror.features.revision.login.domain

import javax.inject.Inject

/** Ends the revision session. The login view model takes it but calls nothing on it. */
class SignOutUseCase @Inject constructor()
