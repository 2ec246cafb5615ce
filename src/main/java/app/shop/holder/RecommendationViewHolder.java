/*
 * Binds a RecommendationItem holding an official info-module entry, showing its title and main
 * picture and a type icon for video, album or article. The description and date views are hidden
 * once in the constructor. A click logs section GA and FA events before performItemClick.
 */
package app.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.resources.DrawableIds;
import app.event.StringIds;
import app.event.ViewIds;
import app.fragment.ImageLoader;
import app.homelabel.HomeSectionLabels;
import infomodule.ArticleType;
import app.shop.adapter.HomeAdapter;
import app.shop.adapter.HomeItemListener;
import app.shop.item.HomeItem;
import app.shop.item.RecommendationItem;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

public class RecommendationViewHolder extends HomeAdapter.HomeViewHolder implements View.OnClickListener {

  public ImageView image;
  public ImageView typeImage;
  public TextView titleText;

  public RecommendationViewHolder(View itemView, HomeItemListener listener) {
    super(itemView, listener);
    itemView.setOnClickListener(this);

    image = itemView.findViewById(ViewIds.recommandation_img);
    typeImage = itemView.findViewById(ViewIds.recommandation_type_img);
    titleText = itemView.findViewById(ViewIds.recommandation_title);
    // This holder never fills these two views, so they stay GONE for every binding.
    View descriptionText = itemView.findViewById(ViewIds.recommandation_description);
    descriptionText.setVisibility(View.GONE);
    View dateText = itemView.findViewById(ViewIds.recommandation_date);
    dateText.setVisibility(View.GONE);
  }

  @Override
  public void bind(HomeItem data, int position) {
    RecommendationItem recommendationItem = (RecommendationItem) data;
    item = recommendationItem;
    this.position = position;
    InfoModuleItemOfficial infoModuleItem = (InfoModuleItemOfficial) recommendationItem.data.content;
    titleText.setText(infoModuleItem.ModuleTitle);
    String mainPicUrl = infoModuleItem.MainPicURL;

    // The type description is compared case-insensitively with the ArticleType names. Only the
    // video branch prefixes "https:" to the picture URL; album and article URLs are loaded as
    // given.
    if (infoModuleItem.InfoModuleTypeDesc.toLowerCase().equals(ArticleType.Video.name().toLowerCase())) {
      mainPicUrl = "https:" + mainPicUrl;
      typeImage.setImageResource(DrawableIds.icon_common_video);
    } else if (infoModuleItem.InfoModuleTypeDesc.toLowerCase().equals(ArticleType.Album.name().toLowerCase())) {
      typeImage.setImageResource(DrawableIds.icon_common_album);
    } else if (infoModuleItem.InfoModuleTypeDesc.toLowerCase().equals(ArticleType.Article.name().toLowerCase())) {
      typeImage.setImageResource(DrawableIds.icon_common_article);
    }

    // If the type matches none of the three, no icon is set here and the icon view keeps its
    // current drawable.
    ImageLoader.with(itemView.getContext()).load(mainPicUrl, image);
  }

  @Override
  public void onClick(View view) {
    AnalyticsTracker.getInstance().trackGaEvent(HomeSectionLabels.gaLabel(item.getSectionType()));
    AnalyticsTracker.getInstance().trackFaEvent(itemView.getContext().getString(StringIds.fa_home),
            HomeSectionLabels.oldFaLabel(item.getSectionType()), null, null);
    performItemClick();
  }
}
