// Stand-in for Mixin's @Inject; host.Weaver reads it from the class file.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();

    boolean cancellable() default false;
}
