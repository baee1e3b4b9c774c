// Stand-in for Minecraft: a text whose style can be changed.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent extends Component
{
    MutableComponent(String text, Object[] args, Style style)
    {
        super(text, args, style);
    }

    public MutableComponent withStyle(UnaryOperator<Style> update)
    {
        this.style = update.apply(this.style);
        return this;
    }
}
