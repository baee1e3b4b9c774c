// Stand-in for Fabric Loader: the entrypoint type of the `client` key.
package net.fabricmc.api;

public interface ClientModInitializer
{
    void onInitializeClient();
}
