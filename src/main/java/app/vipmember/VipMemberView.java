/*
 * Contract for a VIP member screen. Callers use it to toggle loading, show member data, cards,
 * messages and errors, query its title and tab index, and pass it activity results and requests to
 * open BrivaNor.
 */
package app.vipmember;

import android.content.Context;
import android.content.Intent;

import app.favorite.FavoriteItem;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import java.util.List;

public interface VipMemberView {
    void showLoading();

    void hideLoading();

    void showMemberData(VipMemberDataRoot memberData);

    String getTitle();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void launchBrivaNor(Context context);

    void showMemberCards(List<FavoriteItem> items);

    void showMessage(String message);

    void refreshData();

    void showError(String message);

    int getTabIndex();
}
