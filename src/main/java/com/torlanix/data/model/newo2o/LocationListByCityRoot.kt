package com.torlanix.data.model.newo2o

/**
 * The server's response with the stores listed by city, area or overseas country.
 * No caller reads its members yet.
 */
class LocationListByCityRoot
