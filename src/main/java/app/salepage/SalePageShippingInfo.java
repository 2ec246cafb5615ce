/*
 * Read-only view over a sale page that exposes its payment profile types and the id and display
 * text of its shipping types by index.
 */
package app.salepage;

import com.torlanix.data.model.salepage.SalePageShippingType;
import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.List;

public class SalePageShippingInfo {

    public SalePageWrapper salePage;

    public SalePageShippingInfo(SalePageWrapper salePage) {
        this.salePage = salePage;
    }

    public List<PayProfileType> getPayProfileTypes() {
        List<PayProfileType> payProfileList = this.salePage.getPayProfileTypeList();

        return payProfileList;
    }

    /**
     * The index must be valid for the sale page's shipping type list. Each entry is cast to
     * SalePageShippingType, so the same index gives the matching id and display string.
     */
    public int getShippingId(int index) {
        return ((SalePageShippingType) this.salePage.getShippingTypeList().get(index)).Id;
    }

    public String getShippingDisplayString(int index) {
        return ((SalePageShippingType) this.salePage.getShippingTypeList().get(index)).DisplayString;
    }
}
