package com.torlanix.data.model.brivanor;

/** A district of a city, offered in the member form's district drop-down. */
public class DistrictList {
    private String District;

    public String getDistrict() {
        return District;
    }
}
