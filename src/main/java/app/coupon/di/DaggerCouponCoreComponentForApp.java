/*
 * Builds a component that hands back the feature module and context it was built with. Callers get
 * a builder from builder(), set both inputs in either order and then call build(). The setters
 * reject null at once, and build() rejects an input never set, so a built component never holds
 * null.
 */
package app.coupon.di;

import android.content.Context;
import module.FeatureModule;

/**
 * {@link CouponCoreComponentForApp} in the form Dagger generates for it (written by hand: the
 * build runs no annotation processing). Both builder inputs are required; {@link Builder#build()}
 * throws when one is missing.
 */
public final class DaggerCouponCoreComponentForApp implements CouponCoreComponentForApp {
    private final FeatureModule featureModule;

    private final Context context;

    /**
     * Private, so the only instances come from Builder.build() once both checks have passed.
     */
    private DaggerCouponCoreComponentForApp(FeatureModule featureModuleParam, Context contextParam) {
        this.featureModule = featureModuleParam;
        this.context = contextParam;
    }

    public static CouponCoreComponentForApp.Builder builder() {
        return new Builder();
    }

    @Override
    public Context context() {
        return context;
    }

    @Override
    public FeatureModule featureModule() {
        return featureModule;
    }

    /**
     * Private: callers reach it only through the interface type that builder() returns.
     */
    private static final class Builder implements CouponCoreComponentForApp.Builder {
        private FeatureModule featureModule;

        private Context context;

        @Override
        public Builder featureModule(FeatureModule featureModule) {
            // A second call replaces the earlier value, so the last non-null value set is the one
            // kept.
            if (featureModule == null) {
                throw new NullPointerException();
            }
            this.featureModule = featureModule;
            return this;
        }

        @Override
        public Builder context(Context context) {
            if (context == null) {
                throw new NullPointerException();
            }
            this.context = context;
            return this;
        }

        @Override
        public CouponCoreComponentForApp build() {
            // featureModule is checked first, so when neither input is set the message names
            // FeatureModule.
            if (featureModule == null) {
                throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
            }
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            return new DaggerCouponCoreComponentForApp(featureModule, context);
        }
    }
}
