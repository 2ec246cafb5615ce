package com.torlanix.brivanor.models;

import java.io.Serializable;

/**
 * One consume row of the member zone (a trades sum, a custom rule, or the last-update footer).
 * The dashboard fills title, value and type; the other-info list fills value, valueText and
 * itemType. Fields stay null until assigned.
 */
public class MemberConsumeInfo implements Serializable {
    public String title;
    public String value;
    public String valueText;
    /** Until when the sum counts, as the dashboard shows it. */
    public String limitDate;
    /** A ConsumeType name. */
    public String type;
    /** A ConsumeType name. */
    public String itemType;
    public boolean displayAsPoints;
    public boolean isLocationVipType;
}
