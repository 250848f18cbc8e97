package launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import usecase.UseCase

/** Runs [useCase] in [scope] and hands its result to [onSuccess]; a failure leaves things as they are. */
fun <P, R> launchUseCase(useCase: UseCase<P, R>, params: P, scope: CoroutineScope, onSuccess: (R) -> Unit): Job =
    useCase(params, scope) { result -> result.onSuccess(onSuccess) }
