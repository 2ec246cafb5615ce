package settings

/**
 * The kind of shop the build is for (res/values/app_config.xml `config_shop_type`); member zone
 * links open in that shop's own web view.
 */
enum class ShopType {
    NONE,
    FAMILY,
    PX,
    COSMED,
}
