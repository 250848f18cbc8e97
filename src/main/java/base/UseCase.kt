package base

/** One action, called like a function with its parameters. */
abstract class UseCase<in P, out R> {

    abstract suspend operator fun invoke(params: P): R
}
