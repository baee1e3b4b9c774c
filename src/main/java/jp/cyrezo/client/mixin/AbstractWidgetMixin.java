/*
 * Tints widget labels: when the UI text mode is not vanilla, a message with no explicit color is
 * returned as a copy colored with the configured UI text color, while null or already colored
 * messages pass through unchanged.
 */
package jp.cyrezo.client.mixin;

import jp.cyrezo.client.config.CyreZoConfig;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractWidget.class)
public abstract class AbstractWidgetMixin {

  @Inject(method = "getMessage", at = @At("RETURN"), cancellable = true)
  private void cyreZo$recolorDefaultWidgetMessage(
      CallbackInfoReturnable<Component> cir
  ) {
    CyreZoConfig config = CyreZoConfig.get();
    if (config.getUiTextMode() == CyreZoConfig.TextMode.VANILLA) {
      return;
    }

    Component original = cir.getReturnValue();
    if (original == null) {
      return;
    }

    // Respect explicit component colors.
    if (original.getStyle().getColor() != null) {
      return;
    }

    // Masking with 0xFFFFFF drops the alpha byte and keeps only RGB, so 0x80FF8800 becomes
    // 0xFF8800.
    int rgb = config.getUiTextDisplayArgb(-1) & 0xFFFFFF;
    // The copy is styled, not the original, so the widget's own stored message keeps its style.
    cir.setReturnValue(original.copy().withStyle(style -> style.withColor(rgb)));
  }
}
