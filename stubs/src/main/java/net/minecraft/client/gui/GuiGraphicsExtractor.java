// Stand-in for Minecraft: the GUI's drawing calls, done for real on a java.awt Graphics2D, which
// stands in for the game's renderer.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor
{
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(Graphics2D graphics)
    {
        this.graphics = graphics;
    }

    public void fill(int x0, int y0, int x1, int y1, int argb)
    {
        this.graphics.setColor(new Color(argb, true));
        this.graphics.fillRect(x0, y0, x1 - x0, y1 - y0);
    }

    public void text(Font font, String text, int x, int y, int argb, boolean shadow)
    {
        this.graphics.setFont(Font.AWT);
        if (shadow)
        {
            // The shadow is the colour at a quarter of its brightness, one pixel down and right.
            this.graphics.setColor(new Color((argb & 0xFF000000) | ((argb >> 2) & 0x3F3F3F), true));
            this.graphics.drawString(text, x + 1, y + 8);
        }
        this.graphics.setColor(new Color(argb, true));
        this.graphics.drawString(text, x, y + 7);
    }

    public void enableScissor(int x0, int y0, int x1, int y1)
    {
        this.graphics.setClip(x0, y0, x1 - x0, y1 - y0);
    }

    public void disableScissor()
    {
        this.graphics.setClip(null);
    }

    /**
     * Draws a stack's count at the lower right of its 16 x 16 slot; a count of 1 shows none.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y)
    {
        if (stack.count() != 1)
        {
            String count = String.valueOf(stack.count());
            this.text(font, count, x + 17 - font.width(count), y + 9, -1, true);
        }
    }
}
