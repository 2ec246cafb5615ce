package network;

import app.fragment.FacebookApiClient;

/**
 * The Facebook SDK set-up as the fan page screens read it: apiClient is the Graph API client the
 * app built when it set up its API clients (null before that), as of the getInstance call.
 */
public class SdkInstance {

    private static final SdkInstance INSTANCE = new SdkInstance();

    public FacebookApiClient apiClient;

    public static SdkInstance getInstance() {
        INSTANCE.apiClient = FacebookApiClient.instance;
        return INSTANCE;
    }
}
