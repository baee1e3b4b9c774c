// Stand-in for Minecraft: a screen that holds widgets, draws them, hands a press or drag to the
// widget under the pointer and closes on Escape.
package net.minecraft.client.gui.screens;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen
{
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget pressed;

    protected Screen(Component title)
    {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height)
    {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.widgets.clear();
        this.init();
    }

    protected void init()
    {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget)
    {
        this.widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta)
    {
        graphics.fill(0, 0, this.width, this.height, 0xFF303030);
        for (AbstractWidget widget : this.widgets)
        {
            widget.extractRenderState(graphics, mouseX, mouseY, delta);
        }
    }

    public void mouseClicked(MouseButtonEvent event)
    {
        this.pressed = null;
        for (AbstractWidget widget : this.widgets)
        {
            if (widget.mouseClicked(event))
            {
                this.pressed = widget;
                return;
            }
        }
    }

    public void mouseDragged(MouseButtonEvent event, double dragX, double dragY)
    {
        if (this.pressed != null)
        {
            this.pressed.mouseDragged(event, dragX, dragY);
        }
    }

    public void keyPressed(int keyCode)
    {
        // Compares against AWT's Escape code, whereas Minecraft passes GLFW key codes and closes
        // only where shouldCloseOnEsc allows.
        if (keyCode == KeyEvent.VK_ESCAPE)
        {
            this.onClose();
        }
    }

    /**
     * Does nothing here, unlike Minecraft, where closing a screen returns the client to no screen.
     */
    public void onClose()
    {
    }
}
