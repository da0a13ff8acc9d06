// Stand-in for Minecraft's client with Fabric Loader, Fabric API and Mod Menu: a line of input a frame.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public final class StandInMinecraft {
    private static final Gson GSON = new Gson();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final class_310 client = class_310.method_1551();
    private final List<ModMenuApi> modMenus;
    private class_437 screen;

    private record ModJson(String id, Map<String, List<String>> entrypoints) {}

    public StandInMinecraft() throws Exception {
        ModJson mod = GSON.fromJson(resource("fabric.mod.json"), ModJson.class);
        class_2561.TRANSLATIONS.putAll(GSON.fromJson(resource("assets/" + mod.id() + "/lang/en_us.json"), new TypeToken<Map<String, String>>() {}.getType()));
        for (ModInitializer initializer : entrypoints(mod, "main", ModInitializer.class)) initializer.onInitialize();
        for (ClientModInitializer initializer : entrypoints(mod, "client", ClientModInitializer.class)) initializer.onInitializeClient();
        modMenus = entrypoints(mod, "modmenu", ModMenuApi.class);
        // Commands register once here, with null registry access, whereas Fabric API fires this on
        // each world join with a real one.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null));
    }

    private static Reader resource(String name) { return new InputStreamReader(StandInMinecraft.class.getResourceAsStream("/" + name)); }

    private static <T> List<T> entrypoints(ModJson mod, String key, Class<T> type) throws ReflectiveOperationException {
        List<T> instances = new ArrayList<>();
        // Only class names with a public no-argument constructor work here, whereas Fabric's
        // default adapter also accepts static fields and methods.
        for (String name : mod.entrypoints().getOrDefault(key, List.of())) instances.add(type.cast(Class.forName(name).getConstructor().newInstance()));
        return instances;
    }

    public void type(String line) {
        class_304 keyBinding = KeyBindingHelper.KEY_BINDINGS.get(line);
        try {
            if (screen != null) screen = screen.type(line);
            else if (line.startsWith("/")) dispatcher.execute(line.substring(1), null);
            else if (line.equals("F1")) client.field_1690.field_1842 = !client.field_1690.field_1842;
            else if (line.equals("config")) screen = modMenus.get(0).getModConfigScreenFactory().create(null);
            else if (keyBinding != null) keyBinding.press();
        } catch (RuntimeException exception) {
            client.field_1724.method_7353(class_2561.method_43470(exception.getMessage()), false);
        }
        // One tick and one frame follow each typed line, whereas the real client ticks on a clock.
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(new class_332(), 0));
    }

    public static void main(String[] args) throws Exception {
        StandInMinecraft game = new StandInMinecraft();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) game.type(line);
    }
}
