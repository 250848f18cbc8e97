/*
 * Reads the Google account last signed in on this device and hands back its id token and account
 * id.
 */
package com.weldevo.bestmirror.features.revision.login.domain

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import javax.inject.Inject
import usecase.UseCase

/** The Google account signed in on this device, for the backend sign-in. */
class LoginUseCase @Inject constructor(
    private val context: Context,
) : UseCase<Unit, LoginAccount>() {

    interface Callback : UseCaseCallback<LoginAccount>

    override suspend fun doWork(params: Unit): LoginAccount {
        /**
         * Throws IllegalStateException when no account has signed in here; the next line throws
         * the same when the account has no id token.
         */
        val account = checkNotNull(GoogleSignIn.getLastSignedInAccount(context)) { "no Google account" }
        return LoginAccount(checkNotNull(account.idToken), LoginAccount.Profile(account.id))
    }
}
