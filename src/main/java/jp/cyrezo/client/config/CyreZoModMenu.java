/*
 * Registers the settings screen with Mod Menu, building it with the parent screen.
 */
package jp.cyrezo.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class CyreZoModMenu implements ModMenuApi
{
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory()
    {
        return CyreZoScreen::new;
    }
}
