package app.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * One fragment transaction in an activity: replace the [containerId] content with [fragment]
 * (the default), add it on the back stack under [backStackName], or pop the back stack back to
 * [backStackName]. [arguments] are given to the fragment (for a pop, to the fragment shown again,
 * found by [tag]).
 */
class FragmentNavigator {

    enum class TransactionType { Replace, AddStack, PopStack }

    /** The transaction types under the name some callers use. */
    object NavigationType {
        @JvmField val Replace = TransactionType.Replace
        @JvmField val AddStack = TransactionType.AddStack
        @JvmField val PopStack = TransactionType.PopStack
    }

    /** The transaction types under the launch-mode name. */
    object LaunchMode {
        @JvmField val Replace = TransactionType.Replace
        @JvmField val AddStack = TransactionType.AddStack
        @JvmField val PopStack = TransactionType.PopStack
    }

    @JvmField var fragment: Fragment? = null
    @JvmField var containerId: Int = 0
    @JvmField var tag: String? = null
    @JvmField var backStackName: String? = null
    @JvmField var arguments: Bundle? = null
    @JvmField var type: TransactionType = TransactionType.Replace

    var transactionType: TransactionType
        get() = type
        set(value) {
            type = value
        }

    var navigationType: TransactionType
        get() = type
        set(value) {
            type = value
        }

    var launchMode: TransactionType
        get() = type
        set(value) {
            type = value
        }

    fun navigate(activity: FragmentActivity?) {
        val manager = activity?.supportFragmentManager ?: return
        when (type) {
            TransactionType.PopStack -> {
                arguments?.let { args -> tag?.let { manager.findFragmentByTag(it) }?.arguments?.putAll(args) }
                manager.popBackStack(backStackName, 0)
            }
            else -> {
                val target = fragment ?: return
                arguments?.let { args -> target.arguments = (target.arguments ?: Bundle()).apply { putAll(args) } }
                val transaction = manager.beginTransaction().replace(containerId, target, tag)
                if (type == TransactionType.AddStack) transaction.addToBackStack(backStackName)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /** The same, from a fragment's context: does nothing unless it is a [FragmentActivity]. */
    fun navigate(context: Context?) = navigate(context as? FragmentActivity)

    fun commit(activity: FragmentActivity?) = navigate(activity)

    fun execute(activity: FragmentActivity?) = navigate(activity)
}
