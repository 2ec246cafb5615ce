package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A card brand a pay type supports, sent by the server as its name string ([value]).
 */
enum class CreditCardBrand(val value: String) {
    @SerializedName("Visa")
    Visa("Visa"),

    @SerializedName("MasterCard")
    MasterCard("MasterCard"),

    @SerializedName("JCB")
    JCB("JCB"),

    @SerializedName("AmericanExpress")
    AmericanExpress("AmericanExpress"),

    @SerializedName("UnionPay")
    UnionPay("UnionPay");

    companion object {
        /**
         * The brand whose value is [value]; null for any other text.
         */
        @JvmStatic
        fun fromValue(value: String?): CreditCardBrand? {
            return values().firstOrNull { it.value == value }
        }
    }
}
