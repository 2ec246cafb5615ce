package cms.module

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * Attributes are always set. Data stays null unless the caller passes an item list.
 */
class CmsModuleHolder<Attr, Data>(val type: CmsModuleEnum, val moduleKey: String?, val attributes: Attr, val data: Data? = null)

/** A holder for a module type that carries attributes only (no data items). */
fun <Attr> CmsModuleHolder(type: CmsModuleEnum, moduleKey: String?, attributes: Attr): CmsModuleHolder<Attr, Nothing> =
    CmsModuleHolder(type, moduleKey, attributes, null)
