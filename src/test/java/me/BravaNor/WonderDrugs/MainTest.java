/*
 * Checks the WonderDrugs plugin from outside, through StandInServer: each test enables it, adds
 * players with console lines, clicks and ticks the scheduler, then searches the text that the
 * world and players printed. The helpers build on one another in order, enable then join then
 * hold, so a test starts at the stage it needs. JUnit makes a new instance for each test, so each
 * test gets its own server, output buffer and temporary folder. run and ticks clear the buffer
 * first, so their result holds only what that call printed.
 */
package me.BravaNor.WonderDrugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.StandInServer;

/**
 * Loads the plugin by its plugin.yml as the stand-in server does, and drives it with console
 * lines and scheduler ticks, reading what the server prints.
 */
public class MainTest {

	/**
	 * Holds plugins/WonderDrugs, the plugin's data folder, so a config.yml written by configure or
	 * by the plugin sits here and is gone by the next test.
	 */
	@TempDir
	File folder;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final StandInServer server = new StandInServer(new PrintStream(printed, true));

	private void enable() throws Exception {
		// The test class loader supplies plugin.yml and the default config.yml from the test
		// classpath, so no built jar is needed.
		server.enable(getClass().getClassLoader(), new File(folder, "plugins"));
	}

	// Runs the console lines and returns what they printed.
	private String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.console(line);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	private String ticks(int count) {
		printed.reset();
		for (int i = 0; i < count; i++) {
			server.getScheduler().tick();
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	// Bob is an operator; Ann stands near him and Cid far off.
	private void join() throws Exception {
		enable();
		// Positions decide who hears of a dose: Ann is 10, 6 and 30 blocks from Bob on x, y and z
		// and must be told, while Cid is 40 off on x and must not.
		run("join Bob 0 64 0", "join Ann 10 70 -30", "join Cid 40 64 0", "op Bob");
	}

	// Bob holds the item of the pocket's slot, as many as given.
	private void hold(int slot, int amount) throws Exception {
		join();
		for (int i = 0; i < amount; i++) {
			// take empties the pocket slot it takes from, so each further item needs a new
			// /dealer; the items merge into one stack in Bob's hand because take grows a similar
			// stack.
			run("Bob /dealer", "take Bob " + slot);
		}
	}

	// Writes the plugin's config.yml before it is enabled.
	private void configure(String line) throws Exception {
		File config = new File(folder, "plugins/WonderDrugs/config.yml");
		config.getParentFile().mkdirs();
		// Written before enable so that the config the plugin reads already holds this line;
		// FileConfiguration takes any key missing from it from the default config.yml.
		Files.write(config.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private ItemStack hand() {
		return server.getPlayer("Bob").getItemInHand();
	}

	@Test
	public void enableWritesDefaultConfig() throws Exception {
		enable();
		String config = new String(Files.readAllBytes(new File(folder, "plugins/WonderDrugs/config.yml").toPath()),
				StandardCharsets.UTF_8);
		for (String key : new String[] { "CocaineTime", "WeedTime", "ShroomsTime", "LSDTime", "MDMATime" }) {
			assertTrue(config.contains(key + ": 30"), config);
		}
	}

	@Test
	public void dealerOpensPocketForOperator() throws Exception {
		join();
		String out = run("Bob /dealer");
		assertTrue(out.contains("world sound CHEST_OPEN at 0.0 64.0 0.0"), out);
		assertTrue(out.contains("Bob opens " + ChatColor.GOLD + "Bob Marley's Pocket with 27 slots"), out);
		// Slots 11 to 15 are the middle five of the second row (9 to 17) of the 27, and hold and
		// the parameterized tests take items by these numbers.
		assertTrue(out.contains("Bob slot 11 SUGAR_CANE x1 " + ChatColor.DARK_GREEN + "Weed"), out);
		assertTrue(out.contains("Bob slot 12 RED_MUSHROOM x1 " + ChatColor.DARK_RED + "Shrooms"), out);
		assertTrue(out.contains("Bob slot 13 NETHER_STAR x1 " + ChatColor.GRAY + "MDMA"), out);
		assertTrue(out.contains("Bob slot 14 INK_SACK:1 x1 " + ChatColor.RED + "LSD"), out);
		assertTrue(out.contains("Bob slot 15 SUGAR x1 " + ChatColor.GRAY + "Cocaine"), out);
	}

	@Test
	public void beastModeStrikesRingAndOpensPocket() throws Exception {
		join();
		String out = run("Bob /dealer BeastMode");
		// The eight points are every whole x, z offset with |x| + |z| = 2 around Bob at 0, 64, 0;
		// the newline after each keeps a point from matching the start of a longer number.
		for (String at : new String[] { "0.0 64.0 2.0", "-1.0 64.0 1.0", "-2.0 64.0 0.0", "-1.0 64.0 -1.0",
				"0.0 64.0 -2.0", "1.0 64.0 -1.0", "2.0 64.0 0.0", "1.0 64.0 1.0" }) {
			assertTrue(out.contains("world lightning at " + at + "\n"), out);
		}
		assertTrue(out.contains("Bob opens " + ChatColor.GOLD + "Bob Marley's Pocket with 27 slots"), out);
	}

	@Test
	public void otherArgumentIsRefused() throws Exception {
		join();
		String out = run("Bob /dealer Foo");
		// Equality after trim means this one line is all that was printed, so no sound and no
		// pocket follow the refusal.
		assertEquals("Bob message " + ChatColor.RED + "Only BeastMode :c", out.trim());
	}

	@Test
	public void consoleAndNonOperatorGetUsage() throws Exception {
		join();
		// Neither gets the pocket: the console is no player and Ann is no operator, and each sees
		// only the usage line with the label put in.
		assertEquals("CONSOLE message /dealer [BeastMode]", run("dealer").trim());
		assertEquals("Ann message /dealer [BeastMode]", run("Ann /dealer").trim());
	}

	@ParameterizedTest
	@CsvSource({
			"11, Weed, Wow!, DAMAGE_RESISTANCE 400 ticks amplifier 1; SLOW 300 ticks amplifier 0; FIRE_RESISTANCE 9600 ticks amplifier 0; CONFUSION 300 ticks amplifier 0",
			"15, Cocaine, Ouch my nose!, REGENERATION 400 ticks amplifier 1; DAMAGE_RESISTANCE 400 ticks amplifier 1; SLOW 200 ticks amplifier 0",
			"12, Shrooms, WTH!, REGENERATION 600 ticks amplifier 0; DAMAGE_RESISTANCE 600 ticks amplifier 0; CONFUSION 300 ticks amplifier 0",
			"14, LSD, Haha!, REGENERATION 400 ticks amplifier 0; DAMAGE_RESISTANCE 600 ticks amplifier 0; NIGHT_VISION 400 ticks amplifier 0; ABSORPTION 600 ticks amplifier 1; CONFUSION 300 ticks amplifier 0",
			"13, MDMA, RHAAAA!, DAMAGE_RESISTANCE 300 ticks amplifier 1; INCREASE_DAMAGE 300 ticks amplifier 2; NIGHT_VISION 400 ticks amplifier 0" })
	public void rightClickConsumesOneItem(int slot, String item, String message, String effects) throws Exception {
		// Two items, so that consuming one shows as the hand dropping to exactly 1 rather than
		// emptying.
		hold(slot, 2);
		String out = run("click Bob RIGHT_CLICK_AIR");
		assertEquals(1, hand().getAmount());
		for (String effect : effects.split("; ")) {
			// The newline after each effect makes the match exact, so an expected amplifier 1
			// cannot pass on a printed amplifier 10.
			assertTrue(out.contains("Bob effect " + effect + "\n"), out);
		}
		assertTrue(out.contains(message), out);
		assertTrue(out.contains("Ann message " + ChatColor.GOLD + "Bob" + ChatColor.AQUA + " consumed some " + ChatColor.GOLD + item), out);
		assertFalse(out.contains("Cid message"), out);
	}

	@Test
	public void cooldownRefusesUseUntilConfiguredTimeEnds() throws Exception {
		configure("WeedTime: 3");
		hold(11, 3);
		run("click Bob RIGHT_CLICK_AIR");
		// Inside the cooldown this second click must be cancelled and refused, leaving 2 of the 3
		// items.
		String out = run("click Bob RIGHT_CLICK_BLOCK");
		assertTrue(out.contains("Bob message " + ChatColor.DARK_GREEN + "I'm better off waiting a bit"), out);
		assertTrue(out.contains("Bob click cancelled"), out);
		assertEquals(2, hand().getAmount());
		// WeedTime 3 is 3 × 20 = 60 ticks: none of the first 59 ticks may bring the ready message,
		// and the 60th must.
		assertFalse(ticks(59).contains("some more"));
		assertTrue(ticks(1).contains("Bob message " + ChatColor.GOLD + "I can smoke some more"));
		out = run("click Bob RIGHT_CLICK_AIR");
		assertEquals(1, hand().getAmount());
		assertTrue(out.contains("Bob effect FIRE_RESISTANCE 9600 ticks amplifier 0"), out);
	}

	// A refused use by one player must not keep the next player's use from dosing.
	@ParameterizedTest
	@CsvSource({ "11, WeedTime", "15, CocaineTime", "12, ShroomsTime", "14, LSDTime", "13, MDMATime" })
	public void refusedUseLeavesOtherPlayersDose(int slot, String key) throws Exception {
		configure(key + ": 1");
		hold(slot, 3);
		run("op Ann", "Ann /dealer", "take Ann " + slot, "click Bob RIGHT_CLICK_AIR");
		// Trace with a 1-second cooldown: Bob's first click doses and leaves 2, these 20 ticks end
		// the wait, his next click doses, his last is refused, and Ann's first click must still
		// dose and use up her single item.
		ticks(20);
		run("click Bob RIGHT_CLICK_AIR", "click Bob RIGHT_CLICK_AIR");
		String out = run("click Ann RIGHT_CLICK_AIR");
		assertTrue(out.contains("Ann effect"), out);
		assertEquals(Material.AIR, server.getPlayer("Ann").getItemInHand().getType());
	}

	@Test
	public void leftClickDoesNothing() throws Exception {
		hold(15, 1);
		// Empty output means left clicks dose nobody, send no message and cancel nothing.
		assertEquals("", run("click Bob LEFT_CLICK_AIR", "click Bob LEFT_CLICK_BLOCK"));
		assertEquals(1, hand().getAmount());
	}

	@Test
	public void plainSugarIsNotCocaine() throws Exception {
		join();
		// Plain SUGAR with no name or other meta has Cocaine's material but must not act as it, so
		// the plugin has to check more than the type.
		server.getPlayer("Bob").setItemInHand(new ItemStack(Material.SUGAR, 5, (short) 0));
		assertFalse(run("click Bob RIGHT_CLICK_AIR").contains("effect"));
		assertEquals(5, hand().getAmount());
	}

	@Test
	public void lastItemLeavesEmptyHand() throws Exception {
		hold(15, 1);
		run("click Bob RIGHT_CLICK_AIR");
		// The last item must leave AIR, not a SUGAR stack of amount 0.
		assertEquals(Material.AIR, hand().getType());
	}
}
