package action

/**
 * An action row of a sale page's action list.
 */
class ActionWrapper
