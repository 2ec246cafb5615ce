package home;

import androidx.recyclerview.widget.GridLayoutManager;

import app.shop.adapter.HomeAdapter;

/**
 * Spans of the home page's 6-column grid: the icon entries (view types 1005 to 1008) sit two to a
 * row, every other section takes the whole row.
 */
public class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public HomeAdapter adapter;

    @Override
    public int getSpanSize(int position) {
        switch (adapter.getItemViewType(position)) {
            case 1005:
            case 1006:
            case 1007:
            case 1008:
                return 3;
            default:
                return 6;
        }
    }
}
