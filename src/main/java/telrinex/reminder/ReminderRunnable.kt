/*
 * Runs tasks that move the reminder layout by its measured height, so they must run after the
 * layout is measured or the distance will be 0. Id 0 moves the layout down by its full height. Id
 * 1 does the same, then calls postExpandView. Any other id slides the layout up by that height
 * over 150 ms, and ProgressAnimatorListener starts the progress animation.
 */
package telrinex.reminder

import android.view.animation.DecelerateInterpolator
import com.torlanix.px.telrinex.TelriNexReminderController

// One runnable class for the reminder's posted layout tasks; runnableId picks the task.
class ReminderRunnable(
    val controller: TelriNexReminderController,
    val runnableId: Int
) : Runnable {

    override fun run() {
        when (runnableId) {
            0 -> {
                with(controller) {
                    binding.reminderLayout.translationY =
                        binding.reminderLayout.measuredHeight.toFloat()
                }
            }

            1 -> {
                with(controller) {
                    binding.reminderLayout.translationY =
                        binding.reminderLayout.measuredHeight.toFloat()
                    postExpandView()
                }
            }

            else -> {
                with(controller) {
                    binding.reminderLayout.run {
                        // translationYBy is relative, so this relies on the offset set by ids 0 or
                        // 1. For example, a 200 px layout at translationY 200 returns to 0 with
                        // translationYBy(-200).
                        val distance = binding.reminderLayout.measuredHeight.toFloat()
                        animate().translationYBy(-distance)
                            .setInterpolator(DecelerateInterpolator())
                            .setDuration(150L).setListener(
                                ProgressAnimatorListener(
                                    controller
                                )
                            ).start()
                    }
                }
            }
        }
    }
}
