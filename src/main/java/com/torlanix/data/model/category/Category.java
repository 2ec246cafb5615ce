package com.torlanix.data.model.category;

import java.util.List;

/**
 * One shop category as the server sends it: id, name, sort order, product count, whether it has
 * children, and its child categories (null for a leaf) with their count.
 */
public class Category {
    public int categoryId;
    public String name;
    public int sort;
    public int count;
    public boolean isParent;
    public int childCount;
    public List<Category> childList;
}
