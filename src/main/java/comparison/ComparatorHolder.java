/*
 * Exposes one shared ComparatorHolder, taken from the companion's default holder, and an Equality
 * contract that decides whether two ComparedItem values match.
 */
package comparison;

import model.ComparedItem;

import java.util.Objects;

public interface ComparatorHolder {

    ComparatorHolder INSTANCE = defaultInstance();

    static ComparatorHolder defaultInstance() {
        Objects.requireNonNull(ComparatorHolderCompanion.INSTANCE);
        return ComparatorHolderCompanion.DefaultHolder.INSTANCE;
    }

    interface Equality {
        boolean areEqual(ComparedItem first, ComparedItem second);
    }
}
