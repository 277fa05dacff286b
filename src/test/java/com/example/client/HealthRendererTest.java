/*
 * Drives the mod through the stubbed client: the config is written and the mod started once, then
 * each test feeds scripted lines to play and compares the printed chat, error and frame lines with
 * expected text. All tests share one client, world and config file, so each test uses its own
 * entity names and mode changes carry over.
 */
package com.example.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import net.minecraft.class_310;
import org.junit.jupiter.api.*;

// The mod is started once from fabric.mod.json; the tests after the first leave it in hp mode.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HealthRendererTest {
	static final Path config = class_310.method_1551().field_1697.toPath().resolve("config/health_indicator.json");

	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(config.getParent());
		// Overwrites any file left by an earlier run, so the first test starts in hp mode.
		Files.writeString(config, "{\"useHeartStyle\": false}");
		// Must follow the write, since starting loads the mod and with it the saved mode.
		class_310.method_1551().start();
	}

	static String play(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Play prints a failing line as an error: line instead of throwing, so every outcome lands
		// in the returned text.
		class_310.method_1551().play(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, UTF_8));
		return out.toString(UTF_8);
	}

	@Test
	@Order(1)
	void startLoadsTheSavedMode() throws Exception {
		assertEquals("frame: [20 at 206.3,135.0 scale 1.2 color #55FF55]\n", play("spawn cow 20", "attack cow", "frame"));
	}

	@Test
	void commandsSwitchAndSaveTheMode() throws Exception {
		assertEquals("""
				chat: §aDisplay mode set to: Hearts
				frame: [6.5 at 199.1,135.0 scale 1.6 color #FFFF55, ❤ at 208.7,149.4 scale 1.6 color #FF5555]
				""", play("spawn pig 13", "attack pig", "/healthmod hearts", "frame"));
		assertTrue(Files.readString(config).contains("\"useHeartStyle\": true"));
		// A bare /healthmod has no command on its node, so the dispatcher rejects it.
		assertEquals("""
				chat: §aDisplay mode set to: Classic HP
				frame: [13 at 203.9,135.0 scale 1.6 color #FFFF55]
				error: Unknown or incomplete command: healthmod
				""", play("/healthmod hp", "frame", "/healthmod"));
		assertTrue(Files.readString(config).contains("\"useHeartStyle\": false"));
	}

	@Test
	void onlyAnAttackedLivingEntityBecomesTheTarget() throws Exception {
		// The stand is not living and nobody is unknown, so the rat stays the target and all three
		// frames match.
		assertEquals("frame: [3 at 206.3,135.0 scale 2.4 color #FF5555]\n".repeat(3),
				play("spawn rat 3", "spawn stand", "attack rat", "frame", "attack stand", "frame", "attack nobody", "frame"));
	}

	@Test
	void overlayFollowsTheTargetsHealth() throws Exception {
		// Expects a white frame right after health rises from 4.2 to 9, no overlay once the wolf
		// reaches 0 even after it is set back to 20, and none for the fox after 7.1 seconds.
		assertEquals("""
				frame: [15 at 206.3,135.0 scale 1.2 color #55FF55]
				frame: [10 at 203.9,135.0 scale 1.6 color #FFFF55]
				frame: [5 at 207.5,135.0 scale 2.0 color #FFAA00]
				frame: [5 at 206.3,135.0 scale 2.4 color #FF5555]
				frame: [9 at 207.5,135.0 scale 2.0 color #FFFFFF]
				frame: [9 at 207.5,135.0 scale 2.0 color #FFAA00]
				frame: []
				frame: []
				frame: []
				""", play("spawn wolf 15", "attack wolf", "frame", "health wolf 10", "frame", "health wolf 5", "frame",
				"health wolf 4.2", "frame", "health wolf 9", "frame", "wait 600", "frame", "health wolf 0", "frame",
				"health wolf 20", "frame", "spawn fox 20", "attack fox", "wait 7100", "frame"));
	}
}
