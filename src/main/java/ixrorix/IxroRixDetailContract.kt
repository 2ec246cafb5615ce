package ixrorix

/**
 * A sale-page screen with a floating toolbox that its presenter can hide.
 */
interface IxroRixDetailContract {
    fun hideFloatingToolbox()
}
