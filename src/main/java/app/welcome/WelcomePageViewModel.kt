package app.welcome

/** The welcome screen's view model under the name its task extensions use. */
typealias WelcomePageViewModel = WelcomePageViewModel2
