/*
 * Click handler for a member form item. If the item has a display value, it posts an event on the
 * default EventBus to open that item's dialog with the clicked view. Otherwise it shows a short
 * toast from a fixed string resource.
 */
package membercard;

import android.view.View;
import android.widget.Toast;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.membercard.VipMemberFormHelper;

import app.event.StringRes2;

public class VipItemClickListener implements View.OnClickListener {

    public final VipMemberFormHelper fragment;
    public final VipMemberItemCommon item;

    public VipItemClickListener(VipMemberFormHelper fragment, VipMemberItemCommon item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only null is checked, so an empty display value still opens the dialog.
        if (item.getDisplay() != null) {
            de.greenrobot.event.EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(item, v));
        } else {
            Toast.makeText(fragment.context, fragment.context.getString(
                    StringRes2.membercard_card_pick_city_first),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
