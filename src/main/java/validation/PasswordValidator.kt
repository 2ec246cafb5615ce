package validation

/** The member password rule: 6 to 20 characters, with letters and digits both present. */
object PasswordValidator {
    fun isValid(password: CharSequence?): Boolean =
        password != null && password.length in 6..20 && password.any { it.isLetter() } && password.any { it.isDigit() }
}
