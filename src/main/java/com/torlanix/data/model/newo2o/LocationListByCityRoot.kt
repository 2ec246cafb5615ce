package com.torlanix.data.model.newo2o

/**
 * A page of stores by city, area or overseas country (WebApiClient location calls). No caller reads a field of it.
 */
class LocationListByCityRoot
