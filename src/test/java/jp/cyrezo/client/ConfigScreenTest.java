/*
 * Drives the mod's config screen the way the window does, with presses, drags and key codes at GUI
 * coordinates. It checks both the text the screen draws and what ends up in the shared
 * CyreZoConfig. Each test starts from known config values and no config file, then opens the
 * screen through Mod Menu's factory on top of a plain parent. Drawn text comes back as
 * text@AARRGGBB strings. Because the config is one shared instance, the values set in open are the
 * baseline that every assertion compares against.
 */
package jp.cyrezo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.List;

import jp.cyrezo.client.config.CyreZoConfig;
import jp.cyrezo.client.config.CyreZoConfig.TextMode;
import jp.cyrezo.client.config.CyreZoModMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// On the 427 x 240 GUI the picker's square is x 142-261, y 58-153; its hue strip x 270-283.
class ConfigScreenTest
{
    /**
     * An empty screen, kept so the Save and Cancel tests can check by identity that they return to
     * it.
     */
    private final Screen parent = new Screen(Component.literal("parent"))
    {
    };
    private final CyreZoConfig config = CyreZoConfig.get();
    private Screen screen;

    @BeforeEach
    void open() throws Exception
    {
        // The stack starts as custom white and the UI text as custom 0x123456, so assertions can
        // tell the two targets apart. Every label below is drawn in FF123456 as a result.
        this.config.setStackRgb(0xFFFFFF);
        this.config.setStackMode(TextMode.CUSTOM);
        this.config.setUiTextRgb(0x123456);
        this.config.setUiTextMode(TextMode.CUSTOM);
        // Removed so the tests can show that only Save writes a file.
        Files.deleteIfExists(ConfigTest.FILE);
        this.screen = new CyreZoModMenu().getModConfigScreenFactory().create(this.parent);
        // setScreenAndShow runs the screen's init at the 427 x 240 GUI size, which all the press
        // coordinates below assume.
        Minecraft.getInstance().setScreenAndShow(this.screen);
    }

    private void press(double x, double y)
    {
        this.screen.mouseClicked(new MouseButtonEvent(x, y));
    }

    private List<String> draw()
    {
        Drawn drawn = new Drawn();
        // Renders one frame into a fresh Drawn with the mouse at 0,0, so only that frame's texts
        // come back.
        this.screen.extractRenderState(drawn, 0, 0, 0.0F);
        return drawn.texts;
    }

    @Test
    void opensWithTranslatedLabelsAndSwitchesTarget()
    {
        // The preview of a custom white count is FFFFFFFF, the hex field is drawn in FFAAAAAA, and
        // all the other labels take the UI text color.
        assertTrue(this.draw().containsAll(List.of("Target: Stack count@FF123456", "Mode: Custom@FF123456",
                "Preview: 64@FFFFFFFF", "#FFFFFF@FFAAAAAA", "Reset@FF123456", "Save@FF123456", "Cancel@FF123456")));

        // The target button is at y 20 and the mode button at y 44, both in the middle column.
        this.press(213, 20);
        assertTrue(this.draw().containsAll(List.of("Target: UI text@FF123456", "Preview: Sample UI Text@FF123456",
                "#123456@FFAAAAAA", "Recolors widget labels without a color of their own@FF888888")));
        // Only the UI text mode moves from CUSTOM to RAINBOW, so the mode button acts on the
        // current target alone.
        this.press(213, 44);
        assertEquals(TextMode.RAINBOW, this.config.getUiTextMode());
        assertEquals(TextMode.CUSTOM, this.config.getStackMode());
    }

    @Test
    void modeButtonCyclesAndPreviewFollows()
    {
        // The mode cycles CUSTOM, RAINBOW, VANILLA, so three presses bring it back to where it
        // started.
        this.press(213, 44);
        assertEquals(TextMode.RAINBOW, this.config.getStackMode());
        this.press(213, 44);
        assertTrue(this.draw().containsAll(List.of("Mode: Vanilla@FF123456", "Preview: 64@FFFFFFFF")));
        this.press(213, 44);
        assertEquals(TextMode.CUSTOM, this.config.getStackMode());
    }

    @Test
    void pickerSetsTheColorButNotFromTheGap()
    {
        // The square's lower-left corner is brightness 0, which gives black whatever the hue.
        this.press(142, 153);
        assertEquals(0x000000, this.config.getStackRgb());
        // Dragging by (119, -95) reaches the upper-right corner, full saturation and brightness.
        // The hue is still red, so the result is 0xFF0000.
        this.screen.mouseDragged(new MouseButtonEvent(261, 58), 119, -95);
        assertEquals(0xFF0000, this.config.getStackRgb());
        // x 265 lies between the square's right edge at 261 and the strip's left edge at 270, so
        // the press changes nothing.
        this.press(265, 100);
        assertEquals(0xFF0000, this.config.getStackRgb());
        // The press is 32 pixels below the strip's top at y 58, on a strip 95 pixels tall. That
        // gives hue 32/95 at the full saturation and brightness set above.
        this.press(275, 90);
        assertEquals(Color.HSBtoRGB(32 / 95.0F, 1.0F, 1.0F) & 0xFFFFFF, this.config.getStackRgb());
        assertEquals(0x123456, this.config.getUiTextRgb());
    }

    @Test
    void resetRestoresDefaultsInMemoryOnly()
    {
        // Reset at (140, 212). The UI text goes back to VANILLA and white, while the stack stays
        // CUSTOM, which is also its default in ConfigTest.
        this.press(140, 212);
        assertEquals(TextMode.VANILLA, this.config.getUiTextMode());
        assertEquals(0xFFFFFF, this.config.getUiTextRgb());
        assertEquals(TextMode.CUSTOM, this.config.getStackMode());
        assertFalse(Files.exists(ConfigTest.FILE));
    }

    @Test
    void saveWritesTheFileAndShowsTheParent() throws Exception
    {
        this.press(213, 44);
        // Save at x 214 must write the RAINBOW mode chosen just before it.
        this.press(214, 212);
        assertTrue(Files.readString(ConfigTest.FILE).contains("\"stackMode\": \"RAINBOW\""));
        assertSame(this.parent, Minecraft.getInstance().screen);
    }

    @Test
    void cancelAndEscapeRestoreTheOpeningValues() throws Exception
    {
        this.press(213, 44);
        // Cancel at x 284 undoes the mode press.
        this.press(284, 212);
        assertEquals(TextMode.CUSTOM, this.config.getStackMode());
        assertSame(this.parent, Minecraft.getInstance().screen);

        // open resets the config and reopens the screen, so the Escape half starts like a fresh
        // test.
        this.open();
        this.press(275, 90);
        // keyPressed takes an AWT key code, the same one the window forwards. The hue press is
        // undone and no file appears.
        this.screen.keyPressed(KeyEvent.VK_ESCAPE);
        assertEquals(0xFFFFFF, this.config.getStackRgb());
        assertFalse(Files.exists(ConfigTest.FILE));
    }
}
