/*
 * ResultProvider whose result is always null.
 */
package promotion;

public class NoResult implements ResultProvider {
    @Override
    public Object getResult() {
        return null;
    }
}
