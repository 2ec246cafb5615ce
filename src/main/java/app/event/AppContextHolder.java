package app.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import app.cms.view.CmsFragmentResolver;

/**
 * The application and its context, for code that has no Context of its own. NyApp creates it
 * first thing in onCreate; ActivityStackTracker keeps currentActivity.
 */
public class AppContextHolder {
    public static Application application;
    public static Context context;
    public static Context appContext;
    public static Resources appResources;
    public static Activity currentActivity;
    private static AppContextHolder instance;

    public CmsFragmentResolver cmsContext;

    public AppContextHolder(Application application) {
        AppContextHolder.application = application;
        context = application;
        appContext = application;
        // NyApp makes the holder in attachBaseContext, before the application has its base context
        // and so its resources; AppProvider fills them in once the application is created.
        if (application.getBaseContext() != null) {
            appResources = application.getResources();
        }
        instance = this;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Resources getAppResources() {
        return context.getResources();
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static Resources resources() {
        return context.getResources();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
