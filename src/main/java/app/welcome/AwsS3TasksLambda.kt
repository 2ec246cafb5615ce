/*
 * Fetches three sets of remote data through the view model's repository and stores each one
 * locally, every set in its own block launched on the given AsyncCollector so that no block waits
 * for another's result. The S3 task list is kept both in AppSettings and as serialized JSON.
 * Currency rates are reduced to a name-to-rate map on the currency setting. Censor data is loaded
 * only when the censor status is 1 and the install is not marked non-Google-Play.
 */
package app.welcome

import app.analytics.PreferenceHelper
import app.censor.FeatureFlags
import app.core.ApplicationHolder
import app.fragment.AsyncCollector
import app.network.GsonProvider
import app.prefs.CensorPreferences
import app.prefs.NonGooglePlayPreferences
import settings.AppSettings

/**
 * Runs the AWS S3 tasks and saves their results locally.
 */
class AwsS3TasksLambda(
    /**
     * Outer class instance
     */
    private val scope: WelcomePageViewModel2,
    private val censorState: FeatureFlags,
) : (AsyncCollector) -> Unit {

    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.launch {
            val s3Tasks = scope.repo.loadS3Tasks()
            AppSettings.s3Tasks = s3Tasks
            // The in-memory list and its JSON copy are written together from the same loaded
            // value, so both hold the same task list after this block.
            AppSettings.s3TaskPreferences.tasksJson = GsonProvider.sGson.toJson(s3Tasks)
        }

        collectedAsync.launch {
            val currencies = scope.repo.loadCurrencyRates()
            val currencyMap = HashMap<String, Double>()
            currencies.forEach {
                // The first component is the key and the third is the rate, and the second is
                // dropped. If a key repeats, the later entry overwrites the earlier one, so
                // entries ("USD", _, 1.0) then ("USD", _, 1.1) leave USD mapped to 1.1.
                currencyMap[it.component1()] = it.component3()
            }
            scope.repo.currencySetting.currencyRateMap = currencyMap
        }

        collectedAsync.launch {
            // Any status other than 1 skips both the non-Google-Play load and the censor load.
            if (censorState.censorStatus != 1) {
                return@launch
            }

            val nonGooglePlay = scope.repo.loadNonGooglePlayInfo()
            val nonGooglePlayPreferences = NonGooglePlayPreferences.getInstance(scope.repo.context)
            nonGooglePlayPreferences.appVersion = nonGooglePlay.appVersion
            nonGooglePlayPreferences.updateTime = nonGooglePlay.updateTime
            nonGooglePlayPreferences.isNonGooglePlay = nonGooglePlay.isNonGooglePlay

            if (nonGooglePlay.isNonGooglePlay) {
                // On a non-Google-Play install the censor info is not fetched, so FeatureFlags
                // keeps its earlier expire time, version code and cancelable values.
                return@launch
            } else {
                val censorInfo = scope.repo.loadCensorInfo()
                val versionCode = censorInfo.versionCode
                val expireTime = censorInfo.expireTime
                val cancelable = censorInfo.isCancelable
                // The flags are updated in memory first. Each preference write below then uses
                // commit, which writes synchronously inside this coroutine.
                FeatureFlags.expireTime = expireTime
                FeatureFlags.versionCode = versionCode
                FeatureFlags.isCancelable = cancelable
                CensorPreferences.getInstance(ApplicationHolder.instance().context).preferences.edit()
                    .putInt("com.torlanix.adultcensor.expiretime", expireTime).commit()
                CensorPreferences.getInstance(ApplicationHolder.instance().context).preferences.edit()
                    .putInt("com.torlanix.adultcensor.versioncode", versionCode).commit()
                PreferenceHelper.commitBoolean(
                    CensorPreferences.getInstance(ApplicationHolder.instance().context).preferences,
                    "com.torlanix.adultcensor.cancelable",
                    cancelable
                )
            }
        }
    }
}
