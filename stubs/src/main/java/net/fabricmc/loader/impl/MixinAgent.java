// Stand-in for Fabric Loader: a java agent (-javaagent: this jar) that applies the mixin configs of
// every fabric.mod.json with the real Mixin library as classes load.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent implements ClassFileTransformer
{
    // The JDK, Mixin, ASM, Guava, Gson and this agent are never transformed.
    private static final List<String> UNTOUCHED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/asm/", "com/google/", "net/fabricmc/loader/");

    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer)
    {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException
    {
        System.setProperty("mixin.service", HostMixinService.class.getName());
        MixinBootstrap.init();
        for (var mod : FabricLoader.mods())
        {
            for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : List.<JsonElement>of())
            {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Nothing applies before the DEFAULT phase, and only Mixin itself may move there.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent(((HostMixinService) MixinService.getService()).createTransformer()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes)
    {
        if (loader == null || className == null || UNTOUCHED.stream().anyMatch(className::startsWith))
        {
            return null;
        }
        try
        {
            String name = className.replace('/', '.');
            return this.transformer.transformClassBytes(name, name, bytes);
        }
        catch (Throwable e)
        {
            // The JVM would drop the error and load the class without its mixins; empty bytes make
            // the load itself fail instead.
            System.err.println("Mixin could not transform " + className);
            e.printStackTrace();
            return new byte[0];
        }
    }
}
