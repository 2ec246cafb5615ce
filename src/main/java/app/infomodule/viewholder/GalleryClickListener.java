/*
 * Forwards a tap on an album's gallery pager to the detail adapter's listener, along with the
 * gallery URLs, the album and the tapped page position.
 */
package app.infomodule.viewholder;

import java.util.ArrayList;

import infomodel.AlbumItem;
import pager.InfinitePagerAdapter;

public class GalleryClickListener implements InfinitePagerAdapter.OnItemClickListener {
    public final InfoModuleAlbumViewHolder owner;
    public final AlbumItem item;

    public GalleryClickListener(InfoModuleAlbumViewHolder owner, AlbumItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemClick(int pagePosition) {
        // A new list is filled here, so the listener always gets an ArrayList, whatever collection
        // type getGalleryList returns.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(item.data.getGalleryList());

        owner.adapterListener.onGalleryClick(list, item, pagePosition);
    }
}
