// Stand-in for Minecraft: a text's style, of which only the colour is kept.
package net.minecraft.network.chat;

public final class Style
{
    public static final Style EMPTY = new Style(null);

    private final TextColor color;

    private Style(TextColor color)
    {
        this.color = color;
    }

    public TextColor getColor()
    {
        return this.color;
    }

    public Style withColor(int rgb)
    {
        return new Style(new TextColor(rgb));
    }
}
