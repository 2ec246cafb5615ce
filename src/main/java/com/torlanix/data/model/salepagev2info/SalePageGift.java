package com.torlanix.data.model.salepagev2info;

import java.io.Serializable;

/**
 * A gift given with a sale page; the page screen only counts and lists them.
 */
public class SalePageGift implements Serializable {
}
