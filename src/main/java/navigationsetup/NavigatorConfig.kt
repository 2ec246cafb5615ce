package navigationsetup

/**
 * Settings a [navigation.Navigator] is built with; [version] is the promotion page version it opens
 * (the promotion module builds it with 2).
 */
class NavigatorConfig(val version: Int)
