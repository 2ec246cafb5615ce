package sdkinit

/** Base of the objects that start one third-party SDK when the application is created. */
abstract class SdkInitializer
