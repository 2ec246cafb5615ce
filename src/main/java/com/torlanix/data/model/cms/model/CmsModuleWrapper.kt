package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One CMS module on a page: its type and the module data of the matching class.
 */
class CmsModuleWrapper<T>(val moduleType: CmsModuleEnum, val data: T)
