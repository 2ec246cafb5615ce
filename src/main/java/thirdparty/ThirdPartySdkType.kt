package thirdparty

/** The third-party SDKs the build can switch on; [value] names one in the SDK settings. */
enum class ThirdPartySdkType(val value: String) {
    Appier("Appier"),
    Emarsys("Emarsys"),
}
