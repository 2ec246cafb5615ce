/*
 * Click handler that posts an event on the default EventBus on every click, with no check. The
 * event asks to open the dialog for its item and carries the clicked view.
 */
package membercard;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.membercard.VipMemberFormHelper;

public class VipSettingClickListener implements View.OnClickListener {

    public final VipMemberItemCommon item;

    public VipSettingClickListener(VipMemberFormHelper fragment, VipMemberItemCommon item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(item, v));
    }
}
