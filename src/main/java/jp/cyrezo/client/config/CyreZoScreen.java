/*
 * The settings screen. Its buttons and picker write straight into the shared CyreZoConfig
 * instance, so changes take effect while the screen is open. The values are snapshotted when the
 * screen is built, so Cancel or closing can restore them, and only Save writes the file. A Target
 * toggle chooses whether the picker, mode button, preview and hex readout act on the stack count
 * or the UI text. Every read and write goes through the current* helpers, which dispatch on that
 * target.
 */
package jp.cyrezo.client.config;

import jp.cyrezo.client.config.CyreZoConfig.TextMode;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CyreZoScreen extends Screen
{
    private enum Target
    {
        STACK_COUNT,
        UI_TEXT
    }

    private final Screen parent;
    /**
     * Snapshot taken in the constructor. It is not reset by Reset, so Cancel after Reset still
     * restores the values from when the screen opened.
     */
    private final int originalStackRgb;
    private final TextMode originalStackMode;
    private final int originalUiTextRgb;
    private final TextMode originalUiTextMode;

    private Target target = Target.STACK_COUNT;
    private ColorPickerWidget picker;
    private Button targetButton;
    private Button modeButton;

    public CyreZoScreen(Screen parent)
    {
        super(Component.translatable("cyrezo.title"));
        this.parent = parent;

        CyreZoConfig config = CyreZoConfig.get();
        this.originalStackRgb = config.getStackRgb();
        this.originalStackMode = config.getStackMode();
        this.originalUiTextRgb = config.getUiTextRgb();
        this.originalUiTextMode = config.getUiTextMode();
    }

    @Override
    protected void init()
    {
        int centerX = this.width / 2;
        // The picker sits at mid-height minus 76, but never above y 58. For example, a height of
        // 240 gives max(58, 44) = 58 and a height of 400 gives 124. The other rows are placed as
        // offsets from this.
        int pickerY = Math.max(58, this.height / 2 - 76);

        this.targetButton = this.addRenderableWidget(Button.builder(targetMessage(), button ->
        {
            // After switching, the button labels and picker markers must be refreshed to show the
            // other target's stored values.
            this.target = this.target == Target.STACK_COUNT ? Target.UI_TEXT : Target.STACK_COUNT;
            this.refreshForTarget();
        }).bounds(centerX - 102, pickerY - 48, 204, 20).build());

        this.modeButton = this.addRenderableWidget(Button.builder(modeMessage(), button ->
        {
            this.setCurrentMode(this.currentMode().next());
            // The button's own label is updated here because refreshForTarget is not called on a
            // mode change.
            button.setMessage(modeMessage());
        }).bounds(centerX - 102, pickerY - 24, 204, 20).build());

        // An x offset of 71 centres the 142-pixel-wide picker. The callback writes each picked
        // colour to whichever target is current at the moment of the pick.
        this.picker = this.addRenderableWidget(new ColorPickerWidget(centerX - 71, pickerY, this.currentRgb(), this::setCurrentRgb));

        this.addRenderableWidget(Button.builder(Component.translatable("cyrezo.reset"), button ->
        {
            // Resets both targets to their defaults in memory only. The file changes only on Save.
            CyreZoConfig config = CyreZoConfig.get();
            config.setStackRgb(0xFFFFFF);
            config.setStackMode(TextMode.CUSTOM);
            config.setUiTextRgb(0xFFFFFF);
            config.setUiTextMode(TextMode.VANILLA);
            this.refreshForTarget();
        }).bounds(centerX - 102, pickerY + 144, 66, 20).build());

        this.addRenderableWidget(Button.builder(Component.translatable("cyrezo.save"), button -> this.saveAndClose())
                .bounds(centerX - 32, pickerY + 144, 66, 20).build());

        this.addRenderableWidget(Button.builder(Component.translatable("cyrezo.cancel"), button -> this.cancelAndClose())
                .bounds(centerX + 38, pickerY + 144, 66, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta)
    {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        int centerX = this.width / 2;
        // Must match the value in init so the preview lines up under the picker.
        int pickerY = Math.max(58, this.height / 2 - 76);

        // Resolved against opaque white, so the preview shows white in VANILLA mode and changes
        // colour every frame in RAINBOW mode.
        int displayColor = this.currentDisplayColor();

        String sample = this.target == Target.STACK_COUNT ? "64" : "Sample UI Text";
        graphics.text(this.font, Component.translatable("cyrezo.preview", sample).getString(), centerX - 71, pickerY + 108, displayColor, true);
        graphics.text(this.font, "#" + this.currentHex(), centerX - 71, pickerY + 120, 0xFFAAAAAA, false);

        if (this.target == Target.UI_TEXT)
        {
            graphics.text(this.font, Component.translatable("cyrezo.ui_text_scope").getString(), centerX - 102, pickerY + 132, 0xFF888888, false);
        }
    }

    private void refreshForTarget()
    {
        // Guards against a call before init has created the widgets.
        if (this.targetButton != null)
        {
            this.targetButton.setMessage(targetMessage());
        }

        if (this.modeButton != null)
        {
            this.modeButton.setMessage(modeMessage());
        }

        if (this.picker != null)
        {
            // setRgb does not call back, so resyncing here does not write the colour to the config
            // again.
            this.picker.setRgb(this.currentRgb());
        }
    }

    private Component targetMessage()
    {
        return Component.translatable(this.target == Target.STACK_COUNT ? "cyrezo.target.stack_count" : "cyrezo.target.ui_text");
    }

    private Component modeMessage()
    {
        // Builds keys such as cyrezo.mode.custom from the current target's mode.
        return Component.translatable("cyrezo.mode." + switch (this.currentMode())
        {
            case VANILLA -> "vanilla";
            case CUSTOM -> "custom";
            case RAINBOW -> "rainbow";
        });
    }

    private int currentRgb()
    {
        CyreZoConfig config = CyreZoConfig.get();
        return this.target == Target.STACK_COUNT ? config.getStackRgb() : config.getUiTextRgb();
    }

    private void setCurrentRgb(int rgb)
    {
        CyreZoConfig config = CyreZoConfig.get();
        if (this.target == Target.STACK_COUNT)
        {
            config.setStackRgb(rgb);
        }
        else
        {
            config.setUiTextRgb(rgb);
        }
    }

    private TextMode currentMode()
    {
        CyreZoConfig config = CyreZoConfig.get();
        return this.target == Target.STACK_COUNT ? config.getStackMode() : config.getUiTextMode();
    }

    private void setCurrentMode(TextMode mode)
    {
        CyreZoConfig config = CyreZoConfig.get();
        if (this.target == Target.STACK_COUNT)
        {
            config.setStackMode(mode);
        }
        else
        {
            config.setUiTextMode(mode);
        }
    }

    private int currentDisplayColor()
    {
        CyreZoConfig config = CyreZoConfig.get();
        return this.target == Target.STACK_COUNT
                ? config.getStackCountDisplayArgb(0xFFFFFFFF)
                : config.getUiTextDisplayArgb(0xFFFFFFFF);
    }

    private String currentHex()
    {
        CyreZoConfig config = CyreZoConfig.get();
        return this.target == Target.STACK_COUNT ? config.getStackHex() : config.getUiTextHex();
    }

    private void saveAndClose()
    {
        CyreZoConfig.save();
        // Returns to the parent screen. The saved values stay in the live config.
        this.minecraft.setScreenAndShow(this.parent);
    }

    private void cancelAndClose()
    {
        CyreZoConfig config = CyreZoConfig.get();
        // Restores all four values, including those of the target not on screen. Each setter is
        // applied again, so the stack rainbow flag follows the restored mode.
        config.setStackRgb(this.originalStackRgb);
        config.setStackMode(this.originalStackMode);
        config.setUiTextRgb(this.originalUiTextRgb);
        config.setUiTextMode(this.originalUiTextMode);
        this.minecraft.setScreenAndShow(this.parent);
    }

    @Override
    public void onClose()
    {
        // Closing by any route other than Save, such as the escape key, discards the edits in the
        // same way as Cancel.
        this.cancelAndClose();
    }
}
