/*
 * Lets a bound function reference be called with one argument: invoke casts the receiver to
 * NativePlayerHost and the argument to Boolean, passes it to onSelectionPanelVisibilityChanged,
 * and returns Unit.
 */
package app.player;

import app.player.NativePlayerHost;

/**
 * Bound one-argument function references of the player; id 13 is
 * NativePlayerHost.onSelectionPanelVisibilityChanged(boolean).
 */
public final class HostFunctionReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final int id;

    public HostFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int id) {
        super(arity, receiver, owner, name, signature, flags);
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        // With only a default branch, every id takes this path.
        switch (id) {
            default:
                ((NativePlayerHost) receiver).onSelectionPanelVisibilityChanged((Boolean) arg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
