package app.shop.adapter;

import app.shop.item.BannerItem;

/** The home rows' listener: a banner tap opens the template the banner has selected. */
public interface DefaultHomeItemListener extends HomeItemListener {

    void onBannerItemClick(BannerItem banner, int position);
}
