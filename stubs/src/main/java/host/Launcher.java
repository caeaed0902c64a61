// Stand-in for the game with Fabric Loader: loads the mod from its fabric.mod.json as Fabric does, has one
// player join, and runs the lines typed on standard input as that player's commands.
package host;

import com.google.gson.*;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static final JsonObject MOD = read("fabric.mod.json");
    private static final JsonObject LANG = read("assets/" + MOD.get("id").getAsString() + "/lang/en_us.json");

    private static JsonObject read(String resource) {
        try (Reader reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Creates each class that fabric.mod.json names as an entrypoint of this kind. */
    public static <T> List<T> entrypoints(String kind, Class<T> type) throws ReflectiveOperationException {
        List<T> created = new ArrayList<>();
        // Each entry must be a plain class name, built by its no-argument constructor; Fabric
        // Loader also accepts Class::member references and objects naming an adapter, which fail
        // here. A kind missing from fabric.mod.json throws a NullPointerException here, where
        // Fabric Loader gives an empty list.
        for (JsonElement name : MOD.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return created;
    }

    /** The text as the game shows it in English, with its colour, underline, hover text and click URL beside it. */
    public static String render(class_2561 text) {
        Object[] args = Arrays.stream(text.args).map(a -> a instanceof class_2561 t ? render(t) : a).toArray();
        JsonElement pattern = LANG.get(text.key);
        String shown = pattern == null ? text.key : String.format(pattern.getAsString(), args);
        class_2583 style = text.style;
        String marks = Stream.of(style.color(), style.underline() ? "underlined" : null,
                        style.hover() instanceof class_2568.ShowText hover ? "hover: " + render(hover.value()) : null,
                        style.click() instanceof class_2558.OpenUrl click ? "click: " + click.uri() : null)
                .filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", "));
        return marks.isEmpty() ? shown : shown + " [" + marks + "]";
    }

    /** Arguments: a player's name, and the flags --dedicated, --op and --datagen. */
    public static void main(String[] argv) throws Exception {
        String name = "Player";
        boolean dedicated = false, op = false, datagen = false;
        for (String arg : argv) {
            switch (arg) {
                case "--dedicated" -> dedicated = true;
                case "--op" -> op = true;
                case "--datagen" -> datagen = true;
                default -> name = arg;
            }
        }
        for (ModInitializer main : entrypoints("main", ModInitializer.class)) {
            main.onInitialize();
        }
        if (datagen) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (DataGeneratorEntrypoint entry : entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                entry.onInitializeDataGenerator(generator);
            }
            int providers = generator.packs.stream().mapToInt(pack -> pack.providers.size()).sum();
            // No provider runs and nothing is written; the file count printed is just the provider
            // count, unlike Fabric's data generator, which runs each provider and writes its
            // output.
            System.out.println("Data generation: " + providers + " provider(s), " + providers + " file(s) generated");
            return;
        }
        if (!dedicated) {
            for (ClientModInitializer client : entrypoints("client", ClientModInitializer.class)) {
                client.onInitializeClient();
            }
        }
        FabricItemGroupEntries tab = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).invoker().modifyEntries(tab);
        System.out.println("Building blocks tab: " + tab.items.stream().map(class_7923.field_41178::method_10221).toList());
        System.out.println("Blocks: " + class_7923.field_41175.method_10235());
        System.out.println("Items: " + class_7923.field_41178.method_10235());

        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);

        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        class_3222 player = new class_3222(profile, message -> System.out.println(render(message)));
        MinecraftServer server = new MinecraftServer(new class_3324(op ? Set.of(profile) : Set.of()), dedicated);
        System.out.println(name + " joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);

        class_2168 source = new class_2168(player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
