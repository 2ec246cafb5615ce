/*
 * Hostname verifier that rejects a null hostname or a null session outright. In every other case
 * it returns whatever HttpsURLConnection's default verifier decides.
 */
package app.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A {@link HostnameVerifier} that delegates to the platform's default hostname check.
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {

    /**
     * The class holds no state, so this one shared instance can serve every caller.
     */
    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        if (hostname == null || session == null) {
            return false;
        }
        // The default verifier is fetched again on each call, so a later change to
        // HttpsURLConnection's default applies here as well.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
