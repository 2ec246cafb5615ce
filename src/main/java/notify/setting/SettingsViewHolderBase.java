/*
 * Base adapter typed to its nested holder. The holder's bind does nothing until a subclass
 * overrides it to fill its views.
 */
package notify.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import settingitems.SettingListItem;

public abstract class SettingsViewHolderBase extends RecyclerView.Adapter<SettingsViewHolderBase.SettingsViewHolder> {

    public abstract static class SettingsViewHolder<T extends SettingListItem> extends RecyclerView.ViewHolder {

        public SettingsViewHolder(View view) {
            super(view);
        }

        public void bind(T item) {

        }
    }
}
