/*
 * Lists a second kind of consumption record in a RecyclerView, following the same lifecycle order
 * as BrivanorConsumeRecordFragment. onCreate reads the list from the arguments as a Serializable.
 * onCreateView sets up the vertical RecyclerView, and onActivityCreated sets the title and
 * attaches an OtherConsumeAdapter over the list.
 */
package com.torlanix.brivanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

import memberzonesupport.OtherConsumeAdapter;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

public class BrivanorOtherConsumeFragment extends ActionBarFragment {

	// Data
	public List<MemberConsumeInfo> consumeList;

	// Android xml layout
	public RecyclerView recyclerView;

	@Override
	public void onActivityCreated(Bundle bn) {
		super.onActivityCreated(bn);
		this.setActionBarTitle(StringRes2.brivanor_consume_point_pagetitle);

		OtherConsumeAdapter otherConsumeAdapter = new OtherConsumeAdapter(consumeList);
		recyclerView.setAdapter(otherConsumeAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		// The cast is unchecked. The caller must have stored a Serializable List of
		// MemberConsumeInfo under this key, or a ClassCastException appears only when the elements
		// are used.
		consumeList = (List<MemberConsumeInfo>) bundle.getSerializable("brivanor.other.comsume.data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This reuses the consume-record layout and its RecyclerView id from
		// BrivanorConsumeRecordFragment.
		View rootView = inflater.inflate(LayoutIds.brivanor_cosume_record_layout, container, false);

		recyclerView = (RecyclerView) rootView.findViewById(ViewIds.member_custom_recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);

		return rootView;
	}
}
