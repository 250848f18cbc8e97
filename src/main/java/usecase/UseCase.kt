package usecase

/** One action; the work is done in [doWork], callers run it through [invoke]. */
abstract class UseCase<in P, out R> {

    protected abstract suspend fun doWork(params: P): R

    suspend operator fun invoke(params: P): R = doWork(params)
}
