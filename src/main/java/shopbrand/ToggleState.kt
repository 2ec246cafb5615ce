package shopbrand

/**
 * Whether a page's promotion banner has already been shown open once, per page kind ([type]; the
 * category list uses 1). The answer lives for the process, so a list opened again starts with the
 * banner folded away.
 */
class ToggleState(val type: Int) {

    var isShown: Boolean
        get() = shownTypes.contains(type)
        set(value) {
            if (value) shownTypes.add(type) else shownTypes.remove(type)
        }

    private companion object {
        val shownTypes = HashSet<Int>()
    }
}
