package services;

import com.torlanix.base.facebook.FacebookApiService;

/**
 * Retrofit services by backend, for callers that read them as {@code RetrofitServices.<backend>.service}.
 * ApiClientInitializer sets each service when it builds the clients; until then it is null.
 */
public final class RetrofitServices {

    /** The Facebook Graph API. */
    public static final Holder<FacebookApiService> facebook = new Holder<>();

    private RetrofitServices() {
    }

    /** One backend's service. */
    public static final class Holder<T> {
        public T service;
    }
}
