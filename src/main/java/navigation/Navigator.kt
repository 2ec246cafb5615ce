package navigation

import app.holder.LiveDataObservable
import navigationsetup.NavigatorConfig

/**
 * The process-wide navigator the promotion module puts into NavigatorHolder when the app starts.
 * [parent] is the navigator it falls back to; the promotion module gives none.
 */
class Navigator(val config: NavigatorConfig, val parent: Navigator?) : LiveDataObservable
