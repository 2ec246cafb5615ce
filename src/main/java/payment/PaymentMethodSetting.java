package payment;

/**
 * The app a payment method pays through, as the shop build configures it: its package, the
 * lowest version code that can pay, its name for the "not installed" message, the activity to
 * open and the keyword that marks the payment links it handles.
 */
public class PaymentMethodSetting {
    private final String packageName;
    private final int versionCode;
    private final String appName;
    private final String activityName;
    private final String urlKeyword;

    public PaymentMethodSetting(String packageName, int versionCode, String appName, String activityName, String urlKeyword) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.appName = appName;
        this.activityName = activityName;
        this.urlKeyword = urlKeyword;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinVersionCode() {
        return versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPayActivityName() {
        return activityName;
    }

    public String getUrlKeyword() {
        return urlKeyword;
    }
}
