/*
 * Observer that writes each emitted value, cast to Integer, into a TextView as its decimal string.
 */
package app.invitecode2;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class InviteCountObserver implements Observer {
    public final int mode;
    public final TextView countTextView;

    public InviteCountObserver(TextView countTextView, int mode) {
        this.mode = mode;
        this.countTextView = countTextView;
    }

    @Override
    public final void onChanged(final Object value) {
        // Every mode shows the count the same way
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException if the observed value is not an Integer, and
                // a null Integer is shown as the text "null" because String.valueOf takes the
                // Object overload.
                Integer count = (Integer) value;
                this.countTextView.setText(String.valueOf(count));
                return;
            }
            default: {
                Integer count = (Integer) value;
                this.countTextView.setText(String.valueOf(count));
                return;
            }
        }
    }

}
