package com.torlanix.data.model.newo2o

/**
 * The store list reply near a position (WebApiClient.getShopLocationList). No caller reads a field of it.
 */
class LocationListRoot
