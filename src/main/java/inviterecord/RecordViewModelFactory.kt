package inviterecord

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the invite-code record page's [InviteCodeRecordViewModel]. The page passes its context;
 * the view model keeps none.
 */
class RecordViewModelFactory(context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InviteCodeRecordViewModel() as T
}
