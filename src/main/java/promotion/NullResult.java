/*
 * Raw ResultProvider that always yields null, the same as NoResult.
 */
package promotion;

public class NullResult implements ResultProvider {
    @Override
    public Object getResult() {
        return null;
    }
}
