package resultstate

/**
 * The outcome of a load, carrying its failure as [error] (null when there is none); an
 * [ErrorState] is a load that stopped on its failure.
 */
abstract class Result<out T>(val error: Throwable?) {

    open class ErrorState(error: Throwable?) : Result<Nothing>(error)
}
