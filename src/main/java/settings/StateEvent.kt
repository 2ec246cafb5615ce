package settings

/**
 * A change of the pickup store-selection state, posted on RetailStorePickupViewModel.pickupStateEvent
 * for the sibling store-selection screens; it carries no data.
 */
class StateEvent
