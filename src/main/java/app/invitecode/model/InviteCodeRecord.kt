package app.invitecode.model

/** One row of the invite-code record list; a [Link] row opens its link when tapped. */
sealed class InviteCodeRecord {

    class Link(val link: String) : InviteCodeRecord()
}
