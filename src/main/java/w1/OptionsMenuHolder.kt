package w1

/**
 * The options menu of the main screen, built anew each time the menu is created; the screen has
 * no menu items of its own.
 */
class OptionsMenuHolder
