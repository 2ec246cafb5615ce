package sections;

/**
 * One section of the home page; its view type picks the row it is drawn with (1005 to 1008 are
 * the icon entries).
 */
public interface HomeSection {
    int getViewType();
}
