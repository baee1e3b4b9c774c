/*
 * Checks what the two mixins visibly do with the shared CyreZoConfig. Button labels take the
 * custom UI text color unless they carry their own, and item stack counts are drawn per stack
 * mode, read back through Drawn.
 */
package jp.cyrezo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.cyrezo.client.config.CyreZoConfig;
import jp.cyrezo.client.config.CyreZoConfig.TextMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

// Surefire runs the tests with the Mixin agent, so these go through the mixins as applied.
class MixinTest
{
    private final CyreZoConfig config = CyreZoConfig.get();

    @Test
    void widgetLabelsTakeTheUiTextColorUnlessTheyHaveTheirOwn()
    {
        Component label = Component.translatable("cyrezo.save");
        Button button = Button.builder(label, pressed -> { }).build();
        this.config.setUiTextRgb(0x00FF00);
        this.config.setUiTextMode(TextMode.VANILLA);
        // In VANILLA the button returns the very label object it was built with.
        assertSame(label, button.getMessage());

        this.config.setUiTextMode(TextMode.CUSTOM);
        // The returned message carries the UI color while the original label stays uncolored, so
        // the recolor works on a copy.
        assertEquals(0x00FF00, button.getMessage().getStyle().getColor().value());
        assertNull(label.getStyle().getColor());

        // A label with its own color keeps it even in CUSTOM mode.
        button.setMessage(label.copy().withStyle(style -> style.withColor(0xFF0000)));
        assertEquals(0xFF0000, button.getMessage().getStyle().getColor().value());
    }

    private List<String> drawStackOf64(TextMode mode)
    {
        this.config.setStackMode(mode);
        Drawn drawn = new Drawn();
        // Calls GuiGraphicsExtractor.itemDecorations, where the stack-count redirect applies. A
        // count of 64 is not 1, so it is drawn.
        drawn.itemDecorations(Minecraft.getInstance().font, new ItemStack(64), 0, 0);
        return drawn.texts;
    }

    @Test
    void stackCountsFollowTheStackMode()
    {
        this.config.setStackRgb(0x123456);
        // The game's own color is -1, recorded as FFFFFFFF.
        assertEquals(List.of("64@FFFFFFFF"), this.drawStackOf64(TextMode.VANILLA));
        assertEquals(List.of("64@FF123456"), this.drawStackOf64(TextMode.CUSTOM));

        List<String> rainbow = this.drawStackOf64(TextMode.RAINBOW);
        // Rainbow draws the whole string 64 many times, in more than ten distinct colors.
        assertTrue(rainbow.stream().allMatch(text -> text.startsWith("64@")));
        assertTrue(rainbow.stream().distinct().count() > 10);
    }
}
