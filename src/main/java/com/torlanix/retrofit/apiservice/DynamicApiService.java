package com.torlanix.retrofit.apiservice;

/**
 * Calls whose callers pass full URLs (built on a placeholder base URL). Built by ApiClientInitializer; no caller sends a request through it.
 */
public interface DynamicApiService {
}
