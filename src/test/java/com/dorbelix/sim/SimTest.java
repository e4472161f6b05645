/*
 * Drives the plug-in end to end through the stub Server: each test gets its own temporary plugins
 * folder and a freshly enabled Server, types console lines through run, and checks the captured
 * output and config values read via PlayerListener.plugin. Standard output goes to a buffer during
 * each test and is restored after it.
 */
package com.dorbelix.sim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimTest {
	@TempDir
	Path plugins;
	/**
	 * Held so restoreOut can reinstate the real stream after each test.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		System.setOut(new PrintStream(out, true));
		server = new Server(plugins.toFile());
	}

	@AfterEach
	void restoreOut() {
		System.setOut(stdout);
	}

	/** Types the lines into the console; returns what was printed, without colours. */
	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		// A colour code is a section sign plus one character, such as §c for RED, so this pattern
		// strips each whole code.
		return out.toString().replaceAll("\u00a7.", "");
	}

	private Object config(String path) {
		// Reads the live map, so changes made by commands show before any save; null when the path
		// is missing.
		return PlayerListener.plugin.getConfig().get(path);
	}

	@Test
	void firstJoinSeedsMoneyAndReturningJoinOnlyGreets() {
		assertEquals("[Steve] Welcome to Sim! Please choose your gender, age and class before you continue.\n", run("join Steve"));
		// A first join seeds 10000 money and registered false; the repeat join finds Steve stored
		// and just greets.
		assertEquals(10000, config("players.Steve.money"));
		assertEquals(false, config("players.Steve.registered"));
		assertEquals("[Steve] Welcome to Sim!\n", run("join Steve"));
	}

	@Test
	void setGender() {
		assertEquals("[Steve] You chose to be a female.\n", run("Steve /setgender Female"));
		assertEquals("FEMALE", config("players.Steve.gender"));
	}

	@Test
	void setAge() {
		assertEquals("[Steve] You are now 40 years old.\n", run("Steve /setage 40"));
		assertEquals(40, config("players.Steve.age"));
	}

	@Test
	void getAgeAnswersWithoutUsage() {
		assertEquals("[Steve] You haven't chosen an age. To do so, type /setage [age]!\n", run("Steve /getage"));
		assertEquals("[Steve] You are 9 years old.\n", run("Steve /setage 9", "Steve /getage").split("\n", 2)[1]);
	}

	@Test
	void getGenderAnswersWithoutUsage() {
		assertEquals("[Steve] You haven't chosen a gender. To do so, type /setgender [male/female]!\n", run("Steve /getgender"));
		assertEquals("[Steve] You are a male.\n", run("Steve /setgender male", "Steve /getgender").split("\n", 2)[1]);
	}

	@Test
	void updateStampsAConfigWithoutVersion() {
		// The join stores Steve before updatesim, which then adds the version key the config
		// lacked.
		run("join Steve", "/updatesim");
		assertEquals("0.0.00312-ALPHA", config("version"));
	}

	@Test
	void updateMigratesAnAlphaConfig() throws IOException {
		// Alex has gender and age, so he becomes registered true; Sam has only an age, so he gets
		// false and the 10000 money he lacked.
		Files.writeString(Files.createDirectories(plugins.resolve("Sim")).resolve("config.yml"),
				"version: 0.0.00311-ALPHA\nplayers:\n  Alex: {gender: MALE, age: 20, money: 5}\n  Sam: {age: 30}\n");
		run("/updatesim");
		assertEquals("0.0.00312-ALPHA", config("version"));
		assertEquals(10000, config("players.Sam.money"));
		assertEquals(true, config("players.Alex.registered"));
		assertEquals(false, config("players.Sam.registered"));
	}

	@Test
	void choicesLastPastStopAndANewLoad() throws ReflectiveOperationException {
		run("Steve /setage 20", "join Alex");
		// stop runs onDisable, which saves; the new Server reads that file, so Steve's age
		// survives and Alex gets the returning greeting.
		server.stop();
		server = new Server(plugins.toFile());
		assertEquals("[Steve] You are 20 years old.\n[Alex] Welcome to Sim!\n", run("Steve /getage", "join Alex"));
	}

	@Test
	void invalidChoicesStoreNothing() {
		assertEquals("[Steve] Please select a valid gender! (MALE or FEMALE)\n", run("Steve /setgender robot"));
		// 8 and 41 are refused while 9 and 40 pass above, so the accepted ages run 9 to 40.
		assertEquals("[Steve] Your age must be between 8 and 40 years!\n".repeat(2), run("Steve /setage 8", "Steve /setage 41"));
		assertEquals("[Steve] Please select a valid age! (must be a number)\n", run("Steve /setage old"));
		assertNull(config("players.Steve"));
	}

	@Test
	void secondChoiceIsRefused() {
		run("Steve /setgender male", "Steve /setage 20");
		assertEquals("[Steve] You have already chosen a gender!\n[Steve] You have already chosen an age! To view your age type /getage\n",
				run("Steve /setgender female", "Steve /setage 30"));
		assertEquals("MALE", config("players.Steve.gender"));
		assertEquals(20, config("players.Steve.age"));
	}

	@Test
	void wrongUseGetsTheUsage() {
		// Two ages and no gender make the executor return false, so the stub Command sends the
		// usage.
		assertEquals("[Steve] /setage [age]\n[Steve] /setgender [male/female]\n", run("Steve /setage 20 30", "Steve /setgender"));
		assertEquals("You must be a player!\n/setgender [male/female]\n", run("/setgender male"));
		assertEquals("You must be a player!\nYou are not a player!\n", run("/getage"));
	}
}
