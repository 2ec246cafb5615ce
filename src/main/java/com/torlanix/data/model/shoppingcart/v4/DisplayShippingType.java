package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/**
 * A shipping type offered at checkout: its name, shipping profile type (Home, Oversea, ...) and
 * the delivery types under it.
 */
public class DisplayShippingType {
    private String Name;
    private String ShippingProfileTypeDef;
    private List<DeliveryType> DeliveryTypeList;

    public String getName() {
        return Name;
    }

    public String getShippingProfileTypeDef() {
        return ShippingProfileTypeDef;
    }

    public List<DeliveryType> getDeliveryTypeList() {
        return DeliveryTypeList;
    }

    /**
     * One delivery type of the shipping type.
     */
    public static class DeliveryType {
        private Long Id;
        private Boolean IsSelected;

        public Long getId() {
            return Id;
        }

        public Boolean getIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(Boolean isSelected) {
            IsSelected = isSelected;
        }

        private String Name;
        private BigDecimal TotalFee;

        public String getName() {
            return Name;
        }

        /** The delivery type's fee; zero when the cart gives none. */
        public BigDecimal getTotalFee() {
            return TotalFee == null ? BigDecimal.ZERO : TotalFee;
        }
    }
}
