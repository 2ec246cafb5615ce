/*
 * Forwards a completed Graph API response, together with the list given at construction, to one of
 * two instrumentation handlers chosen by the type code.
 */
package facebookcallback;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class GraphResponseCallback implements GraphRequest.Callback {
    public final int type;
    public final List list;

    public GraphResponseCallback(List list, int i) {
        this.type = i;
        this.list = list;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse response) {
        // Type 0 goes to the ANR handler, and every other value goes to the crash handler's
        // companion.
        switch (this.type) {
            case 0:
                ANRHandler.a(this.list, response);
                return;
            default:
                CrashHandler.Companion companion = (CrashHandler.Companion) null;
                companion.a(this.list, response);
                return;
        }
    }
}
