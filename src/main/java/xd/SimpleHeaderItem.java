package xd;

/**
 * A section header row (such as "product features") holding its title.
 */
public class SimpleHeaderItem {
    public final String title;

    public SimpleHeaderItem(String title) {
        this.title = title;
    }
}
