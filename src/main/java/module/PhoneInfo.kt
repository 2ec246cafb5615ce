package module

/** A member's phone as the member screens show it: country code (e.g. "886") and number. */
data class PhoneInfo(
    val countryCode: String,
    val phoneNumber: String,
)
