// Stand-in for Minecraft: where a widget tells the narrator what it is; nothing reads it here.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput
{
}
