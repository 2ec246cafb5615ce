package rxconsumer

import io.reactivex.functions.Consumer
import searchpage.SearchViewModel

/**
 * Hands the popular keywords, as they arrive, to the search page's view model.
 */
class HotKeywordConsumer(private val viewModel: SearchViewModel) : Consumer<List<String>> {
    override fun accept(keywords: List<String>) {
        viewModel.setHotKeywords(keywords)
    }
}
