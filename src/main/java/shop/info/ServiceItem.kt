/*
 * Rows for CustomerServiceAdapter, each pairing a value with its view type: 1 for a contact, 2 for
 * the footer.
 */
package shop.info

import com.torlanix.data.model.shopintroduction.CustomerService

sealed class ServiceItem<T>(val viewType: Int, val value: T) {


    class CustomerServiceItem(data: CustomerService): ServiceItem<CustomerService>(1,data){
        val customerService : CustomerService
            get() = value
    }

    class FooterItem: ServiceItem<Unit>(2, Unit)


}
