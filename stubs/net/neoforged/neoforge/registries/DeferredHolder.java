// Stand-in for NeoForge's registry holder: throws until its register has the mod bus, then gives one value.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> {
    private final DeferredRegister<R> owner;
    private final String id;
    private final Supplier<? extends T> supplier;
    private T value;

    DeferredHolder(DeferredRegister<R> owner, String id, Supplier<? extends T> supplier) {
        this.owner = owner;
        this.id = id;
        this.supplier = supplier;
    }

    public T get() {
        if (!owner.registered) throw new IllegalStateException("Registry object not present: " + id);
        if (value == null) value = supplier.get();
        return value;
    }
}
