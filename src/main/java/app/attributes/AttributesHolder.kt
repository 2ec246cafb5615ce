package app.attributes

import com.google.gson.Gson

/**
 * The raw JSON value of a CMS attributes field (the GraphQL JSON scalar), with the Gson that
 * turns it into a typed attributes class.
 */
class AttributesHolder(val raw: Any?) {
    companion object {
        val gson = Gson()
    }
}
