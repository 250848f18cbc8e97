package com.weldevo.bestmirror.features.revision.login.presentation

import com.weldevo.bestmirror.features.revision.login.domain.UseCaseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import usecase.UseCase

/** Runs [useCase] in [scope] and hands its outcome, or its failure, to [callback]. */
internal fun <P, R> launchUseCase(useCase: UseCase<P, R>, params: P, scope: CoroutineScope, callback: UseCaseCallback<R>): Job =
    useCase(params, scope) { result -> result.fold(callback::onSuccess, callback::onError) }
