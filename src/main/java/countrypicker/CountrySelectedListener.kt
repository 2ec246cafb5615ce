package countrypicker

/** Told which country the member picked in the country picker. */
interface CountrySelectedListener {
    fun onCountrySelected(country: String)
}
