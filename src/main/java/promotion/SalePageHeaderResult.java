package promotion;

/**
 * The header row above a promotion's sale pages in the reach-quantity list; it carries no value.
 */
public class SalePageHeaderResult implements ResultProvider {
    @Override
    public Object getResult() {
        return null;
    }
}
