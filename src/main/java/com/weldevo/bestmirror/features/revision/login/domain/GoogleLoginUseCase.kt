/*
 * Trades a sign-in service's token for the backend's access and refresh tokens and stores both,
 * answering true once they are saved.
 */
package com.weldevo.bestmirror.features.revision.login.domain

import app.user.JwtStorage
import app.user.Tokens
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import javax.inject.Inject
import usecase.UseCase

/**
 * Signs in at the revision backend with a sign-in service's account and keeps the session's tokens.
 */
class GoogleLoginUseCase @Inject constructor(
    private val revisionApi: RevisionApi,
    private val jwtStorage: JwtStorage,
) : UseCase<LoginRequest, Boolean>() {

    interface Callback : UseCaseCallback<Boolean>

    override suspend fun doWork(params: LoginRequest): Boolean {
        /**
         * Prefers the Facebook access token over the Google id token, and throws
         * IllegalArgumentException when both are null, so no request is made.
         */
        val token = requireNotNull(params.accessToken ?: params.idToken) { "no account token" }
        /**
         * The provider goes as its lowercased enum name, so GOOGLE is sent as "google".
         */
        val tokens = revisionApi.login(mapOf("provider" to params.provider.name.lowercase(), "accessToken" to token))
        jwtStorage.saveTokens(Tokens(tokens.accessToken, tokens.refreshToken))
        return true
    }
}
