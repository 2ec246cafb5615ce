/*
 * Loads the hot-sale ranking each time the view is created and lists it. The query goes through
 * the CDN client. AppStatusMapper.hotSaleMapper maps the reply, and the result is observed on the
 * main thread. There toProduct turns each HotSaleItemViewModel into a product card and the list
 * goes to the adapter. The subscription is kept in disposables, which onDestroyView clears.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.AppStatusMapper
import app.shop.model.HotSaleItemViewModel
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import e4.ixrorix.CmsProductMapper
import hotsale.HotSaleRankingAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.ErrorLogger
import java.math.BigDecimal

/**
 * The hot-sale ranking screen. The hot-sale module names it by class
 * (HotSaleRankingModule.getFragmentClassName), and HotSaleRankingActivity shows it: the BFF's
 * ranking (HotSaleRankingListQuery, through AppStatusMapper.hotSaleMapper), one ranked card a row.
 */
class HotSaleRankingFragment : Fragment() {

    private val adapter = HotSaleRankingAdapter()
    /**
     * Holds the load's subscription. It is cleared, not disposed, in onDestroyView, so it can take
     * a new one when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified with the fragment, because inside apply a bare adapter would be the
            // RecyclerView's own property.
            adapter = this@HotSaleRankingFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A failed query is only logged, and the adapter keeps whatever list it had.
        disposables.add(
            TorlaNixApiClient.queryCdn(HotSaleRankingListQuery())
                .map(AppStatusMapper.hotSaleMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list -> adapter.submitList((list as List<*>).map { toProduct(it as HotSaleItemViewModel) }) }, { ErrorLogger.log(it) })
        )
    }

    /** A ranking row as a product card; the ranking names no sale page id. */
    private fun toProduct(item: HotSaleItemViewModel): CmsProductMapper {
        // A missing price becomes zero, and the same value is passed as the suggested price.
        val price = item.price ?: BigDecimal.ZERO
        // Every row gets id 0. A missing title or picture URL becomes an empty string, and the
        // image list is then empty.
        return CmsProductMapper(
            id = 0, title = item.title.orEmpty(), imageUrls = listOfNotNull(item.picUrl), imageUrl = item.picUrl.orEmpty(),
            price = price, suggestPrice = price, isSoldOut = false, isFavoriteEnabled = false,
            isSuggestedPriceAvailable = false, hasSaleEndTime = false,
        )
    }

    override fun onDestroyView() {
        // Clearing here keeps a reply that arrives after the view is gone from reaching the
        // adapter.
        disposables.clear()
        super.onDestroyView()
    }
}
