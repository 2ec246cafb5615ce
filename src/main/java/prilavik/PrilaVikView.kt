package prilavik

/**
 * Where the add-on (buy extra) sections are drawn once their sale pages are loaded.
 */
interface PrilaVikView {
    fun renderPrilaVik()

    fun renderThresholdPrilaVik()
}
