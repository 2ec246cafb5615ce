package com.torlanix.data.model.brand;

/**
 * The brand identity display settings: outer user point link and the two VIP member custom links.
 */
public class CustomizeBrandData {
    public CustomizeBrandSetting OuterUserPoint;
    public CustomizeBrandSetting VipMemberCustomLinkGroup01;
    public CustomizeBrandSetting VipMemberCustomLinkGroup02;
}
