package module

/**
 * How the member logged in: with the shop's own account (phone or e-mail and password), or through
 * LINE, Facebook or another third party, whose accounts have no password to change here.
 */
enum class LoginType {
    Account,
    Line,
    Facebook,
    ThirdParty;

    fun canChangePassword(): Boolean = this == Account

    val isLineLogin: Boolean
        get() = this == Line

    val isFacebookLogin: Boolean
        get() = this == Facebook

    val isThirdPartyLogin: Boolean
        get() = this == ThirdParty
}
