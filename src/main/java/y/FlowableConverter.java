package y;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import io.reactivex.Observable;

/**
 * Turns an Apollo call into an Rx Observable: every subscription sends its own copy of the call,
 * emits each response, completes when Apollo reports the call completed and cancels the call on
 * dispose.
 */
public final class FlowableConverter {

    private FlowableConverter() {
    }

    public static <T> Observable<Response<T>> convert(final ApolloCall<T> call) {
        return Observable.create(emitter -> {
            final ApolloCall<T> clone = call.clone();
            emitter.setCancellable(clone::cancel);
            clone.enqueue(new ApolloCall.Callback<T>() {
                @Override
                public void onResponse(Response<T> response) {
                    emitter.onNext(response);
                }

                @Override
                public void onFailure(ApolloException e) {
                    emitter.tryOnError(e);
                }

                @Override
                public void onStatusEvent(ApolloCall.StatusEvent event) {
                    if (event == ApolloCall.StatusEvent.COMPLETED) {
                        emitter.onComplete();
                    }
                }
            });
        });
    }
}
