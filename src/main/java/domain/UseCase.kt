package domain

/** One action of the domain, run with its parameters. */
abstract class UseCase<in P, out R> {

    abstract suspend fun action(params: P): R

    suspend operator fun invoke(params: P): R = action(params)
}
