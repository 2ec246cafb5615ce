package app.router2

import ad.FragmentRouteRegistry
import com.torlanix.invitecode.InviteCodeFragment

//region InviteCodeFragment

val InviteCodeFragmentRoute2: FragmentRouteRegistry.() -> Unit = {
    register(InviteCodeFragment::class.java.name, InviteCodeFragmentRoute)
}
