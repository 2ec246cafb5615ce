package com.torlanix.ixrorix.order;

/**
 * A dropdown that holds search content; the content keeps it to close it after a choice.
 */
public interface SearchDropdownView {
}
