/*
 * Loads the mod's main entrypoints once, fires command registration into one shared dispatcher,
 * and queues each line printed with println(String), then checks the mod as player Alex sees it.
 * Commands run as Alex, and the replies are rendered to English through Launcher.render. The join
 * tests fire the join event against a local HTTP server whose body is the served field, and read
 * the log queue to learn when the update check has answered.
 */
package com.rensavio;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sun.net.httpserver.HttpServer;
import host.Launcher;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Runs the mod as its host joins it, through the stand-ins' registries, events and dispatcher. */
class StuffedTest {
    /** Every line printed to System.out or System.err. */
    static final BlockingQueue<String> log = new LinkedBlockingQueue<>();
    /**
     * Filled once in load and shared by every test.
     */
    static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    static final GameProfile alex = new GameProfile(UUID.randomUUID(), "Alex");
    /**
     * served is read on each request, so changing it between joins changes the update check's
     * answer; answer keeps the log line that join stopped at.
     */
    static String served, answer;

    @BeforeAll
    static void load() throws Exception {
        // Redirected before any entrypoint runs, so lines printed during initialization are queued
        // too.
        System.setOut(recording(System.out));
        System.setErr(recording(System.err));
        for (ModInitializer main : Launcher.entrypoints("main", ModInitializer.class)) {
            main.onInitialize();
        }
        // Fired after the main entrypoints, because the invoker calls only the listeners
        // registered by then.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    static PrintStream recording(PrintStream to) {
        // Only println(String) is overridden; print and the other println overloads are not
        // queued.
        return new PrintStream(to, true) {
            @Override
            public void println(String line) {
                log.add(line);
                super.println(line);
            }
        };
    }

    static List<String> run(String line) throws CommandSyntaxException {
        List<class_2561> got = new ArrayList<>();
        // Messages sent to Alex land in got; the command must also return 1.
        assertEquals(1, dispatcher.execute(line, new class_2168(new class_3222(alex, got::add))));
        return got.stream().map(Launcher::render).toList();
    }

    @Test
    void everyEntrypointLoadsAndTheSevenAnimalsAreRegistered() throws Exception {
        Launcher.entrypoints("client", ClientModInitializer.class).get(0).onInitializeClient();
        FabricDataGenerator generator = new FabricDataGenerator();
        Launcher.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).get(0).onInitializeDataGenerator(generator);
        assertEquals(1, generator.packs.size());
        assertEquals(List.of(), generator.packs.get(0).providers);

        // Both registries keep registration order: blocks end with canvas then cow, items with cow
        // then canvas.
        String ids = "[stuffed:arctic_fox, stuffed:seal, stuffed:firewall, stuffed:wolf, stuffed:sheep, stuffed:";
        assertEquals(ids + "canvas, stuffed:cow]", class_7923.field_41175.method_10235().toString());
        assertEquals(ids + "cow, stuffed:canvas]", class_7923.field_41178.method_10235().toString());

        FabricItemGroupEntries tab = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).invoker().modifyEntries(tab);
        assertEquals(List.of(stuffed.ARCTIC_FOX_ITEM, stuffed.SEAL_ITEM, stuffed.FIREWALL_ITEM, stuffed.WOLF_ITEM,
                stuffed.SHEEP_ITEM, stuffed.COW_ITEM), tab.items);
    }

    @Test
    void discordSendsTheStyledInviteAndNamesTheOtherCommands() throws Exception {
        assertEquals(List.of(
                "Join our Discord server [aqua, underlined, hover: Click to open the Discord invite, click: https://chat.example/invite]",
                "Have an idea or found a bug? Use /suggest or /report."), run("discord"));
        assertThrows(IllegalArgumentException.class, () -> Compat.openUrl("not a url"));
    }

    @ParameterizedTest
    @CsvSource({"issue, Issue", "request, Request"})
    void issueAndRequestLogTheTextAndAnswerTheSender(String command, String kind) throws Exception {
        log.clear();
        assertEquals(List.of("Thanks, your " + command + " has been sent."), run(command + " the seal has no sound"));
        assertTrue(log.contains("[Stuffed] " + kind + " from Alex: the seal has no sound"), log::toString);

        log.clear();
        // With no text, find stops at the literal node, whose command is null because only the
        // text argument executes, so execute throws.
        assertThrows(CommandSyntaxException.class, () -> run(command));
        assertTrue(log.isEmpty(), log::toString);
    }

    /** Has Alex join; returns the notice Alex got, rendered, or null once the update check answered without one. */
    static String join(boolean dedicated, boolean op) throws InterruptedException {
        // Thread-safe, since the notice may come from the update check's thread.
        BlockingQueue<class_2561> got = new LinkedBlockingQueue<>();
        log.clear();
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(new class_3222(alex, got::add)), null,
                new MinecraftServer(new class_3324(op ? Set.of(alex) : Set.of()), dedicated));
        // Skips unrelated lines, waiting up to ten seconds for each, until the check's debug line
        // or failure line.
        do {
            answer = log.poll(10, TimeUnit.SECONDS);
            assertNotNull(answer, "the update check never answered");
        } while (!answer.startsWith("[Stuffed Debug]") && !answer.startsWith("[Stuffed] Failed to check version"));
        // The notice follows the debug line on the same thread, so a short bounded wait sees it.
        class_2561 notice = got.poll(answer.startsWith("[Stuffed Debug]") ? 500 : 0, TimeUnit.MILLISECONDS);
        return notice == null ? null : Launcher.render(notice);
    }

    @Test
    void joinNotifiesOfAnotherVersionOnlyWhereTheServerAllows() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/version", exchange -> {
            byte[] body = served.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("stuffed.updateUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/version");
        String notice = "A newer version of Stuffed is out! [green]";
        try {
            // 0.6.0 should notify in singleplayer and for an operator on a dedicated server, but
            // not for a non-operator there.
            served = "0.6.0";
            assertEquals(notice, join(false, false));
            assertEquals(notice, join(true, true));
            assertNull(join(true, false));
            // Quotes and a trailing newline around 0.5.0 are expected to be ignored, so no notice
            // follows.
            served = "\"0.5.0\"\n";
            assertNull(join(false, false));
        } finally {
            http.stop(0);
        }
        // With the server stopped the request fails, so join ends on the failure line and returns
        // null.
        assertNull(join(false, false));
        assertTrue(answer.startsWith("[Stuffed] Failed to check version"), answer);
    }
}
