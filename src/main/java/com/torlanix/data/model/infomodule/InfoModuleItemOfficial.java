package com.torlanix.data.model.infomodule;

/**
 * An official info module entry shown on the shop home (Gson): title, main picture and type
 * (article, album or video).
 */
public class InfoModuleItemOfficial {
    public String ModuleTitle;
    public String MainPicURL;
    public String InfoModuleTypeDesc;
}
