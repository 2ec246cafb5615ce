/*
 * Sidebar entry for one article type; it opens the screen named by the storage module's
 * info-module list. Its title is the module title for the matching member module type, and the
 * bundle passes that same title and the type's name.
 */
package app.sidebar

import android.os.Bundle
import app.modules.ModuleRegistry
import infomodule.ArticleType
import modules.MemberModuleType
import settings.AppSettings

internal class SideBarInfoModuleItem(val articleType: ArticleType) : SideBarItem {
    override val navigateName: String?
        get() = ModuleRegistry.storageModule.getInfoModuleListName()

    override val bundle: Bundle
        get() {
            // A new bundle is built on each read, so it always carries the current title.
            return Bundle().apply {
                putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
                        sideBarTitle)
                putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
                        articleType.name)
            }
        }

    override val sideBarTitle: String
        get() {
            // Types other than Article, Album and Video get an empty title, and that empty title
            // also goes into the bundle.
            return when (articleType) {
                ArticleType.Article -> AppSettings.StringResolver.getModuleTitle(MemberModuleType.Article)
                ArticleType.Album -> AppSettings.StringResolver.getModuleTitle(MemberModuleType.Album)
                ArticleType.Video -> AppSettings.StringResolver.getModuleTitle(MemberModuleType.Video)
                else -> ""
            }
        }

    override val drawable: Int
        get() = 0

    override val nextList: List<SideBarItem>?
        get() = null

    override var expend: Boolean
        get() = false
        set(_) {}

    override var badge: String?
        get() = null
        set(_) {}
}
