package app.cms.view

/** Which shop's CMS pages a CMS page view asks for: the app's CMS config id (its shop id). */
data class CmsLocationConfig(val configId: Int)
