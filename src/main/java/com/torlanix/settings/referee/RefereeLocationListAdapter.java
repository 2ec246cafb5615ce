/*
 * Feeds a ListView of locations with two row kinds: title rows (view type 0) and selectable item
 * rows (type 1). getItemViewType picks the kind from the position and listMode. getView inflates
 * the matching layout once, keeps a RowBinder in the view's tag and reuses it when the view is
 * recycled. locations, selectedPosition and listMode are public fields that callers set directly.
 */
package com.torlanix.settings.referee;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;

import app.event.LayoutIds;
import app.event.ViewIds;

public class RefereeLocationListAdapter extends BaseAdapter {

    /**
     * Only Nearest changes which positions are titles; All and FitSearch lay out the same here.
     */
    public enum ListMode {
        All,
        Nearest,
        FitSearch
    }

    public LayoutInflater inflater;
    public ArrayList<RefereeLocationListInfo> locations;
    /**
     * The item row at this position gets a white background; title rows ignore it.
     */
    public int selectedPosition;
    public ListMode listMode = ListMode.All;

    public RefereeLocationListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        locations = new ArrayList<>();
    }

    /**
     * Lets getView bind a recycled row without knowing which holder class it holds.
     */
    public interface RowBinder{
        void bindItem(RefereeLocationListInfo item, int position, int selectedPosition);
    }

    public static class TitleHolder implements RowBinder {
        public TextView titleText;
        @Override
        public void bindItem(RefereeLocationListInfo item, int position, int selectedPosition) {
            this.titleText.setText(item.Name);
        }
    }

    public static class ItemHolder implements RowBinder {
        public TextView itemText;
        public RelativeLayout itemLayout;

        @Override
        public void bindItem(RefereeLocationListInfo item, int position, int selectedPosition) {
            this.itemText.setText(item.Name);
            if(position == selectedPosition) {
                this.itemLayout.setBackgroundColor(Color.WHITE);
            } else {
                this.itemLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return locations.get(position).Id;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so ListView only recycles a view into
        // a row of the same kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.listMode == ListMode.Nearest) {
            // In Nearest mode positions 0 and 2 are titles, so five rows give types 0, 1, 0, 1, 1;
            // other modes make only position 0 a title.
            return position == 0 ? 0 : (position == 2 ? 0 : 1);
        }
        return position == 0 ? 0 : 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowBinder holder;
        View v = convertView;
        int type = getItemViewType(position);
        // A recycled view already carries a holder of the right type in its tag, because ListView
        // hands back convertViews per view type.
        if (convertView == null) {
            switch (type) {
                case 0:
                    holder = new TitleHolder();
                    v = inflater.inflate(LayoutIds.referee_location_list_item_title, parent, false);
                    ((TitleHolder) holder).titleText = v.findViewById(ViewIds.referee_location_list_item_title);
                    v.setTag(holder);
                    break;
                case 1:
                    holder = new ItemHolder();
                    v = inflater.inflate(LayoutIds.referee_location_list_item, parent, false);
                    ((ItemHolder) holder).itemText = v.findViewById(ViewIds.referee_location_list_item_text);
                    ((ItemHolder) holder).itemLayout = v.findViewById(ViewIds.referee_item_layout);
                    v.setTag(holder);
                    break;
                default:
                    // getItemViewType returns only 0 or 1, so this branch is not reached.
                    holder = null;
                    break;
            }
        }else{
            holder = (RowBinder) v.getTag();
        }
        // Title rows also read their text from locations, so the list must hold an entry at every
        // title position.
        holder.bindItem(locations.get(position), position, selectedPosition);
        return v;
    }

}
