package com.torlanix.data.model.newo2o

/**
 * The server's response with the shop's store list (sorted by distance when a position is
 * sent). No caller reads its members yet.
 */
class LocationListRoot
