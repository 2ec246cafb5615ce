package model;

/**
 * An item that ComparatorHolder.Equality decides equality for.
 */
public interface ComparedItem {
}
