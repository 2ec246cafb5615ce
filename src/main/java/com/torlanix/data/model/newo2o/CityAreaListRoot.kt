package com.torlanix.data.model.newo2o

/**
 * The city and area list reply of the store locator (WebApiClient.getShopCityAreaList). No caller reads a field of it.
 */
class CityAreaListRoot
