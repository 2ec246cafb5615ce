package com.torlanix.data.model.referee;

/** A store employee who can be picked as referee (the list only passes these on). */
public class RefereeEmployeeListInfo {
}
