package usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [useCase] in [scope] and hands its outcome, or its failure, to [onResult]. */
@JvmName("executeUseCase")
fun <P, R> execute(useCase: UseCase<P, R>, params: P, scope: CoroutineScope, onResult: (Result<R>) -> Unit): Job =
    useCase(params, scope, onResult)

/** Runs this use case in [scope] and hands its outcome, or its failure, to [onResult]. */
fun <P, R> UseCase<P, R>.execute(params: P, scope: CoroutineScope, onResult: (Result<R>) -> Unit): Job =
    this(params, scope, onResult)

/** Runs this use case in [scope] and hands its outcome, or its failure, to [onResult]. */
operator fun <P, R> core.usecase.UseCase<P, R>.invoke(params: P, scope: CoroutineScope, onResult: (Result<R>) -> Unit): Job =
    scope.launch { onResult(runCatching { this@invoke(params) }) }
