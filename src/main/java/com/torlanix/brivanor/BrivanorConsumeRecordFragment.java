/*
 * Shows a list of consumption records that comes in through the fragment arguments. onCreate reads
 * two parcelable lists and a title from the arguments. onCreateView inflates the layout and gives
 * the RecyclerView a vertical LinearLayoutManager. onActivityCreated then sets the action bar
 * title and attaches a ConsumeRecordAdapter built from both lists. The fragment lifecycle runs
 * these in that order, so the lists and recyclerView are set before the adapter is created.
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

import java.util.ArrayList;

import memberzonesupport.ConsumeRecordAdapter;

import app.event.LayoutIds;
import app.event.ViewIds;

public class BrivanorConsumeRecordFragment extends ActionBarFragment {
	//取得消費紀錄資料
	public ArrayList<MemberConsumeInfo> customMembers;
	public ArrayList<MemberConsumeInfo> otherMembers;

	// android xml layout variables
	public RecyclerView recyclerView;
	public String title;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setActionBarTitleText(title);

		// The adapter takes the custom-member list first, then the activity, then the other-member
		// list.
		ConsumeRecordAdapter consumeRecordAdapter = new ConsumeRecordAdapter(customMembers, getActivity(), otherMembers);
		recyclerView.setAdapter(consumeRecordAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must be set before the fragment is added, because the next lines read from
		// this bundle without a null check.
		Bundle bundle = this.getArguments();
		customMembers = bundle.getParcelableArrayList("brivanor.cosumerecord.custommember.data");
		otherMembers = bundle.getParcelableArrayList("brivanor.cosumerecord.othermember.data");
		title = bundle.getString("brivanor.cosumerecord.title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.brivanor_cosume_record_layout, container, false);

		recyclerView = (RecyclerView) rootView.findViewById(ViewIds.member_custom_recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);

		return rootView;
	}
}
