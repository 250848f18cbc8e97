package com.weldevo.bestmirror.features.revision.login.domain

import javax.inject.Inject

/** What the login screen does when it finds no network. The login view model takes it but calls nothing on it. */
class OfflineHandler @Inject constructor()
