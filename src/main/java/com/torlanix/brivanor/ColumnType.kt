package com.torlanix.brivanor

/** The kind of a member form field as the server names it: free text or a drop-down list. */
enum class ColumnType {
    Text,
    DropDownList
}
