package y1

/** The app's service implementation that NyApp registers in ServiceRegistry. */
class AppServiceImpl
