package app.fragment;

import com.torlanix.base.facebook.FacebookApiService;

/**
 * The shared holder of the Facebook Graph API service. ApiClientInitializer creates the one
 * instance on first initialisation and sets its service each time the clients are built.
 */
public class FacebookApiClient {

    public static FacebookApiClient instance;

    public FacebookApiService facebookApiService;

    /** The argument is not used; the service is set after construction. */
    public FacebookApiClient(int unused) {
    }
}
