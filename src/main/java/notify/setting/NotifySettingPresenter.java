/*
 * Drives the notification settings screen. It starts the server calls for email settings, referee
 * status and email-setting updates. Each call is subscribed with an observer that writes results
 * to shared preferences and reaches back to this presenter through one of the inner listener
 * classes. All subscriptions go into the repository's DisposableHolder. loadNotifySettings
 * rebuilds the whole item list from preferences and flags and hands it to the view, so a changed
 * stored switch only appears after it runs again.
 */
package notify.setting;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import app.resources.DrawableIds;
import app.event.IdManager;
import app.event.StringRes2;
import app.settings.items.EmailLangItem;
import app.settings.items.IconTitleItem;
import app.settings.items.LinkItem;
import app.settings.items.RefereeItem;
import app.settings.items.SectionHeaderItem;
import app.settings.items.SummaryItem;
import app.settings.items.SwitchItem;
import app.settings.items.DividerItem;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.util.MapUtils;
import app.util.ParamBuilder;

import settings.AppSettings;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import modules.MemberModuleType;

import locale.CurrencySetting;

import app.lazy.FeatureFlag;

import app.update.UpdateCheckSetting;

import api.ApiCallExecutor;

import rx.DisposableHolder;

import u1.FeatureFlags2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class NotifySettingPresenter {
    public IdManager account;
    public SettingsView view;
    /**
     * Shared with the observers. Its profileHolder owns the item list and the cached push profile.
     */
    public NotifyProfileRepository model;
    public SettingsDependencies settings;

    public NotifySettingPresenter(SettingsView settingsView, NotifyProfileRepository model, SettingsDependencies settings, IdManager account) {
        this.view = settingsView;
        this.model = model;
        this.settings = settings;
        this.account = account;
    }

    /**
     * Does nothing when FeatureFlags2 is off. The reply goes to EmailNotificationObserver, which
     * stores the email switches and the language that loadNotifySettings later reads.
     */
    public void loadEmailNotification() {
        if (FeatureFlags2.isEnabled()) {
            NotifyProfileRepository repository = this.model;
            NotifyProfileRepository.EmailSettingCallback callback = new EmailSettingListener();
            DisposableHolder disposableHolder = repository.disposables;
            int memberId = AppSettings.instance.getMemberId();
            Disposable disposable = (Disposable) ApiCallExecutor.applySchedulers(TorlaNixApiClient.instance.service.getEmailNotificationSetting(memberId))
                    .subscribeWith(new EmailNotificationObserver(repository, callback));
            disposableHolder.disposables.add(disposable);
        }
    }

    /**
     * isFromOrderMemo becomes RefereeInfoObserver's requireReferee flag. When it is true and the
     * member has no referee, the observer calls setLoading on the view instead of showLogin. The
     * stored new-referee-login flag is sent with the request.
     */
    public void checkHasReferee(boolean isFromOrderMemo) {
        NotifyProfileRepository repository = this.model;
        String accountId = this.account.getAccount();
        boolean isNewRefereeLogin = this.settings.notifyPrefs.isNewRefereeLogin();
        int memberId = AppSettings.instance.getMemberId();
        Flowable flowable = ApiCallExecutor.applySchedulers(TorlaNixApiClient.instance.service.getIsHasReferee(memberId, accountId, isNewRefereeLogin));
        NotifyProfileRepository.RefereeInfoCallback callback = new RefereeInfoListener();
        Disposable disposable = (Disposable) flowable.subscribeWith(new RefereeInfoObserver(repository, isFromOrderMemo, callback));
        repository.disposables.disposables.add(disposable);
    }

    /**
     * Builds the list from scratch on every call and replaces the previous one, so it can be
     * called again after any fetch or failure. The order is: the optional email language section,
     * app push switches, email switches, the SMS switch, a divider, then the other section with
     * version, update or rating, the optional referee row and the links.
     */
    public void loadNotifySettings() {
        SettingsRepository repository = this.model.profileHolder;
        repository.items = new ArrayList<>();
        // The email language section needs both the flag and the language status written by
        // EmailNotificationObserver. A missing key reads as false.
        if (FeatureFlags2.isEnabled() && repository.settingsDeps.notifyPrefs.sharedPreferences.getBoolean("com.torlanix.switch.email.lang.status", false)) {
            CurrencySetting currencySetting = new CurrencySetting(repository.settingsDeps.context);
            Map map = MapUtils.createMap(currencySetting, "<this>");
            Set set = (Set) currencySetting.languagesDelegate.getValue(currencySetting, CurrencySetting.delegatedProperties[0]);
            // keep only the languages that are enabled in the setting
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((FeatureFlag) AppSettings.emailLanguages).getValue()).entrySet()) {
                String key = (String) entry.getKey();
                Map value = (Map) entry.getValue();
                if (set.contains(key)) {
                    map.put(key, value);
                }
            }
            // The language header and selector are added only when the map ends up with more than
            // one entry.
            if (map.size() > 1) {
                repository.items.add(new SectionHeaderItem(repository.getString(StringRes2.setting_email_lang_notify_title), 1));
                repository.items.add(new EmailLangItem(ParamBuilder.getDisplayName(new CurrencySetting(repository.settingsDeps.context), repository.settingsDeps.notifyPrefs.getEmailLangType())));
            }
        }
        // Each switch reads its own preference key. The push keys are written by
        // NotifyProfileObserver; the email and SMS keys are written by EmailNotificationObserver.
        EmailPreferences prefs = repository.settingsDeps.notifyPrefs;
        repository.items.add(new SectionHeaderItem(repository.getString(StringRes2.setting_notify_title), 1));
        // The trailing integer differs on every switch row: the nine rows use 0 to 8 between them.
        repository.items.add(new SwitchItem(DrawableIds.icon_common_sale, repository.getString(StringRes2.setting_promotion_title),
                repository.getString(StringRes2.setting_promotion_msg), prefs.isEnabled("pref_promotion", prefs.sharedPreferences), 3));
        repository.items.add(new SwitchItem(DrawableIds.icon_common_progress, repository.getString(StringRes2.setting_trades_order_title),
                repository.getString(StringRes2.setting_trades_order_msg), prefs.isEnabled("pref_trades_order", prefs.sharedPreferences), 1));
        repository.items.add(new SwitchItem(DrawableIds.ic_icon_common_heart, repository.getString(StringRes2.product_notification),
                repository.getString(StringRes2.product_notification_wording), prefs.isEnabled("pref_price_drop", prefs.sharedPreferences), 0));
        repository.items.add(new SwitchItem(DrawableIds.icon_common_qa, repository.getString(StringRes2.setting_qa_title),
                repository.getString(StringRes2.setting_qa_msg), prefs.isEnabled("pref_serv_reply", prefs.sharedPreferences), 2));
        AppSettings appSettings = AppSettings.instance;
        // The e-coupon row appears only when that member module is on. NotifyProfileObserver still
        // writes pref_ecoupon whenever the profile contains it.
        if (appSettings.isModuleEnabled(MemberModuleType.ECoupon)) {
            repository.items.add(new SwitchItem(DrawableIds.icon_ecoupon_price, repository.getString(StringRes2.setting_ecoupon_title),
                    repository.getString(StringRes2.setting_ecoupon_msg), prefs.isEnabled("pref_ecoupon", prefs.sharedPreferences), 4));
        }
        repository.items.add(new SectionHeaderItem(repository.getString(StringRes2.setting_email_notify_title), 0));
        repository.items.add(new SwitchItem(DrawableIds.icon_common_sale, repository.getString(StringRes2.setting_email_promotion_title),
                repository.getString(StringRes2.setting_promotion_msg), prefs.isEnabled("pref_email_promotion", prefs.sharedPreferences), 7));
        repository.items.add(new SwitchItem(DrawableIds.icon_common_progress, repository.getString(StringRes2.setting_email_trades_order_title),
                repository.getString(StringRes2.setting_trades_order_msg), prefs.isEnabled("pref_email_trades_order", prefs.sharedPreferences), 6));
        repository.items.add(new SwitchItem(DrawableIds.ic_icon_common_heart, repository.getString(StringRes2.product_email),
                repository.getString(StringRes2.product_notification_wording), prefs.isEnabled("pref_email_price_drop", prefs.sharedPreferences), 5));
        repository.items.add(new SectionHeaderItem(repository.getString(StringRes2.setting_sms_notify_title), 1));
        repository.items.add(new SwitchItem(DrawableIds.icon_common_sale, repository.getString(StringRes2.setting_sms_promote_title),
                repository.getString(StringRes2.setting_sms_promote_msg), prefs.isEnabled("pref_sms_promote", prefs.sharedPreferences), 8));
        repository.items.add(new DividerItem());
        repository.items.add(new SectionHeaderItem(repository.getString(StringRes2.setting_other_title), 2));
        repository.items.add(new SummaryItem(DrawableIds.icon_common_currentversion, repository.getString(StringRes2.setting_version_title), appSettings.getVersionName(), 0));
        SettingsDependencies settingsDeps = repository.settingsDeps;
        UpdateCheckSetting updateCheckSetting = UpdateCheckSetting.Companion.getInstance(settingsDeps.context);
        // When the update-check setting reports an update, the upgrade row takes the place of the
        // rating row. Exactly one of the two is added.
        if ((Boolean) updateCheckSetting.hasUpdateDelegate.getValue(updateCheckSetting, UpdateCheckSetting.delegatedProperties[2])) {
            repository.items.add(new IconTitleItem(DrawableIds.icon_upgrade, repository.getString(StringRes2.setting_update_check_title)));
        } else {
            repository.items.add(new SummaryItem(DrawableIds.icon_common_rate, repository.getString(StringRes2.setting_rating_title),
                    repository.getString(StringRes2.setting_rating_msg), 1));
        }
        // The referee row uses the store and name that RefereeInfoObserver stores. A non-empty
        // store gives a summary built from setting_referee_msg2 with the store first and the name
        // second. A null or empty store gives the plain referee item.
        if (appSettings.isModuleEnabled(MemberModuleType.Referee)) {
            String refereeStore = prefs.sharedPreferences.getString("newrefereeStore", null);
            if (!TextUtils.isEmpty(refereeStore)) {
                repository.items.add(new SummaryItem(DrawableIds.icon_common_recommend, repository.getString(StringRes2.referee),
                        String.format(repository.getString(StringRes2.setting_referee_msg2), refereeStore,
                        prefs.sharedPreferences.getString("newrefereeName", null)), 2));
            } else {
                repository.items.add(new RefereeItem(DrawableIds.icon_common_recommend, repository.getString(StringRes2.referee), repository.getString(StringRes2.setting_referee_msg1)));
            }
        }
        repository.items.add(new LinkItem(DrawableIds.icon_common_privacy, repository.getString(StringRes2.setting_privacy_announcement), 2));
        if ((Boolean) ((FeatureFlag) AppSettings.serviceAnnouncement).getValue()) {
            repository.items.add(new LinkItem(DrawableIds.icon_common_service, repository.getString(StringRes2.setting_service_announcement), 3));
        }
        repository.items.add(new LinkItem(DrawableIds.icon_common_clean, repository.getString(StringRes2.setting_clear_temp_title), 0));
        repository.items.add(new LinkItem(DrawableIds.icon_common_opensource, repository.getString(StringRes2.setting_3rd_party_sorfware_notice), 1));
        // model.profileHolder is the same object as repository, so the view receives the list just
        // built.
        view.setItems2(model.profileHolder.items);
    }

    /**
     * With FeatureFlags2 on, the SMS promotion preference goes through toggleSwitch and then
     * commitSwitch before the email settings update is sent. With the flag off, nothing is saved
     * and the keyboard is hidden.
     */
    public void saveSmsSetting() {
        if (FeatureFlags2.isEnabled()) {
            SettingsRepository repository = this.model.profileHolder;
            if (FeatureFlags2.isEnabled()) {
                EmailPreferences prefs = repository.settingsDeps.notifyPrefs;
                prefs.toggleSwitch("pref_sms_promote", prefs.sharedPreferences);
                prefs.commitSwitch("pref_sms_promote", prefs.sharedPreferences);
            }
            this.updateEmailNotification();
        } else {
            this.view.hideKeyboard();
        }
    }

    /**
     * Sends the data returned by loadNotifyData; if it is null, no request is made.
     * UpdateEmailObserver handles the reply.
     */
    public final void updateEmailNotification() {
        NotifyProfileRepository repository = this.model;
        NotifyProfileRepository.EmailUpdateCallback callback = new EmailUpdateListener();
        EmailNotificationData data = repository.profileHolder.loadNotifyData();
        if (data != null) {
            DisposableHolder disposableHolder = repository.disposables;
            int memberId = AppSettings.instance.getMemberId();
            Disposable disposable = (Disposable) ApiCallExecutor.applySchedulers(TorlaNixApiClient.instance.service.updateEmailNotificationSetting(memberId, data))
                    .subscribeWith(new UpdateEmailObserver(repository, callback));
            disposableHolder.disposables.add(disposable);
        }
    }

    // "major.minor.patch" -> major * 1000000 + minor * 1000 + patch
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int parseVersionCode(String versionName) {
        // The pattern escapes the dot, so the string is split on literal dots.
        String[] versionArray = versionName.split("\\.");
        if (versionArray.length != 3)
            return 0;
        // Example: "2.15.3" gives 2*1000000 + 15*1000 + 3 = 2015003. A non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        int serverVersionCode = 0;
        serverVersionCode += Integer.parseInt(versionArray[0]) * 1000000;
        serverVersionCode += Integer.parseInt(versionArray[1]) * 1000;
        serverVersionCode += Integer.parseInt(versionArray[2]);
        return serverVersionCode;
    }

    // Observers reach the presenter through these callbacks.
    public class RefereeInfoListener implements NotifyProfileRepository.RefereeInfoCallback {
        /**
         * Captures the enclosing presenter. RefereeInfoObserver casts its callback to this class
         * to reach the view and the settings.
         */
        final NotifySettingPresenter presenter = NotifySettingPresenter.this;
    }

    public class EmailSettingListener implements NotifyProfileRepository.EmailSettingCallback {
        /**
         * EmailNotificationObserver uses this to reach the view after storing or rejecting the
         * email settings.
         */
        final NotifySettingPresenter presenter = NotifySettingPresenter.this;
    }

    public class EmailUpdateListener implements NotifyProfileRepository.EmailUpdateCallback {
        /**
         * UpdateEmailObserver uses this to pass the server message to the view.
         */
        final NotifySettingPresenter presenter = NotifySettingPresenter.this;
    }
}
