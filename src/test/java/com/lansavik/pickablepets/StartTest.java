/*
 * Starts the game twice as child processes of this JVM, in a temporary folder, to check the mod's
 * startup. On the first start, every expected registration line must be printed and a config
 * written with each option's default value and the first line of its comment. With the altar
 * turned off in that config, the second start must register the pet item and nothing
 * altar-related.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.pickablepets.config.PPConfig;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    static String start(Path gameFolder) throws Exception {
        // The child reuses this JVM's executable, arguments and classpath, with Host as the main
        // class, and its stderr is merged into the output.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.neoforged.fml.loading.Host"));
        Process process = new ProcessBuilder(command).directory(gameFolder.toFile()).redirectErrorStream(true).start();
        // All output is read before waiting, so the child cannot stall on a full pipe. A non-zero
        // exit shows that output in the failure.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    @Test
    void firstStartWritesConfigAndRegistersAllSecondReadsIt(@TempDir Path gameFolder) throws Exception {
        String output = start(gameFolder);
        for (String line : List.of("item pickablepets:pet", "block pickablepets:altar", "item pickablepets:altar",
                "block_entity_type pickablepets:altar", "menu pickablepets:revive_altar", "data_component_type pickablepets:pet_custom_data",
                "packet s2c pickablepets:chat", "packet s2c pickablepets:altar_update", "packet c2s pickablepets:altar_request",
                "packet c2s pickablepets:revive", "key key.pickup G", "screen pickablepets:revive_altar", "config screen factory",
                "item renderer pickablepets:pet", "block entity renderer pickablepets:altar")) {
            // Each entry must appear as a whole line.
            assertTrue(output.contains(line + "\n"), line + " in\n" + output);
        }
        Path config = gameFolder.resolve("config/pickablepets.json5");
        String json = Files.readString(config);
        for (Field option : PPConfig.class.getFields()) {
            Object value = option.get(new PPConfig());
            // Each default from a new PPConfig must appear as "Name": value, with string values
            // quoted.
            assertTrue(json.contains("\"" + option.getName() + "\": " + (value instanceof String ? "\"" + value + "\"" : value)), option.getName());
            assertTrue(json.contains(option.getAnnotation(Comment.class).value().split("\n")[0]), option.getName());
        }
        Files.writeString(config, json.replace("\"ReviveAltar\": true", "\"ReviveAltar\": false"));
        output = start(gameFolder);
        assertTrue(output.contains("item pickablepets:pet\n"), output);
        // (?s) lets the pattern match across lines, so any altar block, menu or ball mention
        // anywhere in the output fails the test.
        assertFalse(output.matches("(?s).*(:altar\\s|revive_altar|altar_ball).*"), output);
    }
}
