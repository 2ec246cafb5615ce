/*
 * Builds deep-link navigation actions for the app's screens. Each target's URI scheme string is
 * read from the shared Resources and formatted through RouteAction.URI_FORMAT into an ACTION_VIEW
 * intent with CATEGORY_DEFAULT. Screen arguments go into a Bundle whose keys are a provider class
 * name, a dot and the argument name. Methods that return a RouteAction leave navigation to the
 * caller; methods that take a Context start navigation themselves, several by delegating to the
 * route builders. Some routes assemble the intent inline, and others hand the same pieces to
 * RouteLauncher.build.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.SchemeStringIds;

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData;
import com.torlanix.nineyirouter.RouteMeta;

import java.util.ArrayList;

import unnamed.BundleBuilder;
import unnamed.RouteLauncher;

import args.BundleArgWriter;

import provider.AppContext;

import session.LoginStatus;

import app.modules.ModuleRegistry;

public class AppRoutes {

  /**
   * Initialized once, when the class loads, from AppContext.getInstance(), so that instance must
   * exist before any AppRoutes member is first touched. Every builder reads its scheme through
   * this field.
   */
  public static final Resources resources = AppContext.getInstance().getResources();

  /**
   * The parameters are stored under keys such as
   * "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type".
   * The '.' char concatenated to a String becomes a one-character separator, so these key strings
   * must match whatever reads them character for character.
   */
  public static RouteAction infoModuleDetailRoute(String Type, int Id, String Title) {
    Bundle bundle = new Bundle();
    bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider" + '.' + "Type", Type);
    bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider" + '.' + "Id", Id);
    bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider" + '.' + "Title", Title);


    String scheme = resources.getString(SchemeStringIds.scheme_infomodule_detail);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The same Intent object is passed twice, along with the format, the scheme, the category and
    // the argument bundle, and RouteLauncher.build returns the RouteAction.
    return RouteLauncher.build(RouteAction.URI_FORMAT, new Object[]{scheme}, intent, Intent.CATEGORY_DEFAULT, bundle, intent);
  }

  /**
   * Builds the intent inline with no extras: String.format substitutes the scheme into URI_FORMAT,
   * and the result is parsed as the intent's data URI.
   */
  public static RouteAction infoModuleRecommendationRoute() {
    String scheme = resources.getString(SchemeStringIds.scheme_infomodule_recommendation);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, scheme)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    return new RouteAction(intent);
  }

  /** authToken and redirectUrl are not forwarded; both arguments are always stored as null. */
  @NonNull
  public static RouteAction loginRoute(
          @Nullable String realFragmentName, @Nullable String realScheme, @Nullable Bundle realArguments, @Nullable String authToken, @Nullable String redirectUrl) {
    Bundle bundle = new Bundle();
    // No parameter feeds afterfDestination, so it is always written as null.
    BundleArgWriter.putArgument(RouteMeta.class, bundle, null, "afterfDestination", null, 8);
    // Each argument is written under its bare name with no provider-class prefix, unlike the
    // bundles built by hand elsewhere in this class.
    BundleArgWriter.putArgument(String.class, bundle, realFragmentName, "realFragmentName", null, 8);
    BundleArgWriter.putArgument(String.class, bundle, realScheme, "realScheme", null, 8);
    BundleArgWriter.putArgument(Bundle.class, bundle, realArguments, "realArguments", null, 8);
    BundleArgWriter.putArgument(String.class, bundle, null, "authToken", null, 8);
    BundleArgWriter.putArgument(String.class, bundle, null, "redirectUrl", null, 8);

    String scheme = resources.getString(SchemeStringIds.scheme_login);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    return RouteLauncher.build(RouteAction.URI_FORMAT, new Object[]{scheme}, intent, Intent.CATEGORY_DEFAULT, bundle, intent);
  }

  /**
   * Shorthand that leaves realScheme null, so only a fragment name and its arguments travel with
   * the login route.
   */
  public static RouteAction loginRouteForFragment(String realFragmentName, Bundle realArgument) {
    return loginRoute(realFragmentName, null, realArgument, null, null);
  }

  @NonNull
  public static RouteAction loginRouteForScheme(@Nullable String realFragmentName, @Nullable String realScheme, @Nullable Bundle realArgument) {
    return loginRoute(realFragmentName, realScheme, realArgument, null, null);
  }

  /**
   * Writes the same two PromotionPageArgumentProvider keys as promotionRoute and differs only in
   * reading scheme_new_promotion instead of scheme_promotion. openPromotion goes through this
   * route and openPromotionById through the other.
   */
  public static RouteAction newPromotionRoute(int promotionId, boolean isShoppingCart) {
    Bundle bundle = new Bundle();
    bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider" + '.' + "promotionId", promotionId);
    bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider" + '.' + "isShoppingCart", isShoppingCart);

    String scheme = resources.getString(SchemeStringIds.scheme_new_promotion);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    return RouteLauncher.build(RouteAction.URI_FORMAT, new Object[]{scheme}, intent, Intent.CATEGORY_DEFAULT, bundle, intent);
  }

  /**
   * Passes an empty bundle, so this screen gets no arguments.
   */
  public static RouteAction promotionListRoute() {
    String scheme = resources.getString(SchemeStringIds.scheme_promotion_list);
    Bundle bundle = new Bundle();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    return RouteLauncher.build(RouteAction.URI_FORMAT, new Object[]{scheme}, intent, Intent.CATEGORY_DEFAULT, bundle, intent);
  }

  public static RouteAction promotionRoute(int promotionId, boolean isShoppingCart) {
    Bundle bundle = new Bundle();
    bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider" + '.' + "promotionId", promotionId);
    bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider" + '.' + "isShoppingCart", isShoppingCart);

    String scheme = resources.getString(SchemeStringIds.scheme_promotion);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    return RouteLauncher.build(RouteAction.URI_FORMAT, new Object[]{scheme}, intent, Intent.CATEGORY_DEFAULT, bundle, intent);
  }

  /**
   * The list, the tab index and the finish action are stored under
   * SelectRetailStoreArgumentProvider keys. tabPosition is written as given, with no range check
   * here.
   */
  public static RouteAction retailStoreSelectRoute(@NonNull ArrayList<String> selectRetailStoreTypes, int tabPosition, @NonNull String finishAction) {
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider" + '.' + "selectRetailStoreTypes", selectRetailStoreTypes);
    bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider" + '.' + "tabPosition", tabPosition);
    bundle.putString("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider" + '.' + "finishAction", finishAction);

    String scheme = resources.getString(SchemeStringIds.scheme_retail_store_select);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    return RouteLauncher.build(RouteAction.URI_FORMAT, new Object[]{scheme}, intent, Intent.CATEGORY_DEFAULT, bundle, intent);
  }

  /**
   * Both cart builders produce the same data URI and category; this one adds no extras.
   */
  public static RouteAction shoppingCartRoute() {
    String scheme = resources.getString(SchemeStringIds.scheme_shoppingcart);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, scheme)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    return new RouteAction(intent);
  }

  public static RouteAction shoppingCartPayReadyRoute(String Url) {
    Bundle bundle = BundleBuilder.of("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider" + '.' + "Url", Url);

    String scheme = resources.getString(SchemeStringIds.scheme_shoppingcart_pay_ready);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    return RouteLauncher.build(RouteAction.URI_FORMAT, new Object[]{scheme}, intent, Intent.CATEGORY_DEFAULT, bundle, intent);
  }

  public static RouteAction shoppingCartRouteWithExtras(Bundle extras) {
    String scheme = resources.getString(SchemeStringIds.scheme_shoppingcart);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, scheme)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // A null extras bundle is skipped, which gives the same intent as shoppingCartRoute; otherwise
    // its entries are added to the intent's extras.
    if (extras != null) intent.putExtras(extras);
    return new RouteAction(intent);
  }

  /** Starts the app afresh from its launcher screen (a new language or currency applies app-wide). */
  public static void relaunch(Context context) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK. Together
    // they drop the current task's activities, so the launcher activity starts as the new root.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  public static void openHomepage(Context context) {
    String str = resources.getString(SchemeStringIds.scheme_homepage);
    // The boxed constant is never null, so the check below always passes. setFlags replaces any
    // flags already on the intent rather than adding to them. FLAG_ACTIVITY_CLEAR_TOP finishes the
    // activities above an existing homepage instance instead of stacking another copy.
    Integer num = Intent.FLAG_ACTIVITY_CLEAR_TOP;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, str)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    if (num != null) intent.setFlags(num);
    new RouteAction(intent).navigate(context);
  }

  public static void openHomepageClearTask(Context context) {
    String str = resources.getString(SchemeStringIds.scheme_homepage);
    // The flags here are FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_NO_ANIMATION, so the only
    // difference from openHomepage is that the transition is not animated.
    Integer num = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, str)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    if (num != null) intent.setFlags(num);
    new RouteAction(intent).navigate(context);
  }

  public static void openLargePicture(Context context, @NonNull String ImageUrl) {
    // ImageUrl is the only argument, stored under the LargePictureArgumentProvider key.
    Bundle bundle = BundleBuilder.of("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider" + '.' + "ImageUrl", ImageUrl);
    String str = resources.getString(SchemeStringIds.scheme_large_picture);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, str)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtras(bundle);
    new RouteAction(intent).navigate(context);
  }

  public static void openPromotion(Context context, int promotionId, boolean isShoppingCart) {
    // Goes through newPromotionRoute, the scheme_new_promotion screen, whereas openPromotionById
    // uses the scheme_promotion route with the same arguments.
    newPromotionRoute(promotionId, isShoppingCart).navigate(context);
  }

  public static void openPromotionFreeGiftDetail(Context context, int freeGiftSalePageId) {
    // Builds the single-entry bundle with the AndroidX bundleOf helper and a Kotlin Pair; the int
    // freeGiftSalePageId is stored under the PromotionFreeGiftDetailArgumentProvider key.
    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider" + '.' + "freeGiftSalePageId", freeGiftSalePageId));
    String str = resources.getString(SchemeStringIds.scheme_promotion_free_gift_detail);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, str)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtras(bundle);
    new RouteAction(intent).navigate(context);
  }

  public static void openNewPromotionDetail(@NonNull Context context, int PromotionId, @Nullable PromotionEngineDetailData RealArgument, boolean IsOpenFromShoppingCart) {
    // RealArgument is nested twice: first in its own bundle under
    // "com.torlanix.promoteinfo.activity.data", then that bundle under the provider's RealArgument
    // key. A null RealArgument still produces the inner bundle, holding a null entry.
    Bundle realArgumentBundle = new Bundle();
    realArgumentBundle.putParcelable("com.torlanix.promoteinfo.activity.data", RealArgument);

    Bundle bundle = new Bundle();
    bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider" + '.' + "PromotionId", PromotionId);
    bundle.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider" + '.' + "RealArgument", realArgumentBundle);
    bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider" + '.' + "IsOpenFromShoppingCart", IsOpenFromShoppingCart);

    String str = resources.getString(SchemeStringIds.scheme_new_promotion_detail);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, str)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtras(bundle);
    new RouteAction(intent).navigate(context);
  }

  public static void openPromotionById(Context context, int promotionId, boolean isShoppingCart) {
    AppRoutes.promotionRoute(promotionId, isShoppingCart).navigate(context);
  }

  public static void openSearch(Context context, String shippingType) {
    Bundle bundle = new Bundle();
    // shippingType is written under its bare name through BundleArgWriter, like the login
    // arguments, rather than under a provider-prefixed key.
    BundleArgWriter.putArgument(String.class, bundle, shippingType, "shippingType", null, 8);
    String str = resources.getString(SchemeStringIds.scheme_search);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(String.format(RouteAction.URI_FORMAT, str)));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtras(bundle);
    new RouteAction(intent).navigate(context);
  }

  /** Opens the cart directly when logged in or when the config allows it, otherwise goes through login first. */
  public static void openShoppingCart(Context context) {
    if (LoginStatus.Companion.getInstance(context).isLoggedIn()) {
      shoppingCartRoute().navigate(context);
    } else if (ModuleRegistry.getConfigModule().getShoppingCartSetting().isGuestAllowed()) {
      shoppingCartRoute().navigate(context);
    } else {
      // The login route gets a null fragment name, the cart scheme and an empty argument bundle,
      // so the cart scheme is the only destination data it carries.
      Bundle realArgument = new Bundle();
      String realScheme = resources.getString(SchemeStringIds.scheme_shoppingcart);
      AppRoutes.loginRouteForScheme(null, realScheme, realArgument).navigate(context);
    }
  }


}
