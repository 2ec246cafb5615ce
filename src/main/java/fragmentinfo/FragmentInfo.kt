package fragmentinfo

/** Settings of a fragment route: a request code of 0 or more opens its host for a result. */
class FragmentInfo {
    var requestCode: Int = -1
}
