// Stand-in for Mod Menu: the entrypoint type of the `modmenu` key.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi
{
    default ConfigScreenFactory<?> getModConfigScreenFactory()
    {
        return parent -> null;
    }
}
