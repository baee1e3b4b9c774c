// Stand-in for Minecraft: a literal or translated text with a style. A translation comes from
// assets/<namespace>/lang/en_us.json on the class path, the key itself where it has none.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Component
{
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    private final String text;
    // Null for a literal text.
    private final Object[] args;
    Style style;

    Component(String text, Object[] args, Style style)
    {
        this.text = text;
        this.args = args;
        this.style = style;
    }

    public static Component translatable(String key, Object... args)
    {
        return new Component(key, args, Style.EMPTY);
    }

    public static Component literal(String text)
    {
        return new Component(text, null, Style.EMPTY);
    }

    public String getString()
    {
        if (this.args == null)
        {
            return this.text;
        }
        // The file is chosen by the key's text before its first dot, so "mymod.ok" is looked up
        // only in assets/mymod, while Minecraft merges every namespace's file for the chosen
        // language.
        String namespace = this.text.split("\\.")[0];
        return String.format(LANGUAGES.computeIfAbsent(namespace, Component::language).getOrDefault(this.text, this.text), this.args);
    }

    public Style getStyle()
    {
        return this.style;
    }

    public MutableComponent copy()
    {
        return new MutableComponent(this.text, this.args, this.style);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> language(String namespace)
    {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json"))
        {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
