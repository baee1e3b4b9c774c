/*
 * Loads the saved colour settings once, when the client mod starts.
 */
package jp.cyrezo.client;

import jp.cyrezo.client.config.CyreZoConfig;

import net.fabricmc.api.ClientModInitializer;

public final class CyreZoClient implements ClientModInitializer
{
    @Override
    public void onInitializeClient()
    {
        CyreZoConfig.load();
    }
}
