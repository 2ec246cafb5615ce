/*
 * Lists the units `TimerView` can show; declaration order gives the attribute index.
 */
package com.torlanix.views.timer

enum class UnitType {
    Day, Hour, Minute, Second
}
