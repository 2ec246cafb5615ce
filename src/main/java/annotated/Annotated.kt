package annotated

/**
 * Anything that can carry annotations; every declaration descriptor is one.
 */
interface Annotated
