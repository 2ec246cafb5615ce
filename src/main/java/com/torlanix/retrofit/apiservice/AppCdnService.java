package com.torlanix.retrofit.apiservice;

/**
 * The app-configuration CDN API (APPCDN domain). Built by ApiClientInitializer; no caller sends a request through it.
 */
public interface AppCdnService {
}
