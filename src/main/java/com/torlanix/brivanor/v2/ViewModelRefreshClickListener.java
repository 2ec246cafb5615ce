package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.brivanor.state.BrivaNorV2ViewModel;
import brivanor.RefreshBrivaNorAction;

/**
 * The logout confirmation's OK button: runs the member zone's RefreshBrivaNorAction with logout set.
 */
public class ViewModelRefreshClickListener implements DialogInterface.OnClickListener {
    public final BrivaNorFragmentV2.Host host;

    public ViewModelRefreshClickListener(BrivaNorFragmentV2.Host host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The fragment is looked up at click time through the host.
        BrivaNorV2ViewModel viewModel = host.getFragment().viewModel;
        // launched in the ViewModel's scope with the default context and start
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new RefreshBrivaNorAction(true, null, viewModel));
    }
}
