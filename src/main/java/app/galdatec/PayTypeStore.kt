package app.galdatec

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import store.RetailStoreType

/**
 * The service type (pay type) the shopper is browsing in a retail-store shop, shared by the
 * screens that switch or follow it; watchers get each change through [getTypeLiveData]. Unknown
 * until a service is picked.
 */
object PayTypeStore {

    private val mutableTypeLiveData = MutableLiveData(RetailStoreType.Unknown)

    @JvmStatic
    fun getTypeLiveData(): LiveData<RetailStoreType> = mutableTypeLiveData

    /** [getTypeLiveData] as a property. */
    val typeLiveData: LiveData<RetailStoreType>
        @JvmName("typeLiveDataValue") get() = mutableTypeLiveData

    /** [getCurrentType] / [setCurrentType] as a property. */
    var currentType: RetailStoreType
        @JvmName("currentTypeValue") get() = getCurrentType()
        @JvmName("updateCurrentType") set(value) = setCurrentType(value)

    @JvmStatic
    fun getCurrentType(): RetailStoreType = mutableTypeLiveData.value ?: RetailStoreType.Unknown

    /** Switches the service type; must be called on the main thread. */
    @JvmStatic
    fun setCurrentType(type: RetailStoreType) {
        mutableTypeLiveData.value = type
    }

    /** Same as [getCurrentType]: the service the sidebar and lists load for. */
    @JvmStatic
    fun getServiceType(): RetailStoreType = getCurrentType()
}
