/*
 * Builds a RecyclerView with a two-column GridLayoutManager and four items at least 50 pixels
 * tall. It is measured and laid out at 400 by 800 pixels so that its children exist. Each test
 * then asks a SpacingItemDecoration for a child's offsets, in grid mode and in list mode. Expected
 * values come from the same dimension resources the decoration is pointed at.
 */
package ui.decoration

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.AppContextHolder
import app.event.DimenRes2
import com.torlanix.category.CategoryViewType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpacingItemDecorationTest {
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder(app)
        list = RecyclerView(app).apply {
            layoutManager = GridLayoutManager(app, 2)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 50 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 4
            }
            // Without measure and layout the list has no child views, and getChildAt in offsets
            // would give null. 800 pixels easily hold both rows of 50-pixel items.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
        }
    }

    private fun offsets(decoration: SpacingItemDecoration, position: Int) = Rect().also {
        // The child index equals the adapter position because all four items fit on screen.
        decoration.getItemOffsets(it, list.getChildAt(position), list, RecyclerView.State())
    }

    @Test
    fun gridSplitsTheInnerGapBetweenTwoColumnsAndTopsOnlyTheFirstRow() {
        val decoration = SpacingItemDecoration().apply {
            setMode(CategoryViewType.GRID)
            setSpacingRes(DimenRes2.xsmall_space)
        }
        val spacing = RuntimeEnvironment.getApplication().resources.getDimension(DimenRes2.xsmall_space).toInt()

        // spacing / 2 is integer division. With a spacing of 9 px the inner sides get 4 each, so
        // the gap between the columns is 8.
        assertEquals(Rect(spacing, spacing, spacing / 2, spacing), offsets(decoration, 0))
        assertEquals(Rect(spacing / 2, spacing, spacing, spacing), offsets(decoration, 1))
        // Position 2 starts the second row, so its top is 0 while its sides match position 0.
        assertEquals(Rect(spacing, 0, spacing / 2, spacing), offsets(decoration, 2))
    }

    @Test
    fun listTakesItsSideMarginsFromTheFixedResources() {
        val decoration = SpacingItemDecoration().apply {
            setMode(CategoryViewType.LIST)
            setSpacingRes(DimenRes2.xsmall_space)
        }
        val side = RuntimeEnvironment.getApplication().resources.getDimensionPixelSize(DimenRes2.small_margin_left)

        val first = offsets(decoration, 0)
        assertEquals(side, first.left)
        assertEquals(decoration.spacing, first.top)
        // In list mode position 1 gets no top, although the grid places it in the first row.
        assertEquals(0, offsets(decoration, 1).top)
    }
}
