package module;

import android.content.Context;

public interface FeatureModule {

    void attach(Context context);

    Class<?> getTargetClass();

    void start();

    void reset();

    void release();

    /**
     * Deprecated. The other state queries here are the alternatives.
     */
    @Deprecated
    boolean isEnabled();

    boolean isVisible();

    String getTag();

    String getType();

    String getKey();

    boolean isActive();

    boolean isReady();

    boolean isRunning();

    /** The app version last recorded, for modules that record it. */
    String getLastAppVersion();
}
