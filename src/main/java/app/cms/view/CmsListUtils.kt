/*
 * Throws NullPointerException naming baseRawCmsId when the receiver list is null; otherwise
 * returns a new, empty ArrayList.
 */
package app.cms.view

object CmsListUtils {
    @JvmStatic
    fun <T> List<*>?.createArrayList(baseRawCmsId: String): ArrayList<T> {
        if (this == null) {
            throw NullPointerException("$baseRawCmsId must not be null")
        }
        return arrayListOf()
    }
}
