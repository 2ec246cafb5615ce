package com.torlanix.px.selectstore.selectarea

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import areamodel.AreaIdEvent
import areamodel.AreaNameEvent
import areamodel.CityNameEvent

/**
 * The area picker's state: the city chosen first, then the area (id and name) chosen in it.
 */
class SelectAreaViewModel : ViewModel() {
    val cityNameEvent = MutableLiveData<CityNameEvent>()
    val areaIdEvent = MutableLiveData<AreaIdEvent>()
    val areaNameEvent = MutableLiveData<AreaNameEvent>()
}
