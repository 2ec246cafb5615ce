package com.torlanix.retrofit.apiservice;

/**
 * The CMS API (CMS domain). Built by ApiClientInitializer; no caller sends a request through it.
 */
public interface CmsService {
}
