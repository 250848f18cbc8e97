package f4

import base.UseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the use case in the scope and hands its outcome, success or failure, to onResult.
 */
fun <P, R> UseCase<P, R>.observe(params: P, scope: CoroutineScope, onResult: (Result<R>) -> Unit): Job =
    scope.launch { onResult(runCatching { invoke(params) }) }
