package com.torlanix.data.model.search

/**
 * The price range reported with a search result. Nothing reads its bounds yet.
 */
class SearchPriceRange
