/*
 * Intercepts the text call that draws an item stack's count and picks its color from the shared
 * CyreZoConfig, read fresh on every draw so a change made on the config screen shows on the next
 * frame. RAINBOW hands the whole drawing to RainbowTextRenderer. Every other mode keeps the game's
 * single call and only swaps the color the config gives for it.
 */
package jp.cyrezo.client.mixin;

import jp.cyrezo.client.config.CyreZoConfig;
import jp.cyrezo.client.render.RainbowTextRenderer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(GuiGraphicsExtractor.class)
public abstract class GuiGraphicsExtractorMixin {

  /**
   * Draws item stack counts by the stack mode; RAINBOW replaces the game's single draw.
   */
  @Redirect(
      method = "itemDecorations",
      at = @At(
          value = "INVOKE",
          target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;text(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)V"
      )
  )
  private void cyreZo$recolorStackCount(
      GuiGraphicsExtractor graphics, Font font, String text, int x, int y, int color, boolean shadow
  ) {
    CyreZoConfig config = CyreZoConfig.get();
    if (config.getStackMode() == CyreZoConfig.TextMode.RAINBOW) {
      // The return is needed: without it the count would be drawn a second time in one color on
      // top of the rainbow.
      RainbowTextRenderer.draw(graphics, font, text, x, y, shadow);
      return;
    }

    // VANILLA gives back the game's own color.
    graphics.text(font, text, x, y, config.getStackCountDisplayArgb(color), shadow);
  }
}
