/*
 * Adapts each Retrofit call into an Observable that runs a clone of the call synchronously and
 * emits the body once, then turns it into a Flowable or Single when the declared return type asks
 * for one. get() picks the adapter from the raw return type and gives Retrofit the type argument
 * as the body type to convert. Retrofit then calls adapt() for each service call, passing the call
 * it built.
 */
package com.torlanix.retrofit.calladapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return Flowable, Observable or Single of the response body. The
 * call runs on the subscribing thread (callers add their schedulers); disposing cancels it. A
 * non-2xx response, or one without a body, ends the stream with an HttpException.
 */
public final class NyRxJava2CallAdapterFactory extends CallAdapter.Factory {

    public static NyRxJava2CallAdapterFactory create() {
        return new NyRxJava2CallAdapterFactory();
    }

    private NyRxJava2CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit tries
        // the next registered factory.
        if (rawType != Flowable.class && rawType != Observable.class && rawType != Single.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName()
                    + " return type must be parameterized as " + rawType.getSimpleName() + "<Foo>");
        }
        // For Single<List<Foo>> this yields List<Foo>; a wildcard such as Flowable<? extends Foo>
        // yields its upper bound Foo.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new BodyCallAdapter<>(bodyType, rawType);
    }

    static final class BodyCallAdapter<R> implements CallAdapter<R, Object> {
        private final Type bodyType;
        private final Class<?> rawType;

        BodyCallAdapter(Type bodyType, Class<?> rawType) {
            this.bodyType = bodyType;
            this.rawType = rawType;
        }

        @Override
        public Type responseType() {
            return bodyType;
        }

        @Override
        public Object adapt(final Call<R> call) {
            Observable<R> observable = Observable.create(emitter -> {
                // Each subscription runs its own copy of the call.
                Call<R> running = call.clone();
                // This is registered before execute, so disposing during the blocking request
                // cancels the running clone and execute then throws.
                emitter.setCancellable(running::cancel);
                Response<R> response;
                try {
                    response = running.execute();
                } catch (IOException e) {
                    // tryOnError rather than onError keeps an error that arrives after disposal
                    // away from RxJava's global error handler.
                    emitter.tryOnError(e);
                    return;
                }
                R body = response.body();
                if (response.isSuccessful() && body != null) {
                    emitter.onNext(body);
                    emitter.onComplete();
                } else {
                    emitter.tryOnError(new HttpException(response));
                }
            });
            if (rawType == Flowable.class) {
                // Here LATEST only satisfies the API, because onNext is called at most once per
                // subscription.
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            if (rawType == Single.class) {
                // The source emits one body and completes, or it fails, so singleOrError never
                // sees an empty or multi-item stream.
                return observable.singleOrError();
            }
            return observable;
        }
    }
}
