package com.torlanix.search.result.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The category chosen on the search filter sheet's category tab, before it is confirmed; 0 is
 * "all categories".
 */
class SearchFilterCategoryViewModel : ViewModel() {
    val categoryLiveData = MutableLiveData<Int>()

    fun select(categoryId: Int) {
        categoryLiveData.value = categoryId
    }
}
