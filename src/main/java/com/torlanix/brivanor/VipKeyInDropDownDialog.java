/*
 * Shows a single-choice picker for a drop-down field of a VIP card form. showDropDownDialog builds
 * an AlertDialog with one RadioButton per drop-down entry of the event's info, separated by line
 * images. When an entry is tapped, the click handler writes its text into the info and into the
 * event's EditText, dismisses the dialog through the shared dialog field, and passes the info to
 * the listener.
 */
package com.torlanix.brivanor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.data.model.brivanor.VipKeyInDropDownEntity;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

import app.resources.DrawableIds;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

public class VipKeyInDropDownDialog {

	/**
	 * This is assigned before show, so it is set by the time any radio button can be clicked.
	 */
	public AlertDialog dialog;

	public interface OnItemSelectedListener {
		void onItemSelected(VipMemberItemCommon item);
	}

	public void showDropDownDialog(Context context,
			final BrivanorSettingShowDialogEvent event,
			final OnItemSelectedListener itemListener,
			DialogInterface.OnClickListener negativeHandler) {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The title template is filled with the field's custom name.
		String itemyouwantpick = String.format(context.getString(StringRes2.membercard_opencard_please_select), event.getInfo().getCustomName());
		builder.setTitle(itemyouwantpick);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogview = inflater.inflate(LayoutIds.dialog_linearlayout, null);
		RadioGroup root = (RadioGroup) dialogview.findViewById(ViewIds.dialoglinear_root);
		for(final VipKeyInDropDownEntity dbEntity: event.getInfo().getDisplay().getDropDownEntities()) {
			final RadioButton button = new RadioButton(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			button.setText(dbEntity.getDesc());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RadioButton rdButton = (RadioButton) v;
					// If the button has no text, pickText stays null, and both the info value and
					// the EditText receive null.
					String pickText = null;
					if (rdButton.getText() != null) {
						pickText = rdButton.getText().toString();
					}
					event.getInfo().setValue(pickText);
					// The event's view must be an EditText, or this cast throws.
					EditText ety = (EditText) event.getView();
					ety.setText(pickText);
					dialog.dismiss();
					// The listener runs after the value is stored and the dialog is dismissed, so
					// it sees the updated info.
					itemListener.onItemSelected(event.getInfo());
				}
			});
			// LayoutParams margins are in pixels, so the spacing does not scale with screen
			// density.
			params.topMargin = 80;
			params.bottomMargin = 40;
			root.addView(button, params);

			// A separator follows every entry except the last one. With three entries, lines are
			// added after index 0 and index 1 only. indexOf returns the first equal entry, and
			// each call scans the list.
			if (event.getInfo().getDisplay().getDropDownEntities().indexOf(dbEntity) != event.getInfo().getDisplay().getDropDownEntities().size() -1) {
				ImageView imageView = new ImageView(context);
				// The separator is full width and 40 pixels high.
				LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40);
				imageView.setLayoutParams(line);
				imageView.setBackgroundResource(DrawableIds.line_common);
				root.addView(imageView);
			}
		}
		builder.setView(dialogview);
		// The caller's handler runs on cancel, and the dialog closes either way.
		builder.setNegativeButton(StringRes2.cancel, negativeHandler);
		dialog = builder.create();
		dialog.show();
	}

}
