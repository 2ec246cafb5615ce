package com.torlanix.module.coupon.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CouponVerifyException extends Exception {
    public enum ErrorType {
        GET_DATA_ERROR,
        OVER_USE_DATE,
        SYSTEM_ERROR,
        COUPON_TYPE_UNKNOWN,
        UNKNOWN,
    }

    @NonNull
    public final ErrorType errorType;

    public CouponVerifyException(@NonNull ErrorType errType) {
        super();
        errorType = errType;
    }

    /**
     * The server's message, kept as the exception's message; errorType is UNKNOWN, so callers that
     * switch on errorType see these the same as any other unknown error.
     */
    public CouponVerifyException(@Nullable String message) {
        super(message);
        errorType = ErrorType.UNKNOWN;
    }

}
