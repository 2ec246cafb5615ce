package storemodel

/**
 * A city in the area picker with its areas; choosing the city lists those areas next.
 */
data class CityWrapper(
    val cityId: Int,
    val cityName: String,
    val areas: List<AreaWrapper>
)
