/*
 * Screen-side contract for the settings list. The hidden-options dialog handler maps its tapped
 * index to refreshCache, showError, showHelp, showPrivacy, showNotify, dismiss, showToast, onReset
 * and showEmpty, in that order.
 */
package notify.setting;

import settingitems.SettingListItem;

import java.util.List;

public interface SettingsView {

    void notifyChanged();

    void setItems2(List<SettingListItem> items);

    void clearData();

    void refreshList();

    void setLoading(boolean active);

    void showEmpty();

    void showError();

    void showDialog();

    void showNetworkError();

    void showLanguage();

    void finish();

    void showEmailSettings();

    void showNotify();

    void showPrivacy();

    void showHelp();

    void showTerms();

    void showToast();

    /**
     * Takes the entries of an options list to display.
     */
    void showOptions(String[] strings);

    void setTitle2(String title);

    void dismiss();

    void refreshCache();

    void showMessage(String message);

    void showLogin();

    void showSuccess();

    void onReset();

    void hideKeyboard();

    void updateUi();

    void showWarning();

    void hideProgress();

}
