package com.torlanix.data.model.px;

/**
 * The quick-checkout order info reply: its "Data" holds the cart and the receiver.
 */
public class QuickCheckoutOderInfo {
    private Data Data;

    public Data getData() {
        return Data;
    }

    /** The order's cart and receiver. */
    public static class Data {
        private ShoppingCartData ShoppingCartData;
        private Receiver Receiver;

        public ShoppingCartData getShoppingCartData() {
            return ShoppingCartData;
        }

        public Receiver getReceiver() {
            return Receiver;
        }
    }

    /** Who receives the order, and the address parts. */
    public static class Receiver {
        private String FullName;
        private String CellPhone;
        private String City;
        private String District;
        private String AddressDetail;

        public String getFullName() {
            return FullName;
        }

        public String getCellPhone() {
            return CellPhone;
        }

        public String getCity() {
            return City;
        }

        public String getDistrict() {
            return District;
        }

        public String getAddressDetail() {
            return AddressDetail;
        }
    }
}
