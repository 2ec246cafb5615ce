/*
 * Scales an integer percentage of a size to pixels; for example, 5 of 1080 over base 100 gives 54.
 */
package app.cms.viewholder;

public final class PercentUtils {

  public static int percentOf(Integer cms, int screenSize, int base, int baseMargin) {
    return cms.intValue() * screenSize / base + baseMargin;
  }
}
