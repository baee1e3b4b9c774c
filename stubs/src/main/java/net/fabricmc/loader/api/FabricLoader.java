// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path, creates entrypoints and
// names the config directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader
{
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance()
    {
        return INSTANCE;
    }

    /**
     * config/ under the game directory: the working directory, unless the system property gameDir
     * names another.
     */
    public Path getConfigDir()
    {
        return Path.of(System.getProperty("gameDir", "")).toAbsolutePath().resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type)
    {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods())
        {
            JsonObject keys = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
            for (JsonElement name : keys.has(key) ? keys.getAsJsonArray(key) : Collections.<JsonElement>emptyList())
            {
                try
                {
                    // Each call builds new instances, and each entry must be a plain class-name
                    // string. Fabric Loader also accepts object entries with an adapter and a
                    // value, and keeps its instances.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    public static List<JsonObject> mods()
    {
        List<JsonObject> mods = new ArrayList<>();
        try
        {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
            {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))
                {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
