// Stand-in for Minecraft: the 0xRRGGBB colour of a text style.
package net.minecraft.network.chat;

public record TextColor(int value)
{
}
