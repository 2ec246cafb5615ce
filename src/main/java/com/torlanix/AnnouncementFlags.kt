package com.torlanix

/**
 * Whether the custom announcement page is to be shown as on a first start; the welcome screen
 * clears it on every launch.
 */
var isFirstTimeShowCustomAnnouncementPage = true
