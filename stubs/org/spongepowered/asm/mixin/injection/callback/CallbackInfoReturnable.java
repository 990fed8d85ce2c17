// Stand-in for Mixin's CallbackInfoReturnable: setting the return value cancels the target method.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public void setReturnValue(R value) {
        // Mixin throws a CancellationException here, not an IllegalStateException.
        if (!cancellable) throw new IllegalStateException(name + " is not cancellable");
        returnValue = value;
        cancelled = true;
    }

    public boolean isCancelled() { return cancelled; }

    public R getReturnValue() { return returnValue; }
}
