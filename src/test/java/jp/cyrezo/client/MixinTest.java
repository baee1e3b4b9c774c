package jp.cyrezo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import jp.cyrezo.client.config.CyreZoConfig;
import jp.cyrezo.client.config.CyreZoConfig.TextMode;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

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
        assertSame(label, button.getMessage());

        this.config.setUiTextMode(TextMode.CUSTOM);
        assertEquals(0x00FF00, button.getMessage().getStyle().getColor().value());
        assertNull(label.getStyle().getColor());

        button.setMessage(label.copy().withStyle(style -> style.withColor(0xFF0000)));
        assertEquals(0xFF0000, button.getMessage().getStyle().getColor().value());
    }
}
