package com.torlanix.o2oshop.dotNet

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.api.WebApiClient
import app.event.StringRes2
import dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.ErrorLogger

class O2OStoreDetailFragment : Fragment() {
    class DetailLoadLauncher(
        private val logErrors: Boolean,
        private val fragment: O2OStoreDetailFragment,
        private val shopId: Int
    ) {

        fun start(scope: CoroutineScope) {
            scope.launch {
                runCatching {
                    val resp =
                        WebApiClient.webApiService.getLocationDetail(shopId)
                    // A non-successful response leaves the store unbound and shows no dialog.
                    if (resp.isSuccessful) {
                        // A missing body or datum throws here, so it reaches onFailure and gets
                        // the same retry dialog as a network error.
                        fragment.store = resp.body()?.datum
                            ?: throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                        fragment.bindStoreDetail()
                    }
                }.onFailure {
                    // logErrors only gates logging; the dialog is shown either way.
                    if (logErrors) ErrorLogger.log(it)
                    // The retry button reads shopId from the fragment when clicked, not the id
                    // this launcher was built with.
                    DialogUtils.show(
                        fragment.requireContext(),
                        fragment.getString(StringRes2.o2olocation_detail_api_error),
                        false,
                        fragment.getString(StringRes2.o2olocation_detail_dialog_refresh),
                        DialogInterface.OnClickListener { _, _ ->
                            fragment.getDataFromRemote(fragment.shopId)
                        },
                        fragment.getString(StringRes2.o2olocation_detail_dialog_back),
                        BackClickListener(fragment)
                    )
                }
            }
        }
    }

    class DetailReloadLauncher(
        private val logErrors: Boolean,
        private val fragment: O2OStoreDetailFragment,
        private val shopId: Int
    ) {
        fun start(scope: CoroutineScope) {
            scope.launch {
                runCatching {
                    val resp =
                        WebApiClient.webApiService.getLocationDetail(shopId)
                    // A non-successful response is dropped without binding or a dialog.
                    if (resp.isSuccessful) {
                        // A missing body or datum throws into onFailure, giving the retry dialog.
                        fragment.store = resp.body()?.datum
                            ?: throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                        fragment.bindStoreDetail()
                    }
                }.onFailure {
                    if (logErrors) ErrorLogger.log(it)
                    // Retry uses the fragment's shopId at click time.
                    DialogUtils.show(
                        fragment.requireContext(),
                        fragment.getString(StringRes2.o2olocation_detail_api_error),
                        false,
                        fragment.getString(StringRes2.o2olocation_detail_dialog_refresh),
                        DialogInterface.OnClickListener { _, _ ->
                            fragment.getDataFromRemote(fragment.shopId)
                        },
                        fragment.getString(StringRes2.o2olocation_detail_dialog_back),
                        BackClickListener(fragment)
                    )
                }
            }
        }
    }




}
