package com.torlanix.retrofit.apiservice

/**
 * The app logger API (AppLogger domain), held by `app.api.AppLoggerHolder`. When the logger is off,
 * `app.stub.NoOpAppLoggerService` stands in. No caller sends a request through it.
 */
interface AppLoggerService
