package core

/** One action, run with its parameters. */
abstract class UseCase<in P, out R> {

    abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): R = execute(params)
}
