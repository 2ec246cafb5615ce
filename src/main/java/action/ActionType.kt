package action

/**
 * What a quick checkout request event asks the popup to do: [Redirect] opens the event's path on
 * the shop's web host.
 */
enum class ActionType {
    /** Open the event's data (a path on the shop's web host). */
    Redirect,
}
