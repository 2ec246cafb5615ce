package com.torlanix.data.model.search;

import java.util.List;

/**
 * The server's reply with the shop's popular (hot) search keywords, most popular first.
 */
public class HotKeywordListRoot {
    private String ReturnCode;
    private List<String> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<String> getData() {
        return Data;
    }
}
