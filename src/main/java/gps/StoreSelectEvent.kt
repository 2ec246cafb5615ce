package gps

/**
 * Posted on SelectStoreViewModel.locationFailedLiveData when the device position could not be
 * turned into an address; the screen shows a failure toast.
 */
class StoreSelectEvent
