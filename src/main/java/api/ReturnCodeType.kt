package api

/**
 * The API return codes the app tests for: API0001 is a successful call.
 */
enum class ReturnCodeType {
    API0001
}
