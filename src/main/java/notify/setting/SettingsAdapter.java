/*
 * RecyclerView adapter for the settings list. When rows are created, each SettingListItem's type
 * code picks a layout and a view-holder class, and binding just hands the item at that position to
 * its holder. The items list and the listener are public fields set from outside. The listener is
 * captured when a holder is created, so it has to be set before the list first lays out its rows.
 * After changing items, the caller must notify the adapter, as usual for RecyclerView.
 */
package notify.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.LayoutIds;
import settingitems.SettingListItem;
import viewholder.CheckboxViewHolder;
import viewholder.DividerViewHolder;
import viewholder.EmailCheckboxViewHolder;
import viewholder.EmailLanguageViewHolder;
import viewholder.OptionCheckboxViewHolder;
import viewholder.SectionViewHolder;
import viewholder.SingleLineViewHolder;
import viewholder.TwoLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends SettingsViewHolderBase {

    /**
     * Position-indexed source for counts, types and binding, so it must not be null.
     */
    public List<SettingListItem> items = new ArrayList<>();
    /**
     * Handed to most holders when they are created, so changing it later does not reach holders
     * already built.
     */
    public SettingsListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code becomes the view type, so items with equal codes share recycled
        // holders.
        return items.get(position).getType();
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        SettingsViewHolder holder;

        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is the value returned by SettingListItem.getType()
        switch (viewType) {

            // Codes 0, 6 and 11 all give a plain section header with no listener.
            case 0:
                view = inflater.inflate(LayoutIds.setting_item_section, parent, false);
                holder = new SectionViewHolder<>(view);
                break;

            // Codes 1 to 5 share the checkbox layout and the generic CheckboxViewHolder, and
            // differ only in the item bound later.
            case 1:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new CheckboxViewHolder<>(view, listener);
                break;

            case 2:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new CheckboxViewHolder<>(view, listener);
                break;

            case 3:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new CheckboxViewHolder<>(view, listener);
                break;

            case 4:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new CheckboxViewHolder<>(view, listener);
                break;

            case 5:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new CheckboxViewHolder<>(view, listener);
                break;

            case 6:
                view = inflater.inflate(LayoutIds.setting_item_section, parent, false);
                holder = new SectionViewHolder<>(view);
                break;

            // Codes 7 to 9 reuse the checkbox layout with EmailCheckboxViewHolder.
            case 7:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new EmailCheckboxViewHolder<>(view, listener);
                break;

            case 8:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new EmailCheckboxViewHolder<>(view, listener);
                break;

            case 9:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new EmailCheckboxViewHolder<>(view, listener);
                break;

            // Code 10, and any unlisted code such as 23 or -1, falls back to a divider, so an
            // unknown type still renders instead of failing.
            case 10:
                view = inflater.inflate(LayoutIds.setting_item_divider, parent, false);
                holder = new DividerViewHolder(view);
                break;

            case 11:
                view = inflater.inflate(LayoutIds.setting_item_section, parent, false);
                holder = new SectionViewHolder<>(view);
                break;

            // Codes 12, 13 and 15 give two-line rows wired to the listener.
            case 12:
                view = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                holder = new TwoLineViewHolder<>(view, listener);
                break;

            case 13:
                view = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                holder = new TwoLineViewHolder<>(view, listener);
                break;

            // Code 14 uses the same two-line row but gets no listener.
            case 14:
                view = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                holder = new TwoLineViewHolder<>(view, null);
                break;

            case 15:
                view = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                holder = new TwoLineViewHolder<>(view, listener);
                break;

            // Codes 16 to 19 and 22 give single-line rows.
            case 16:
                view = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, listener);
                break;

            case 17:
                view = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, listener);
                break;

            case 18:
                view = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, listener);
                break;

            case 19:
                view = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, listener);
                break;

            // Code 20 reuses the checkbox layout with OptionCheckboxViewHolder.
            case 20:
                view = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new OptionCheckboxViewHolder<>(view, listener);
                break;

            // Code 21 is the only code that uses the email-language layout.
            case 21:
                view = inflater.inflate(LayoutIds.setting_item_email_lang, parent, false);
                holder = new EmailLanguageViewHolder<>(view, listener);
                break;

            case 22:
                view = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                holder = new SingleLineViewHolder<>(view, listener);
                break;

            default:
                view = inflater.inflate(LayoutIds.setting_item_divider, parent, false);
                holder = new DividerViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, int position) {
        SettingListItem item = items.get(position);
        // The raw holder type lets bind accept the item without a generic check, so each holder
        // class must handle whatever item its type code is paired with.
        SettingsViewHolder settingsHolder = (SettingsViewHolder) holder;
        settingsHolder.bind(item);
    }

    /**
     * Click callbacks that the row holders receive through the listener field; whoever sets the
     * listener implements all eighteen.
     */
    public interface SettingsListener {

        void onRateClick();

        void onFeedbackClick();

        void onAboutClick();

        void onVersionClick();

        void onTermsClick();

        void onIxroRixClick();

        void onRefereeClick();

        void onBindManClick();

        void onLogoutClick();

        void onNotificationClick();

        void onTelriNexClick();

        void onPriceDropClick();

        void onEmailClick();

        void onPromotionClick();

        void onSmsClick();

        void onLanguageClick();

        void onPrivacyClick();

        void onHelpClick();
    }
}
