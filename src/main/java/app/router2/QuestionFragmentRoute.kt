package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.web.QuestionFragment

//region QuestionFragment

val QuestionFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(QuestionFragment::class.java.name, QuestionFragmentSpec)
}
