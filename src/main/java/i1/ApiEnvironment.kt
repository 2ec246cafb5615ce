package i1

/**
 * The API generation the shop build talks to (res/values/app_config.xml `config_api_environment`):
 * [A] serves the current theme JSON, [B] the older one.
 */
enum class ApiEnvironment {
    A,
    B,
}
