package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** One page of the member's point history (webapi/LoyaltyPoint/GetTransaction) and its total count. */
public class LoyaltyPointTransactions extends ReturnCode {
    public TransactionData Data;

    public static class TransactionData {
        public int TotalCount;
        public List<Transaction> TransactionList = new ArrayList<>();
    }

    /** A point change; OccurType is "Transaction" for an order's points. */
    public static class Transaction {
        public String Code;
        public TorlanixDate OccurDateTime;
        public BigDecimal Point = BigDecimal.ZERO;
        public String OccurType;
        public String DisplayForOccurType;
        public String DisplayForOrderId;
        public String Description;
        public String DisplayForOccurInfo;
    }
}
