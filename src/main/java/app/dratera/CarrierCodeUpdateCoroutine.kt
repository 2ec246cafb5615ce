/*
 * Pushes a carrier code to the repository and publishes Success or Error to updateResult, then
 * clears loading in finally.
 */
package app.dratera

import logging.ErrorLogger

class CarrierCodeUpdateCoroutine(
	private val showError: Boolean,
	private val viewModel: DrateRaViewModel,
	private val carrierCode: String
) {
	suspend operator fun invoke() {
		try {
			val response = viewModel.repository.updateCarrierCode(carrierCode)
			if (response.success) {
				viewModel.updateResult.postValue(CarrierUpdateResult.Success)
			} else {
				viewModel.updateResult.postValue(
					CarrierUpdateResult.Error(response.message ?: "")
				)
			}
		} catch (e: Throwable) {
			if (showError) {
				ErrorLogger.log(e)
			}
			// Even when nothing is logged, observers still get an Error, with an empty message
			// just like a missing server message.
			viewModel.updateResult.postValue(CarrierUpdateResult.Error(""))
		} finally {
			viewModel.loading.postValue(false)
		}
	}
}
