package infodetail

/** The owner of an album row that keeps the gallery's current page ([InfoModuleDetailAdapter]). */
interface AlbumPageListener
