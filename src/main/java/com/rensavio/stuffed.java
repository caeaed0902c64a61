/*
 * Serves as the mod entry point. Loading the class builds seven blocks with the same property
 * chain, each carrying a registry key under MOD_ID. onInitialize registers those blocks, wraps
 * each in a block-item under the same path, adds items to an item group and hooks command
 * registration. It also adds a join listener that fetches a remote version string asynchronously.
 * When that string differs from MOD_VERSION, the listener queues a translated notice on the server
 * thread. The item fields stay null until onInitialize assigns them.
 */
package com.rensavio;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class stuffed implements ModInitializer {

    /**
     * Namespace for every block and item identifier and registry key in this class.
     */
    public static final String MOD_ID = "stuffed";
    /**
     * Compared by exact string equality with the cleaned remote body, so any difference, including
     * a lower remote version, triggers the notice.
     */
    public static final String MOD_VERSION = "0.5.0";
    public static final String DISCORD_INVITE = "https://chat.example/invite";

    /**
     * Assigned only in onInitialize, from the value each registration returns.
     */
    public static class_1792 ARCTIC_FOX_ITEM, SEAL_ITEM, FIREWALL_ITEM, WOLF_ITEM, SHEEP_ITEM, CANVAS_ITEM, COW_ITEM;
    /**
     * The key's path must be kept in step by hand with the identifier this block is registered
     * under in onInitialize.
     */
    public static final class_2248 arctic_fox_BLOCK = new StuffedAnimalBlock(
            class_4970.class_2251.method_9637()
                    .method_22488()
                    .method_9626(class_2498.field_11543) // SoundType.WOOL
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "arctic_fox")))
    );
    /**
     * Every further animal repeats this pattern: a block here, plus a block registration, an item
     * registration and, if wanted, an item group entry in onInitialize.
     */
    public static final class_2248 seal_BLOCK = new StuffedAnimalBlock(
            class_4970.class_2251.method_9637()
                    .method_22488()
                    .method_9626(class_2498.field_11543)
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "seal")))
    );
    public static final class_2248 firewall_BLOCK = new StuffedAnimalBlock(
            class_4970.class_2251.method_9637()
                    .method_22488()
                    .method_9626(class_2498.field_11543)
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "firewall")))
    );
    public static final class_2248 wolf_BLOCK = new StuffedAnimalBlock(
            class_4970.class_2251.method_9637()
                    .method_22488()
                    .method_9626(class_2498.field_11543)
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "wolf")))
    );
    public static final class_2248 sheep_BLOCK = new StuffedAnimalBlock(
            class_4970.class_2251.method_9637()
                    .method_22488()
                    .method_9626(class_2498.field_11543)
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "sheep")))
    );
    public static final class_2248 cow_BLOCK = new StuffedAnimalBlock(
            class_4970.class_2251.method_9637()
                    .method_22488()
                    .method_9626(class_2498.field_11543)
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "cow")))
    );
    public static final class_2248 canvas_BLOCK = new StuffedAnimalBlock(
            class_4970.class_2251.method_9637()
                    .method_22488()
                    .method_9626(class_2498.field_11543)
                    .method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, "canvas")))
    );
    @Override
    public void onInitialize() {
        // On join, check for a newer version and tell the player (only operators on a dedicated server)
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The player is captured here and used later on the server thread.
            class_3222 player = handler.method_32311();
            HttpClient client = HttpClient.newHttpClient();
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(System.getProperty("stuffed.updateUrl", "https://updates.example/version")))
                    .GET()
                    .build();

            // sendAsync returns at once, so the join is not held up; the callback runs on an HTTP
            // client thread.
            client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenAccept(response -> {
                // Throwing here completes the future exceptionally. For example, a 404 reaches the
                // handler below as a CompletionException whose message is
                // "java.lang.IllegalStateException: HTTP 404".
                if (response.statusCode() != 200) throw new IllegalStateException("HTTP " + response.statusCode());
                // Trimming and removing every double quote lets a JSON string body such as "0.5.0"
                // in quotes with a trailing newline compare equal to MOD_VERSION.
                String remoteVersion = response.body().trim().replace("\"", "");

                System.out.println("[Stuffed Debug] Remote: [" + remoteVersion + "] vs Local: [" + MOD_VERSION + "]");

                if (!Objects.equals(remoteVersion, MOD_VERSION)) {
                    // The chat send is handed back to the server thread instead of running on the
                    // HTTP thread. Any exception from Compat.isOperator is thrown inside this
                    // task, not in the future handled by exceptionally.
                    server.execute(() -> {
                        // When method_3816 is false, every joining player gets the notice; when it
                        // is true, only players passing Compat.isOperator get it.
                        if (!server.method_3816()) {
                            player.method_7353(class_2561.method_43471("commands.stuffed.update").method_27692(class_124.field_1060), false);
                        } else {
                            if (Compat.isOperator(server, player)) {
                                player.method_7353(class_2561.method_43471("commands.stuffed.update").method_27692(class_124.field_1060), false);
                            }
                        }
                    });
                }
            }).exceptionally(throwable -> {
                System.err.println("[Stuffed] Failed to check version: " + throwable.getMessage());
                // Returning null completes the chain normally, so a failed check only logs.
                return null;
            });
        });

        // Blocks are registered first because each block-item below wraps one of these block
        // instances under the same path.
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "arctic_fox"), arctic_fox_BLOCK);
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "seal"), seal_BLOCK);
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "firewall"), firewall_BLOCK);
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "wolf"), wolf_BLOCK);
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "sheep"), sheep_BLOCK);
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "canvas"), canvas_BLOCK);
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "cow"), cow_BLOCK);

        // method_63686 sets the item's registry key to the block's path, and the return value of
        // registration fills the static field.
        ARCTIC_FOX_ITEM = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "arctic_fox"),
                new class_1747(arctic_fox_BLOCK, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197,
                                class_2960.method_60655(MOD_ID, "arctic_fox")))));

        SEAL_ITEM = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "seal"),
                new class_1747(seal_BLOCK, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197,
                                class_2960.method_60655(MOD_ID, "seal")))));

        FIREWALL_ITEM = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "firewall"),
                new class_1747(firewall_BLOCK, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197,
                                class_2960.method_60655(MOD_ID, "firewall")))));

        WOLF_ITEM = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "wolf"),
                new class_1747(wolf_BLOCK, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197,
                                class_2960.method_60655(MOD_ID, "wolf")))));

        SHEEP_ITEM = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "sheep"),
                new class_1747(sheep_BLOCK, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197,
                                class_2960.method_60655(MOD_ID, "sheep")))));

        COW_ITEM = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "cow"),
                new class_1747(cow_BLOCK, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197,
                                class_2960.method_60655(MOD_ID, "cow")))));

        CANVAS_ITEM = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "canvas"),
                new class_1747(canvas_BLOCK, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197,
                                class_2960.method_60655(MOD_ID, "canvas")))));

        // The listener reads the static item fields when the group's entries are built, so it
        // relies on the registrations above having already assigned them.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(content -> {
            content.method_45421(ARCTIC_FOX_ITEM);
            content.method_45421(SEAL_ITEM);
            content.method_45421(FIREWALL_ITEM);
            content.method_45421(WOLF_ITEM);
            content.method_45421(SHEEP_ITEM);
            content.method_45421(COW_ITEM);
        });

        // The environment argument is ignored, so all three commands are registered in every
        // environment each time the callback fires.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            IssueCommand.register(dispatcher);
            RequestCommand.register(dispatcher);
            DiscordCommand.register(dispatcher);
        });
    }
}
