package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.product.instruction.RegularOrderInstructionFragment

//region RegularOrderInstructionFragment

val RegularOrderInstructionFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(RegularOrderInstructionFragment::class.java.name, RegularOrderInstructionFragmentRoute2)
}
