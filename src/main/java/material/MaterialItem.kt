package material

/**
 * Gson model of one picture in a CMS material list; nothing reads its fields yet.
 */
class MaterialItem
