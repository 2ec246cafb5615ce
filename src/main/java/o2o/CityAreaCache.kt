package o2o

import com.torlanix.data.model.newo2o.CityAreaData

/**
 * The process-wide copy of the shop's city and area list, kept once loaded so the store tree can
 * find the rows of the picked city or area.
 */
class CityAreaCache private constructor() {

    var cityAreaList: List<CityAreaData> = emptyList()

    companion object {
        private val instance = CityAreaCache()

        @JvmStatic
        fun getInstance(): CityAreaCache = instance
    }
}
