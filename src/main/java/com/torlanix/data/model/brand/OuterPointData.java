package com.torlanix.data.model.brand;

/**
 * The member's outer (brand) points.
 */
public class OuterPointData {
    public int Point;
}
