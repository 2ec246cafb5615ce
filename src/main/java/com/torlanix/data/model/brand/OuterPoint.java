package com.torlanix.data.model.brand;

import com.torlanix.data.model.apiresponse.ReturnCode;

/**
 * Reply of the outer (brand) point API (Gson): return code, message and the point data.
 */
public class OuterPoint extends ReturnCode {
    public OuterPointData Data;
}
