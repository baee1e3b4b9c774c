/*
 * Checks how CyreZoConfig loads at client start, writes its defaults and reads the older
 * single-color form. It also checks how its color getters and setters convert RGB and ARGB on a
 * fresh instance.
 */
package jp.cyrezo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import jp.cyrezo.client.config.CyreZoConfig;
import jp.cyrezo.client.config.CyreZoConfig.TextMode;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ConfigTest
{
    /**
     * Shared with ConfigScreenTest, which deletes this file before each of its tests.
     */
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("cyrezo.json");

    @Test
    void clientStartFallsBackWritesDefaultsAndSanitizes() throws Exception
    {
        Files.createDirectories(FILE.getParent());
        // Unreadable JSON must not stop client start, and the defaults are used instead.
        Files.writeString(FILE, "{not json");
        new CyreZoClient().onInitializeClient();
        assertEquals(TextMode.CUSTOM, CyreZoConfig.get().getStackMode());
        assertEquals(0xFFFFFF, CyreZoConfig.get().getStackRgb());

        Files.delete(FILE);
        // With no file present, start writes the defaults out.
        new CyreZoClient().onInitializeClient();
        assertTrue(Files.readString(FILE).contains("\"stackMode\": \"CUSTOM\""));

        // -15654349 is 0xFF112233. The alpha byte is dropped, and "rainbow": true becomes the
        // RAINBOW mode.
        Files.writeString(FILE, "{\"color\": -15654349, \"rainbow\": true}");
        new CyreZoClient().onInitializeClient();
        assertEquals(TextMode.RAINBOW, CyreZoConfig.get().getStackMode());
        assertEquals(0x112233, CyreZoConfig.get().getStackRgb());
    }

    @Test
    void singleColorFormsAndDisplayColorsStayInStep()
    {
        CyreZoConfig config = new CyreZoConfig();
        // The given alpha 0xAA is dropped, and the ARGB getters put an opaque FF back.
        config.setRgb(0xAA123456);
        assertEquals(0x123456, config.getStackRgb());
        assertEquals(0xFF123456, config.getArgb());
        assertEquals(0xFF123456, config.getDisplayArgb());
        assertEquals("123456", config.getHex());

        config.setRainbow(true);
        assertEquals(TextMode.RAINBOW, config.getStackMode());
        // A null mode reads as not rainbow instead of failing.
        config.setStackMode(null);
        assertEquals(false, config.isRainbow());

        config.setUiTextMode(TextMode.CUSTOM);
        config.setUiTextRgb(0x010203);
        // A custom UI color keeps the caller's alpha of 0x80, but an alpha of 0 becomes FF.
        assertEquals(0x80010203, config.getUiTextDisplayArgb(0x80FFFFFF));
        assertEquals(0xFF010203, config.getUiTextDisplayArgb(0x00FFFFFF));
        config.setUiTextMode(TextMode.VANILLA);
        // VANILLA hands the caller's color back unchanged.
        assertEquals(0x12345678, config.getUiTextDisplayArgb(0x12345678));
    }
}
