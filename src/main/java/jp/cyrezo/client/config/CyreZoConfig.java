/*
 * Holds the mod's colour settings in one static instance that the UI edits in place, with Gson
 * reading and writing it. There are two independent targets, stack count text and UI text, and
 * each has an RGB colour and a TextMode. resolveColor turns a mode, colour and vanilla colour into
 * the final ARGB. sanitize runs after every load and before every save. It masks the colours to 24
 * bits, fills in missing modes, and keeps the older rainbow boolean equal to the stack mode.
 */
package jp.cyrezo.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.awt.Color;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * A single global instance that the screen edits in place. It is persisted as cyrezo.json
 * in the config directory.
 */
public final class CyreZoConfig
{
    public enum TextMode
    {
        /**
         * VANILLA keeps the game's colour, CUSTOM uses the stored RGB, and RAINBOW cycles hue over
         * time.
         */
        VANILLA,
        CUSTOM,
        RAINBOW;

        /**
         * Cycles the three modes in declaration order and wraps back to VANILLA.
         */
        public TextMode next()
        {
            return switch (this)
            {
                case VANILLA -> CUSTOM;
                case CUSTOM -> RAINBOW;
                case RAINBOW -> VANILLA;
            };
        }
    }

    // Loading starts from a null stack mode, so that a file without one derives it from rainbow.
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(CyreZoConfig.class, (InstanceCreator<CyreZoConfig>) type ->
            {
                CyreZoConfig config = new CyreZoConfig();
                config.stackMode = null;
                return config;
            })
            .create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("cyrezo.json");
    /**
     * Replaced wholesale by load. Callers should fetch it through get() each time rather than keep
     * a reference across a load.
     */
    private static CyreZoConfig INSTANCE = new CyreZoConfig();

    private int color = 0xFFFFFF;
    /**
     * The older on/off flag. It is read only when a file has no stackMode, and it is otherwise
     * kept in step with stackMode.
     */
    private boolean rainbow = false;
    private TextMode stackMode = TextMode.CUSTOM;

    private int uiTextColor = 0xFFFFFF;
    private TextMode uiTextMode = TextMode.VANILLA;

    public static CyreZoConfig get()
    {
        return INSTANCE;
    }

    public static void load()
    {
        // A first run writes the defaults out. Any IOException from that write surfaces as the
        // RuntimeException from save.
        if (!Files.exists(PATH))
        {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(PATH))
        {
            CyreZoConfig loaded = GSON.fromJson(reader, CyreZoConfig.class);
            // Gson returns null for an empty file. The current instance is then kept.
            if (loaded != null)
            {
                loaded.sanitize();
                INSTANCE = loaded;
            }
        }
        catch (Exception ignored)
        {
            INSTANCE = new CyreZoConfig();
        }
    }

    private void sanitize()
    {
        this.color &= 0xFFFFFF;
        this.uiTextColor &= 0xFFFFFF;

        if (this.stackMode == null)
        {
            // For example, a file holding only "rainbow": true and no stackMode loads as RAINBOW.
            // Without either, it loads as CUSTOM.
            this.stackMode = this.rainbow ? TextMode.RAINBOW : TextMode.CUSTOM;
        }

        if (this.uiTextMode == null)
        {
            this.uiTextMode = TextMode.VANILLA;
        }

        // Runs after the null fill, so the saved rainbow flag always matches stackMode.
        this.rainbow = this.stackMode == TextMode.RAINBOW;
    }

    public static void save()
    {
        try
        {
            INSTANCE.sanitize();
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH))
            {
                GSON.toJson(INSTANCE, writer);
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException("Failed to save Stack Count Color config", e);
        }
    }

    public int getStackRgb()
    {
        return this.color & 0xFFFFFF;
    }

    public void setStackRgb(int rgb)
    {
        this.color = rgb & 0xFFFFFF;
    }

    /**
     * getRgb, setRgb, getDisplayArgb, getArgb and getHex all act on the stack count settings.
     */
    public int getRgb()
    {
        return this.getStackRgb();
    }

    public void setRgb(int rgb)
    {
        this.setStackRgb(rgb);
    }

    public int getUiTextRgb()
    {
        return this.uiTextColor & 0xFFFFFF;
    }

    public void setUiTextRgb(int rgb)
    {
        this.uiTextColor = rgb & 0xFFFFFF;
    }

    public TextMode getStackMode()
    {
        return this.stackMode;
    }

    public void setStackMode(TextMode mode)
    {
        // A null mode becomes CUSTOM, and the rainbow flag is updated in the same step.
        this.stackMode = mode == null ? TextMode.CUSTOM : mode;
        this.rainbow = this.stackMode == TextMode.RAINBOW;
    }

    public TextMode getUiTextMode()
    {
        return this.uiTextMode;
    }

    public void setUiTextMode(TextMode mode)
    {
        this.uiTextMode = mode == null ? TextMode.VANILLA : mode;
    }

    public int getStackCountDisplayArgb(int vanillaColor)
    {
        return resolveColor(this.stackMode, this.getStackRgb(), vanillaColor);
    }

    public int getUiTextDisplayArgb(int vanillaColor)
    {
        return resolveColor(this.uiTextMode, this.getUiTextRgb(), vanillaColor);
    }

    public int getDisplayArgb()
    {
        return this.getStackCountDisplayArgb(0xFFFFFFFF);
    }

    public int getArgb()
    {
        return 0xFF000000 | this.getStackRgb();
    }

    private static int resolveColor(TextMode mode, int rgb, int vanillaColor)
    {
        // VANILLA returns the game's colour unchanged, alpha included.
        if (mode == TextMode.VANILLA)
        {
            return vanillaColor;
        }

        int alpha = (vanillaColor >>> 24) & 0xFF;
        // A vanilla colour with zero alpha would make the result invisible, so it is raised to
        // opaque. For example, vanilla 0x00FFFFFF with CUSTOM 0x336699 gives 0xFF336699, while
        // vanilla 0x80FFFFFF gives 0x80336699.
        if (alpha == 0)
        {
            alpha = 0xFF;
        }

        int resolvedRgb = mode == TextMode.RAINBOW ? rainbowRgb() : (rgb & 0xFFFFFF);
        return (alpha << 24) | resolvedRgb;
    }

    private static int rainbowRgb()
    {
        // One full hue cycle every 5000 ms. For example, a time of ...1250 ms gives hue 0.25. The
        // value changes on every call, so callers get a fresh colour each frame.
        float hue = (System.currentTimeMillis() % 5000L) / 5000.0F;
        return Color.HSBtoRGB(hue, 1.0F, 1.0F) & 0xFFFFFF;
    }

    public String getStackHex()
    {
        return String.format("%06X", this.getStackRgb());
    }

    public String getUiTextHex()
    {
        return String.format("%06X", this.getUiTextRgb());
    }

    public String getHex()
    {
        return this.getStackHex();
    }

    // Shorthand for the stack count mode being RAINBOW.
    public boolean isRainbow()
    {
        return this.stackMode == TextMode.RAINBOW;
    }

    // Switches the stack count mode between RAINBOW and CUSTOM.
    public void setRainbow(boolean value)
    {
        this.setStackMode(value ? TextMode.RAINBOW : TextMode.CUSTOM);
    }
}
