package com.torlanix.data.model.salepagev2info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A credit-card installment offer of a sale page: its display name, the banks and whether
 * interest is charged.
 */
public class Installment implements Serializable {
    private String displayName;
    private List<String> bankList = new ArrayList<>();
    private boolean hasInterest;

    public Installment() {
    }

    public Installment(String displayName, List<String> bankList, boolean hasInterest) {
        this.displayName = displayName;
        this.bankList = bankList;
        this.hasInterest = hasInterest;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getBankList() {
        return bankList;
    }

    public boolean isHasInterest() {
        return hasInterest;
    }
}
