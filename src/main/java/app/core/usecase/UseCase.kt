package app.core.usecase

/** One action of the app, run with its input. */
abstract class UseCase<in P, out R> {

    abstract suspend fun action(input: P): R

    suspend operator fun invoke(input: P): R = action(input)
}
