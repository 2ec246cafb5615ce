package com.torlanix.data.model.brivanor;

/** The spend-to-get-a-gift reply; Data is null when there is no such gift. */
public class FullCostGift {
    public FullCostGiftData Data;
}
