// Stand-in for Minecraft: the game client. main starts it as the game does: the mods' client
// entrypoints, then a window whose first screen shows item stacks and Mod Menu's Mods button.
package net.minecraft.client;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();
    // The GUI is 427 x 240 and the window shows it at twice that size.
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;
    private static final int SCALE = 2;

    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance()
    {
        return INSTANCE;
    }

    public void setScreenAndShow(Screen screen)
    {
        this.screen = screen;
        if (screen != null)
        {
            // Screens are initialised at a fixed 427 x 240 here. The game derives the GUI size
            // from the window size and GUI scale.
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public static void main(String[] args)
    {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class))
        {
            mod.onInitializeClient();
        }
        INSTANCE.setScreenAndShow(new StartScreen());
        SwingUtilities.invokeLater(INSTANCE::openWindow);
    }

    private void openWindow()
    {
        JPanel panel = new JPanel()
        {
            @Override
            protected void paintComponent(Graphics graphics)
            {
                Graphics2D gui = (Graphics2D) graphics.create();
                gui.scale(SCALE, SCALE);
                Point mouse = this.getMousePosition();
                Minecraft.this.screen.extractRenderState(new GuiGraphicsExtractor(gui),
                        mouse == null ? -1 : mouse.x / SCALE, mouse == null ? -1 : mouse.y / SCALE, 0.0F);
                gui.dispose();
            }
        };
        MouseAdapter mouse = new MouseAdapter()
        {
            private MouseButtonEvent last;

            @Override
            public void mousePressed(MouseEvent event)
            {
                Minecraft.this.screen.mouseClicked(this.last = toGui(event));
            }

            @Override
            public void mouseDragged(MouseEvent event)
            {
                MouseButtonEvent drag = toGui(event);
                Minecraft.this.screen.mouseDragged(drag, drag.x() - this.last.x(), drag.y() - this.last.y());
                this.last = drag;
            }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);
        panel.setFocusable(true);
        panel.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent event)
            {
                // The AWT key code is passed as it is, where the game passes GLFW key codes, for
                // example 27 rather than 256 for Escape.
                Minecraft.this.screen.keyPressed(event.getKeyCode());
            }
        });
        panel.setPreferredSize(new Dimension(WIDTH * SCALE, HEIGHT * SCALE));

        JFrame frame = new JFrame("Minecraft");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        panel.requestFocusInWindow();
        // Redrawn 20 times a second, so the rainbow modes move.
        new Timer(50, event -> panel.repaint()).start();
    }

    private static MouseButtonEvent toGui(MouseEvent event)
    {
        return new MouseButtonEvent(event.getX() / (double) SCALE, event.getY() / (double) SCALE);
    }

    private static final class StartScreen extends Screen
    {
        private StartScreen()
        {
            super(Component.literal("Minecraft"));
        }

        @Override
        protected void init()
        {
            // Mod Menu's part: the Mods button opens the config screen of the modmenu entrypoint.
            this.addRenderableWidget(Button.builder(Component.literal("Mods"), button ->
            {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class))
                {
                    this.minecraft.setScreenAndShow(api.getModConfigScreenFactory().create(this));
                }
            }).bounds(this.width / 2 - 50, 150, 100, 20).build());
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta)
        {
            super.extractRenderState(graphics, mouseX, mouseY, delta);
            int[] counts = {64, 16, 1};
            for (int i = 0; i < counts.length; i++)
            {
                int x = this.width / 2 - 28 + i * 20;
                graphics.fill(x - 1, 99, x + 17, 117, 0xFF8B8B8B);
                // A blank square stands for the item's picture.
                graphics.fill(x + 2, 102, x + 14, 114, 0xFFD0D0D0);
                graphics.itemDecorations(this.font, new ItemStack(counts[i]), x, 100);
            }
        }
    }
}
