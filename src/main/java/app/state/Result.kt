package app.state

/**
 * What the welcome load posts to its screen: an [ErrorState] when the load stopped on a failure
 * (the screen shows the offline page), an [ErrorItem] when the load went on but one step failed
 * (the screen shows an error message). Both are [resultstate.Result]s carrying the failure.
 */
interface Result {

    class ErrorState(error: Throwable?) : resultstate.Result.ErrorState(error), Result

    class ErrorItem(error: Throwable?) : resultstate.Result<Nothing>(error), Result
}
