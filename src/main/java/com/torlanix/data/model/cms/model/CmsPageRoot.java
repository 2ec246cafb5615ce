package com.torlanix.data.model.cms.model;

import com.google.gson.JsonElement;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.List;

/**
 * The CMS API's page reply (Gson): the page's title, description, top message and its modules in
 * order, each a module type name (a CmsModuleEnum name) and that module's raw data.
 */
public class CmsPageRoot extends ReturnCode {
    public CmsPage Data;

    public static class CmsPage {
        public String Title;
        public String Description;
        public TopMessageData TopMessage;
        public List<Module> Modules;
    }

    public static class Module {
        public String ModuleType;
        public JsonElement Data;
    }
}
