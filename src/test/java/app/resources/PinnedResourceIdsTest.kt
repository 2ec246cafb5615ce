/*
 * Reads every static field of DrawableIds, ResourceStringIds and RankIconRes as a resource id.
 * Through the application's Resources, it checks that each id's entry name equals the field's name
 * and that its type is the one paired with its holder class.
 */
package app.resources

import android.app.Application
import app.ixdebex.RankIconRes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resourceids.ResourceStringIds
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourceIdsTest {

    @Test
    fun eachLiteralIdNamesTheLinkedResourceItsFieldIsCalled() {
        val resources = RuntimeEnvironment.getApplication().resources
        val holders = listOf(
            DrawableIds::class.java to "drawable",
            ResourceStringIds::class.java to "string",
            RankIconRes::class.java to "array",
        )
        for ((holder, type) in holders) {
            // Only static fields are read, because getInt(null) needs no instance; a static field
            // that is not an int would make getInt throw.
            for (field in holder.declaredFields.filter { Modifier.isStatic(it.modifiers) }) {
                val id = field.getInt(null)
                assertEquals(field.name, resources.getResourceEntryName(id))
                // field.name is the failure message, so a wrong type names the constant.
                assertEquals(field.name, type, resources.getResourceTypeName(id))
            }
        }
    }
}
