package com.torlanix.data.model.layout;

/**
 * Reply of the recommended sale pages (CDN) API.
 */
public class RecommendTelreMexReturnCode {
}
