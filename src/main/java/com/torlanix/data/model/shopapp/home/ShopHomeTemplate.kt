package com.torlanix.data.model.shopapp.home

/**
 * The shop home display template that Gson reads from the bundled theme JSON at start-up.
 */
class ShopHomeTemplate
