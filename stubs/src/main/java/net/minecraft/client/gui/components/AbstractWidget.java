// Stand-in for Minecraft: a widget with position, size and message, which draws itself and takes
// the presses and drags that land on it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget
{
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public Component getMessage()
    {
        return this.message;
    }

    public void setMessage(Component message)
    {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY)
    {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta)
    {
        this.extractWidgetRenderState(graphics, mouseX, mouseY, delta);
    }

    /**
     * Any press inside the bounds counts as a click here. Minecraft's widget also requires it to
     * be active and visible and the button to be a valid one, and plays a sound.
     */
    public boolean mouseClicked(MouseButtonEvent event)
    {
        if (!this.isMouseOver(event.x(), event.y()))
        {
            return false;
        }
        this.onClick(event, false);
        return true;
    }

    public void mouseDragged(MouseButtonEvent event, double dragX, double dragY)
    {
        this.onDrag(event, dragX, dragY);
    }

    public void onClick(MouseButtonEvent event, boolean doubled)
    {
    }

    protected void onDrag(MouseButtonEvent event, double dragX, double dragY)
    {
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);
}
