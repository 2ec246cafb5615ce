package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/**
 * Where a sale page's TelriNex list opens: the URL from the extra query.
 */
data class TelriNexListUri(
    val url: String?,
) {
    constructor(uri: Android_salePage_extraQuery.TelriNexListUri) : this(
        url = uri.url,
    )
}
