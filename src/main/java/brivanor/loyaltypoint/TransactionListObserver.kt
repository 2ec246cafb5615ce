/*
 * Appends a further batch of transactions to the list the view already holds and rebinds the
 * adapter. It reads the presenter's totalCount, set by loadLoyaltyPointData, to decide whether to
 * add a loading item, and it shows the error dialog on failure.
 */
package brivanor.loyaltypoint

import app.event.StringRes2
import io.reactivex.observers.DisposableSingleObserver

class TransactionListObserver(val presenter: LoyaltyPointPresenter) :
    DisposableSingleObserver<List<TransactionInfoWrapper>>() {
    override fun onSuccess(transactions: List<TransactionInfoWrapper>) {
        val view = presenter.view as MemberLoyaltyPointView
        val totalCount = presenter.totalCount
        view.transactionList.addAll(transactions)
        if (view.transactionList.size == totalCount) {
            view.transactionList.add(view.createLoadingItem())
        }
        view.transactionAdapter.items = view.transactionList
        view.transactionAdapter.notifyDataSetChanged()
    }

    override fun onError(e: Throwable) {
        (presenter.view as MemberLoyaltyPointView).showErrorDialog(StringRes2.member_loyalty_point_dialog_error)
    }
}
