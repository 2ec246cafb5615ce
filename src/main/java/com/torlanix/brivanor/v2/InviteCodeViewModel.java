package com.torlanix.brivanor.v2;

/**
 * Names of the member zone setting properties the member zone reads from its settings list
 * (matched with Setting.getName()).
 */
public enum InviteCodeViewModel {
    RegularPurchase
}
