package com.torlanix.brivanor.v2.level;

/**
 * How a member reaches a card level, matched by name against the server's condition UpgradeType
 * string.
 */
public enum AdvertisingIdProvider {
    /** Only from the level just below. */
    TierByTier,
    /** From any lower level. */
    DirectUpgrade
}
