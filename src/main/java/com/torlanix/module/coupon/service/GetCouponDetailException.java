package com.torlanix.module.coupon.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A coupon's detail could not be loaded for the in-store use screen: the server had no detail
 * (EMPTY), or the request failed (UNKNOWN, with the server's message when it sent one).
 */
public class GetCouponDetailException extends Exception {
    public enum DetailErrorType {
        EMPTY,
        UNKNOWN,
    }

    @NonNull
    public final DetailErrorType errorType;

    public GetCouponDetailException() {
        this(DetailErrorType.UNKNOWN);
    }

    public GetCouponDetailException(@NonNull DetailErrorType errType) {
        super();
        errorType = errType;
    }

    public GetCouponDetailException(@Nullable String message) {
        super(message);
        errorType = DetailErrorType.UNKNOWN;
    }
}
