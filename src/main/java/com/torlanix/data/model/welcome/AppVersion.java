package com.torlanix.data.model.welcome;

/**
 * The newest app version the shop publishes, when the shop's data last changed (epoch millis)
 * and whether the installed version must update.
 */
public class AppVersion {
    public String Version;
    public long DataUpdateTime;
    public boolean IsForceUpdate;
}
