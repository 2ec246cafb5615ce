/*
 * A row holder that shows one promotion image. bind hands the item's url, prefixed with "https:",
 * to the shared ImageLoader, which loads it into the promote_img view.
 */
package promotion.view;

import android.view.View;
import android.widget.ImageView;

import app.ixdebex.R;

import promotionitem.PromotionImageItem;

import app.fragment.ImageLoader;

public class PromotionImageViewHolder extends PromotionBaseViewHolder {

    public final ImageView imageView;

    public PromotionImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.promote_img);
    }

    @Override
    public void bind(Object o, int position) {
        // Any other item type throws ClassCastException, so this holder must only be bound to
        // PromotionImageItem entries.
        PromotionImageItem item = (PromotionImageItem) o;

        ImageLoader.getInstance(itemView.getContext())
            .displayImage("https:" + item.url, imageView);
    }


}
