// Stand-in for Minecraft: a button that runs its action when pressed and shows its message in the
// message's own colour, else white.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;

public class Button extends AbstractWidget
{
    @FunctionalInterface
    public interface OnPress
    {
        void onPress(Button button);
    }

    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress)
    {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress)
    {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubled)
    {
        this.onPress.onPress(this);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta)
    {
        // Draws a flat grey rectangle, bluish under the pointer, where Minecraft's button draws a
        // textured sprite.
        graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height,
                this.isMouseOver(mouseX, mouseY) ? 0xFF7070A0 : 0xFF555555);
        Component message = this.getMessage();
        TextColor color = message.getStyle().getColor();
        Font font = Minecraft.getInstance().font;
        String text = message.getString();
        graphics.text(font, text, this.getX() + (this.width - font.width(text)) / 2, this.getY() + (this.height - 8) / 2,
                color == null ? 0xFFFFFFFF : 0xFF000000 | color.value(), true);
    }

    /**
     * Empty in this stub, whereas Minecraft's button narrates its message.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output)
    {
    }

    public static final class Builder
    {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(Component message, OnPress onPress)
        {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height)
        {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build()
        {
            return new Button(this.x, this.y, this.width, this.height, this.message, this.onPress);
        }
    }
}
