package com.torlanix.event

/**
 * Posted on the event bus when the member's data has been saved, so the side bar refreshes its
 * member zone badge.
 */
class SideBarBrivaNorBadgeEvent
