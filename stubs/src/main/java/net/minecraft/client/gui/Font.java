// Stand-in for Minecraft: the game's font, measured and drawn with a java.awt font.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font
{
    static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(AWT);

    public final int lineHeight = 9;

    public int width(String text)
    {
        return METRICS.stringWidth(text);
    }
}
