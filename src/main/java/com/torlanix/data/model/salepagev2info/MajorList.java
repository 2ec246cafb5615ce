package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.gson.TorlanixDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The major (WMS) item of a sale page: how and when it ships, its product type and its SKU
 * option groups.
 */
public class MajorList implements Serializable {
    public int ShippingTypeDef;
    public TorlanixDate ShippingDate;
    public TorlanixDate ShippingEndDate;
    public String ShippingWaitingDays;
    public String OrderFrequencySelectionDesc;
    /** Days a partial-pickup order can be picked up in; negative means no deadline. */
    public int PickupPeriodDays;
    public String ProductTypeDef;
    public String VirtualProductDisplayTypeDef;
    public List<Sku> SKUList = new ArrayList<>();

    /** One SKU option group: its title and its options. */
    public static class Sku implements Serializable {
        public String Title;
        public List<Property> PropertyList = new ArrayList<>();
    }

    /** One option of a group: its name and the property-name set it selects. */
    public static class Property implements Serializable {
        public String Name = "";
        public String PropertyNameSet = "";
    }
}
