package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity

//region MemberLoyaltyPointActivity

val MemberLoyaltyPointActivityRoute: FragmentRouteRegistry.() -> Unit = {
    register(MemberLoyaltyPointActivity::class.java.name, MemberLoyaltyPointSpec)
}
