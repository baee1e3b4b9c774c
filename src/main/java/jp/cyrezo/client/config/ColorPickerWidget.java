/*
 * A colour picker that keeps its colour as hue, saturation and brightness floats and reports every
 * change as a 24-bit RGB int through the supplied callback. Drawing reads the three floats. Clicks
 * and drags write them through updateFromMouse, then publish the RGB. setRgb rewrites the floats
 * without calling back, so a caller can resync the picker without feeding the value back into
 * itself.
 */
package jp.cyrezo.client.config;

import java.awt.Color;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class ColorPickerWidget extends AbstractWidget
{
    /**
     * The saturation/brightness square is SV_WIDTH by PICKER_HEIGHT pixels. The hue strip sits
     * HUE_GAP pixels to its right. The whole widget is 120 + 8 + 14 = 142 pixels wide.
     */
    private static final int SV_WIDTH = 120;
    private static final int HUE_GAP = 8;
    private static final int HUE_WIDTH = 14;
    private static final int PICKER_HEIGHT = 96;

    private final IntConsumer colorChanged;

    private float hue;
    private float saturation;
    private float value;

    public ColorPickerWidget(int x, int y, int initialRgb, IntConsumer colorChanged)
    {
        super(x, y, SV_WIDTH + HUE_GAP + HUE_WIDTH, PICKER_HEIGHT, Component.translatable("cyrezo.picker"));
        this.colorChanged = colorChanged;

        // RGBtoHSB gives a hue of 0 for any grey, so a grey start places the hue marker at the
        // top.
        float[] hsb = Color.RGBtoHSB((initialRgb >> 16) & 0xFF, (initialRgb >> 8) & 0xFF, initialRgb & 0xFF, null);
        this.hue = hsb[0];
        this.saturation = hsb[1];
        this.value = hsb[2];
    }

    /**
     * Only resyncs the markers. It does not call colorChanged.
     */
    public void setRgb(int rgb)
    {
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
        this.hue = hsb[0];
        this.saturation = hsb[1];
        this.value = hsb[2];
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta)
    {
        int left = this.getX();
        int top = this.getY();

        // The square is drawn as a 30 by 24 grid of flat cells, not per pixel. Saturation rises
        // from left to right, and brightness falls from 1 at the top row to 0 at the bottom row.
        int svColumns = 30;
        int svRows = 24;
        for (int yStep = 0; yStep < svRows; yStep++)
        {
            float rowValue = 1.0F - (yStep / (float) (svRows - 1));
            // Integer division lets the cells tile exactly with no gaps. For example, the last
            // column spans 29*120/30 = 116 to 30*120/30 = 120.
            int y0 = top + (yStep * PICKER_HEIGHT / svRows);
            int y1 = top + ((yStep + 1) * PICKER_HEIGHT / svRows);

            for (int xStep = 0; xStep < svColumns; xStep++)
            {
                float columnSaturation = xStep / (float) (svColumns - 1);
                int rgb = Color.HSBtoRGB(this.hue, columnSaturation, rowValue);
                int x0 = left + (xStep * SV_WIDTH / svColumns);
                int x1 = left + ((xStep + 1) * SV_WIDTH / svColumns);
                // HSBtoRGB already sets the top byte. Masking and ORing keeps the fill fully
                // opaque either way.
                graphics.fill(x0, y0, x1, y1, 0xFF000000 | (rgb & 0xFFFFFF));
            }
        }

        int hueLeft = left + SV_WIDTH + HUE_GAP;
        int hueSteps = 24;
        for (int yStep = 0; yStep < hueSteps; yStep++)
        {
            float rowHue = yStep / (float) hueSteps;
            int y0 = top + (yStep * PICKER_HEIGHT / hueSteps);
            int y1 = top + ((yStep + 1) * PICKER_HEIGHT / hueSteps);
            int rgb = Color.HSBtoRGB(rowHue, 1.0F, 1.0F);
            graphics.fill(hueLeft, y0, hueLeft + HUE_WIDTH, y1, 0xFF000000 | (rgb & 0xFFFFFF));
        }

        // Maps saturation 0..1 to pixel columns 0..119 and brightness 1..0 to rows 0..95, the
        // inverse of updateFromMouse.
        int markerX = left + Math.round(this.saturation * (SV_WIDTH - 1));
        int markerY = top + Math.round((1.0F - this.value) * (PICKER_HEIGHT - 1));
        // Draws a 5x5 hollow square around the marker, white on the top and left and black on the
        // bottom and right, so it shows on light and dark cells.
        graphics.fill(markerX - 2, markerY - 2, markerX + 3, markerY - 1, 0xFFFFFFFF);
        graphics.fill(markerX - 2, markerY + 2, markerX + 3, markerY + 3, 0xFF000000);
        graphics.fill(markerX - 2, markerY - 1, markerX - 1, markerY + 2, 0xFFFFFFFF);
        graphics.fill(markerX + 2, markerY - 1, markerX + 3, markerY + 2, 0xFF000000);

        int hueMarkerY = top + Math.round(this.hue * (PICKER_HEIGHT - 1));
        graphics.fill(hueLeft - 2, hueMarkerY - 1, hueLeft + HUE_WIDTH + 2, hueMarkerY + 2, 0xFFFFFFFF);
    }

    @Override
    public void onClick(MouseButtonEvent click, boolean doubled)
    {
        this.updateFromMouse(click.x(), click.y());
    }

    @Override
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY)
    {
        this.updateFromMouse(event.x(), event.y());
    }

    private void updateFromMouse(double mouseX, double mouseY)
    {
        // floor, rather than a plain cast, keeps a point just left of or above the widget
        // negative, so it fails the bounds checks below.
        int localX = (int) Math.floor(mouseX - this.getX());
        int localY = (int) Math.floor(mouseY - this.getY());

        // The square is checked before the hue strip. Points in the gap or outside both areas
        // change nothing.
        if (localX >= 0 && localX < SV_WIDTH && localY >= 0 && localY < PICKER_HEIGHT)
        {
            // Dividing by width minus one lets the last column reach exactly 1. For example,
            // localX 119 gives 119/119 = 1.0 and localX 0 gives 0.
            this.saturation = clamp(localX / (float) (SV_WIDTH - 1));
            this.value = clamp(1.0F - (localY / (float) (PICKER_HEIGHT - 1)));
            this.publish();
            return;
        }

        int hueStart = SV_WIDTH + HUE_GAP;
        if (localX >= hueStart && localX < hueStart + HUE_WIDTH && localY >= 0 && localY < PICKER_HEIGHT)
        {
            // Row 0 gives hue 0 and row 95 gives hue 1.0, which HSBtoRGB treats the same as 0, so
            // both ends are red.
            this.hue = clamp(localY / (float) (PICKER_HEIGHT - 1));
            this.publish();
        }
    }

    private void publish()
    {
        // Drops the alpha byte that HSBtoRGB sets, so callbacks receive plain RGB.
        int rgb = Color.HSBtoRGB(this.hue, this.saturation, this.value) & 0xFFFFFF;
        this.colorChanged.accept(rgb);
    }

    private static float clamp(float value)
    {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput)
    {
        // No narration for this widget.
    }
}
