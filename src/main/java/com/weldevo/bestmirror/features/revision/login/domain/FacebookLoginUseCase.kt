package com.weldevo.bestmirror.features.revision.login.domain

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import javax.inject.Inject
import usecase.UseCase

/**
 * Takes the result of the sign-in page the login screen started: a cancelled page fails; otherwise
 * the signed-in account signs in at the backend.
 */
class FacebookLoginUseCase @Inject constructor(
    private val googleLoginUseCase: GoogleLoginUseCase,
) : UseCase<ActivityResult, Boolean>() {

    interface Callback : UseCaseCallback<Boolean>

    override suspend fun doWork(params: ActivityResult): Boolean {
        check(params.resultCode == Activity.RESULT_OK) { "sign-in cancelled" }
        val account = GoogleSignIn.getSignedInAccountFromIntent(params.data).getResult(ApiException::class.java)
        return googleLoginUseCase(LoginRequest(LoginProvider.GOOGLE, account.idToken, null))
    }
}
