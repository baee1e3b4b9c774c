// Stand-in for Minecraft: a mouse press at a point of the GUI.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y)
{
}
