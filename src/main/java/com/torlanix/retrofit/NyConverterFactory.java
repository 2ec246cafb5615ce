package com.torlanix.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands a response body to services declared to return String as the raw text, so callers can
 * parse it themselves (e.g. the cart JSON). Registered before the Gson factory; every other type
 * is left to Gson.
 */
public final class NyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        if (type == String.class) {
            return new StringResponseBodyConverter();
        }
        return null;
    }

    static final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws java.io.IOException {
            try {
                return value.string();
            } finally {
                value.close();
            }
        }
    }
}
