/*
 * Test drawing target that keeps every text call's string and color in call order. It still draws
 * each one onto a 427 x 240 image, the GUI's size.
 */
package jp.cyrezo.client;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Records each text drawn, with its color, as "text@AARRGGBB".
 */
final class Drawn extends GuiGraphicsExtractor
{
    final List<String> texts = new ArrayList<>();

    Drawn()
    {
        super(new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    @Override
    public void text(Font font, String text, int x, int y, int argb, boolean shadow)
    {
        this.texts.add(String.format("%s@%08X", text, argb));
        super.text(font, text, x, y, argb, shadow);
    }
}
