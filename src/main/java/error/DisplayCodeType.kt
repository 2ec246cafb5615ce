package error

/** Display codes: the category of the failure, then the failing call's number (ApiServer004). */
object DisplayCodeType {
    enum class Category {
        ApiServer,
    }
}
