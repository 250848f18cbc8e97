package com.weldevo.bestmirror.features.revision.login.domain

/** Receives the outcome of a login use case. */
interface UseCaseCallback<in R> {
    fun onSuccess(response: R)
    fun onError(error: Throwable)
}
