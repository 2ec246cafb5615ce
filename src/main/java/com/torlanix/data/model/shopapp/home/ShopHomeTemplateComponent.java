package com.torlanix.data.model.shopapp.home;

/**
 * One component of the shop home template (Gson, PascalCase JSON keys): its ad code and component name.
 */
public class ShopHomeTemplateComponent {
    public String AdCode;
    public String ComponentName;
}
