package app.dratera

/** Slot on the carrier dialog for a helper holding its listeners; the dialog never sets it. */
class CarrierListenerHelper
