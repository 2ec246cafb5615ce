package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.invitecode.InviteCodeFragment

//region InviteCodeFragment

val InviteCodeFragmentRoute2: FragmentRouteRegistry.() -> Unit = {
    register(InviteCodeFragment::class.java.name, InviteCodeFragmentRoute)
}
