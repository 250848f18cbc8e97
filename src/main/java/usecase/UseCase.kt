package usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** One action; the work is done in [doWork], callers run it through [invoke]. */
abstract class UseCase<in P, out R> {

    protected abstract suspend fun doWork(params: P): R

    suspend operator fun invoke(params: P): R = doWork(params)

    /** Runs the action in [scope] and hands its outcome, or its failure, to [onResult]. */
    operator fun invoke(params: P, scope: CoroutineScope, onResult: (Result<R>) -> Unit = {}): Job =
        scope.launch { onResult(runCatching { doWork(params) }) }
}
