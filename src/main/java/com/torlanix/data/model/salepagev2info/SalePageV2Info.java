package com.torlanix.data.model.salepagev2info;

import java.io.Serializable;

/**
 * The sale page info reply: the server's return code (e.g. "API0001") and the page {@link Data}.
 */
public class SalePageV2Info implements Serializable {
    public String returnCode = "";
    public Data data = new Data();
}
