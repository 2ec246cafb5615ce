/*
 * Supplies new module objects on demand: the id chosen at construction selects what get() builds,
 * with 0 giving a ModuleController and any other id a ModuleFragment, and each call returns a
 * fresh instance.
 */
package app.factory;

import java.util.Objects;

import controller.ModuleController;
import module.ModuleFragment;
import provider.InstanceProvider;

public final class ModuleProvider implements InstanceProvider {
    public final int id;
    public final ModuleOwner module;

    public ModuleProvider(ModuleOwner module, int id) {
        this.id = id;
        switch (id) {
            default:
                this.module = module;
                break;
            case 1:
                this.module = module;
                break;
        }
    }

    /**
     * Requires the owner to be non-null before building, so a provider made with a null owner
     * throws NullPointerException on every call.
     */
    @Override
    public Object get() {
        switch (id) {
            case 0: {
                final ModuleOwner owner = module;
                Objects.requireNonNull(owner);
                return new ModuleController();
            }
            default: {
                final ModuleOwner owner = module;
                Objects.requireNonNull(owner);
                return new ModuleFragment();
            }
        }
    }
}
