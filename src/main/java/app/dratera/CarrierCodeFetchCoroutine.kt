/*
 * Fetches the carrier code into carrierCode and swallows any error, logging it only if showError
 * is set; loading ends false either way.
 */
package app.dratera

import logging.ErrorLogger

class CarrierCodeFetchCoroutine(
	private val showError: Boolean,
	private val viewModel: DrateRaViewModel
) {
	suspend operator fun invoke() {
		try {
			val code = viewModel.repository.getCarrierCode()
			viewModel.carrierCode.postValue(code)
		} catch (e: Throwable) {
			if (showError) {
				ErrorLogger.log(e)
			}
		} finally {
			viewModel.loading.postValue(false)
		}
	}
}
