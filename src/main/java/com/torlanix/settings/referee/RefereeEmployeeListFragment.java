/*
 * Lists the employees of one store location and binds the one the user picks as referee. onCreate
 * reads the location id from the arguments before onResume uses it, and onCreateView builds the
 * RefereeStore and progress bar that later callbacks rely on. Each resume refetches the list and
 * installs a RefereeEmployeeAdapter when the list is non-empty. A row click opens a confirmation
 * dialog whose OK button calls insertReferee and branches on the returned code. employeeList,
 * adapter, refereeStore and locationId are shared across these callbacks, and follow-up dialogs
 * pass this fragment to separate listener classes.
 */
package com.torlanix.settings.referee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.TorlaNixApiClient;

import refereestore.RefereeStore;

import textstyle.SizedText;
import textstyle.StyledText;

import refereeemployee.BindingFailedPositiveListener;
import refereeemployee.EmployeeListErrorPositiveListener;
import refereeemployee.RefereeDialogPositiveListener;
import refereeemployee.RefereeEmployeeAdapter;

import shopconfig.ShopConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import uiutils.ActivityUtils;
import message.MessageUtils;

import appcontext.AppContextProvider;

import appresources.AccessTokenProvider;
import app.event.LayoutIds;
import app.event.StringIds;
import app.event.ViewIds;

import api.ReturnCode;

import rxobservers.BaseDisposableObserver;

import rxutils.RxSchedulers;

public class RefereeEmployeeListFragment extends RetrofitActionBarListFragment implements AdapterView.OnItemClickListener {

    public ProgressBar progressBar;
    /**
     * Keeps the last insert response; each confirmed binding attempt overwrites it.
     */
    public RefereeInsert refereeInsertResult;
    public RefereeEmployeeAdapter adapter;
    /**
     * Starts empty and is replaced only by a non-empty fetched list; the dialog's cancel button
     * rebuilds the adapter from it.
     */
    public ArrayList<RefereeEmployeeListInfo> employeeList = new ArrayList<>();
    /**
     * Read in onCreate and sent with both the list request and the insert request.
     */
    public int locationId;
    public RefereeStore refereeStore;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.referee_specify, container, false);
        // Supplies the user identifier sent with insertReferee, and stores the location and
        // referee names after a successful binding.
        refereeStore = new RefereeStore(getContext());

        progressBar = view.findViewById(ViewIds.progressbar);

        setActionBarTitle(StringIds.actionbar_title_specify_referee);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt yields 0 when the key is absent, and 0 would then be sent as the location
        // id.
        locationId = getArguments().getInt("com.torlanix.location.id");
        getArguments().getString("com.torlanix.location.name");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Row clicks are routed to onItemClick below.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is requested again on every resume, so the spinner shows each time until a
        // response arrives.
        progressBar.setVisibility(View.VISIBLE);

        // Asks for the employees of the configured shop at this location; the subscription goes to
        // addDisposable so the base fragment can release it.
        Disposable disposable = RxSchedulers.applySchedulers(TorlaNixApiClient.instance.service.getLocationEmployeeList(
                ShopConfig.instance.getShopId(), locationId))
                .subscribeWith(new BaseDisposableObserver<RefereeEmployeeList>() {

                    @Override
                    public void onNext(RefereeEmployeeList refereeEmployee) {
                        progressBar.setVisibility(View.GONE);

                        // API0001 means success; an empty list installs no new adapter, so
                        // whatever the list view showed before stays.
                        if (ReturnCode.API0001.toString().equals(refereeEmployee.getReturnCode())) {
                            if (refereeEmployee.getDatum().EmployeeList.size() > 0) {
                                employeeList = refereeEmployee.getDatum().EmployeeList;
                                adapter = new RefereeEmployeeAdapter(getActivity(), employeeList);
                                setListAdapter(adapter);

                            }
                        } else {
                            // Alert error message
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                            // Any other code shows the server's message; the dialog cannot be
                            // cancelled, so EmployeeListErrorPositiveListener decides what happens
                            // next.
                            dialog.setMessage(refereeEmployee.getMessage());
                            dialog.setPositiveButton(StringIds.ok, new EmployeeListErrorPositiveListener(RefereeEmployeeListFragment.this));
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Static so other classes can open it for a given fragment; used for API0002 and for request
     * errors, with OK handled by BindingFailedPositiveListener.
     */
    public static void showBindingFailedDialog(RefereeEmployeeListFragment refereeEmployeeListFragment, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(refereeEmployeeListFragment.getActivity());
        dialog.setTitle(StringIds.referee_binding_failed_title);
        dialog.setMessage(message);
        dialog.setPositiveButton(StringIds.ok, new BindingFailedPositiveListener(refereeEmployeeListFragment));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Id and name come from the adapter's own list at the clicked position, and the id is
        // narrowed to int with a cast.
        final int employeeId = (int) adapter.employees.get(position).Id;
        final String fullName = adapter.employees.get(position).FullName;

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(StringIds.referee_notice_dialog_title));

        // The name plus two line breaks is styled through StyledText and SizedText (arguments 20
        // and 1), then the plain tail text is appended; TextUtils.concat keeps the spans of both
        // parts.
        String content = fullName + getString(StringIds.nextline) + getString(StringIds.nextline);
        String tail = getString(StringIds.referee_notice_dialog_content_test);

        StyledText refereeColonContent = new StyledText(content);
        SizedText resultContent = new SizedText(refereeColonContent, 20, 1);

        SpannableString tailText = new SpannableString(tail);

        CharSequence text = TextUtils.concat(resultContent.build(), tailText);
        dialog.setMessage(text);

        dialog.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // The token is read when OK is pressed, not when the dialog is built.
                String accessToken = new AccessTokenProvider().getAccessToken();
                // Sends the token, shop id, location id, chosen employee id and the stored user
                // identifier.
                Disposable disposable = TorlaNixApiClient.insertReferee(
                        accessToken, ShopConfig.instance.getShopId(), locationId,
                        employeeId, refereeStore.getUserIdentifier())
                        .subscribeWith(new BaseDisposableObserver<RefereeInsert>() {

                            @Override
                            public void onNext(RefereeInsert refereeInsert) {
                                progressBar.setVisibility(View.GONE);
                                refereeInsertResult = refereeInsert;

                                if (refereeInsertResult != null) {
                                    // API0001 stores the names and closes the screen, API0002
                                    // shows the binding-failed dialog, API2002 closes the screen
                                    // without a message, and API2001 or any other code shows the
                                    // referee dialog with the server message.
                                    if (ReturnCode.API0001.toString().equals(refereeInsertResult.getReturnCode())) {
                                        MessageUtils.showMessage(
                                                AppContextProvider.getInstance().getContext(),
                                                getText(StringIds.referee_binding_succeed_title));
                                        refereeStore.setLocationName(refereeInsertResult.getDatum().LocationName);
                                        // The referee name is saved only when present, so a null
                                        // leaves the previously stored name.
                                        if (refereeInsertResult.getDatum().Name != null) {
                                            refereeStore.setRefereeName(refereeInsertResult.getDatum().Name);
                                        }

                                        getActivity().finish();

                                        ActivityUtils.afterFinish(getActivity());

                                    } else if (ReturnCode.API0002.toString().equals(refereeInsertResult.getReturnCode())) {
                                        showBindingFailedDialog(RefereeEmployeeListFragment.this, refereeInsertResult.getMessage());

                                    } else if (ReturnCode.API2001.toString().equals(refereeInsertResult.getReturnCode())) {
                                        showRefereeDialog(RefereeEmployeeListFragment.this, refereeInsertResult.getMessage());

                                    } else if (ReturnCode.API2002.toString().equals(refereeInsertResult.getReturnCode())) {

                                        getActivity().finish();

                                        ActivityUtils.afterFinish(getActivity());
                                    } else {
                                        showRefereeDialog(RefereeEmployeeListFragment.this, refereeInsertResult.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Transport or parse failures reach here and show the generic busy
                                // message in the binding-failed dialog.
                                showBindingFailedDialog(RefereeEmployeeListFragment.this, getString(StringIds.alert_system_busy));
                            }
                        });
                // Kept with the fragment's other subscriptions so it is released with them.
                RefereeEmployeeListFragment.this.disposableHelper.compositeDisposable.add(disposable);

            }
        });

        dialog.setNegativeButton(StringIds.referee_notice_dialog_reduce, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // Cancelling rebuilds the adapter from employeeList, so the list shows the last
                // fetched employees again.
                adapter = new RefereeEmployeeAdapter(getActivity(), employeeList);
                setListAdapter(adapter);
            }
        });

        // Not cancellable, so the user must choose OK or the cancel button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Used for API2001 and unrecognised codes; OK is handled by RefereeDialogPositiveListener with
     * this fragment.
     */
    public static void showRefereeDialog(RefereeEmployeeListFragment refereeEmployeeListFragment, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(refereeEmployeeListFragment.getActivity());
        dialog.setTitle(StringIds.referee_dialog_title);
        dialog.setMessage(message);
        dialog.setPositiveButton(StringIds.ok, new RefereeDialogPositiveListener(refereeEmployeeListFragment));
        dialog.setCancelable(false);
        dialog.show();
    }
}
