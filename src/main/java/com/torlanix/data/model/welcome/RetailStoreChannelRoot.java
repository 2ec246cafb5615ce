package com.torlanix.data.model.welcome;

import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.List;

import cms.CmsPxEntry;

/** The reply to the retail store channels request: the shop's PX channel pages. */
public class RetailStoreChannelRoot extends ReturnCode {
    public List<CmsPxEntry> Data;
}
