// Stand-in for Mixin's @Mixin; host.Weaver reads it from the class file.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
