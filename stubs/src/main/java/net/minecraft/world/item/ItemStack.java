// Stand-in for Minecraft: an item stack, of which only the count is shown.
package net.minecraft.world.item;

public record ItemStack(int count)
{
}
