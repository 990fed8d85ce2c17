package lorvodex.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lorvodex.entity.BiplaneEntity;

/**
 * Keeps a player riding a biplane from dismounting when sneaking, so that
 * shift can be used for controls instead.
 */
@Mixin(class_1657.class)
public abstract class VehicleDismountMixin {

    /**
     * Runs at HEAD so the check happens before vanilla logic; cancelling with false means sneaking
     * never dismounts while on a biplane, and every other vehicle keeps normal behaviour.
     */
    @Inject(method = "method_21824", at = @At("HEAD"), cancellable = true)
    private void thunderDropBiplane$suppressShiftDismount(CallbackInfoReturnable<Boolean> cir) {
        // Mixin types this as the mixin class; the Object cast lets it be viewed as the target
        // class.
        class_1657 self = (class_1657) (Object) this;

        // Non-biplane vehicles or no vehicle fall through untouched.
        if (self.method_5854() instanceof BiplaneEntity) {
            cir.setReturnValue(false);
        }
    }
}
