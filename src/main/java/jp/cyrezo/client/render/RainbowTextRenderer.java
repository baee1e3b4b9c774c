package jp.cyrezo.client.render;

import java.awt.Color;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Renders text with an animated rainbow fill whose hue depends on each pixel's
 * distance from the center of the text's bounding box.
 */
public final class RainbowTextRenderer {

  private static final long CYCLE_MS = 5000L;

  private RainbowTextRenderer() {
  }

  /**
   * Draw {@code text} using a radial rainbow fill. Each pixel within the text
   * bounding box gets a hue from the current animation time plus its distance from
   * the box center. The text is drawn once per pixel, clipped to that pixel with
   * {@link GuiGraphicsExtractor#enableScissor(int, int, int, int)}.
   */
  public static void draw(
      GuiGraphicsExtractor graphics,
      Font font,
      String text,
      int drawX,
      int drawY,
      boolean dropShadow
  ) {
    if (text == null || text.isEmpty()) {
      return;
    }

    final int width = Math.max(1, font.width(text));
    final int height = Math.max(1, font.lineHeight);

    // Animation phase in [0, 1) that repeats every CYCLE_MS; 2500 ms into a cycle gives 0.5.
    float t = (System.currentTimeMillis() % CYCLE_MS) / (float) CYCLE_MS;

    // Center of the pixel grid; a width of 11 gives 5.0.
    float centerX = (width - 1) * 0.5f;
    float centerY = (height - 1) * 0.5f;
    float maxRadius = (float) Math.sqrt(centerX * centerX + centerY * centerY);
    // A 1x1 box has radius 0, so this floor avoids dividing by zero.
    if (maxRadius < 1f) {
      maxRadius = 1f;
    }

    for (int py = 0; py < height; py++) {
      float dy = py - centerY;
      for (int px = 0; px < width; px++) {
        float dx = px - centerX;
        float radial = (float) Math.sqrt(dx * dx + dy * dy) / maxRadius;
        // Radial lies in [0, 1], so the sum can reach just under 2; the modulo wraps it back to a
        // valid hue.
        float hue = (t + radial) % 1f;
        int rgb = Color.HSBtoRGB(hue, 1f, 1f) & 0xFFFFFF;
        int argb = 0xFF000000 | rgb;
        graphics.enableScissor(
            drawX + px,
            drawY + py,
            drawX + px + 1,
            drawY + py + 1
        );
        // The full string is drawn once per pixel, so the cost is width × height draw calls.
        graphics.text(font, text, drawX, drawY, argb, dropShadow);
        // Each scissor is cleared before the next pixel sets its own.
        graphics.disableScissor();
      }
    }
  }
}
