package com.torlanix.data.model.newo2o

/**
 * The server's response with the cities and areas the shop has stores in.
 * No caller reads its members yet.
 */
class CityAreaListRoot
