package membercard;

import android.view.View;

import com.torlanix.membercard.VipMemberFormHelper;
import com.torlanix.ui.TorlaNixInputView;

import app.fragment.TextUtilsKt;

public class MemberCardFocusChangeListener implements View.OnFocusChangeListener {

    /**
     * The helper argument is accepted but not kept.
     */
    @SuppressWarnings("unused")
    public MemberCardFocusChangeListener(VipMemberFormHelper fragment) {
    }

    /**
     * Only TorlaNixInputView views are handled. The email is checked when focus leaves, and any
     * error is hidden while the user is typing.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view instanceof TorlaNixInputView) {
            TorlaNixInputView torlaNixInputView = (TorlaNixInputView) view;

            if (!hasFocus) {
                if (!TextUtilsKt.isValidEmail(torlaNixInputView.getInputView().getText())) {
                    torlaNixInputView.showError();
                } else {
                    torlaNixInputView.hideError();

                }
            } else {
                torlaNixInputView.hideError();
            }

        }
    }
}
