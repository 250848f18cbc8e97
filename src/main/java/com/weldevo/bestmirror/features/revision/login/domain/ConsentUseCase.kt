package com.weldevo.bestmirror.features.revision.login.domain

import javax.inject.Inject

/** Records the user's consent to the processing of data for the revision sign-in. The login view model takes it but calls nothing on it. */
class ConsentUseCase @Inject constructor()
