/*
 * Each test writes a permissions.yml into a new temporary plugins folder, sends System.out into a
 * buffer, and then builds and enables a Server over that folder, so player messages and console
 * replies all land in the buffer. Tests drive the plug-in with console lines through type, advance
 * its repeating tasks through tick, read replies through said, and read saved files through
 * onDisk. said empties the buffer on each call, so each assertion sees only the output since the
 * previous type or tick.
 */
package RenroDor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import RenroDor.EventListeners.SignListeners;

// RenroDor as the stand-in server enables it: plugin.yml from the classpath, a temporary plugins folder
public class RenroDorTest
{
	/**
	 * Flow-style YAML: Steve has Moderator plus AL.SubmitTicket, Alex has Helper (no ms.tp), Ann
	 * has only AL.Admin, and Bob is absent, so every permission check on him fails.
	 */
	private static final String PERMISSIONS = "groups:\n"
			+ "  Moderator: {permissions: [al.staff, AL.Moderator, ms.tp]}\n"
			+ "  Helper: {permissions: [al.staff, AL.Moderator]}\n"
			+ "  Builder: {permissions: [build]}\n"
			+ "users:\n"
			+ "  Steve: {group: [Moderator], permissions: [AL.SubmitTicket]}\n"
			+ "  Alex: {group: [Helper]}\n"
			+ "  Ann: {permissions: [AL.Admin]}\n";
	/**
	 * Matched with contains, since replies to a player carry a "[name] " prefix.
	 */
	private static final String NO_PERMS = "You Dont Have Permissions For That Command!";

	/**
	 * JUnit makes a new folder before each test and deletes it afterwards, so tickets.yml and
	 * permissions.yml never carry over between tests.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Collects everything printed while a test runs, because CommandSender and Player print to
	 * System.out.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Saved before enable replaces System.out, so restore can put it back.
	 */
	private final PrintStream systemOut = System.out;
	private Server server;

	@Before
	public void enable() throws Exception
	{
		File permissions = new File(plugins.getRoot(), "PermissionsEx/permissions.yml");
		permissions.getParentFile().mkdirs();
		// Written before the Server is built, because its constructor loads permissions.yml
		// straight away.
		Files.write(permissions.toPath(), PERMISSIONS.getBytes(StandardCharsets.UTF_8));
		// UTF-8 to match the decoding in said.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(plugins.getRoot());
		server.enable();
	}

	@After
	public void restore()
	{
		System.setOut(systemOut);
	}

	// what the lines typed at the console bring back
	private String type(String... lines) throws Exception
	{
		// A line starting with / runs as the console; a line starting with a player's name runs as
		// that player.
		for (String line : lines)
			server.console(line);
		return said();
	}

	private String tick(int ticks)
	{
		// Each call advances the scheduler one step, and any repeating task that falls due runs
		// inside this loop.
		for (int i = 0; i < ticks; i++)
			server.tick();
		return said();
	}

	// what was printed since the last call, colour codes left out
	private String said()
	{
		String said = new String(out.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
		// Reset so that the next call returns only newer output.
		out.reset();
		return said;
	}

	private YamlConfiguration onDisk(String file) throws Exception
	{
		YamlConfiguration yaml = new YamlConfiguration();
		// Reads the file again from disk, so the test sees what was saved rather than what the
		// plug-in holds in memory.
		yaml.load(new File(plugins.getRoot(), file));
		return yaml;
	}

	@Test
	public void enableCreatesTicketsFileAndBindsCommands() throws Exception
	{
		// The file must exist right after enable, before any ticket is made.
		assertTrue(new File(plugins.getRoot(), "RenroDor/tickets.yml").isFile());
		// Exact equality proves /alreload is bound: an unbound label would print the
		// unknown-command reply instead.
		assertEquals("|RenroDor Reloaded.|\n", type("/alreload"));
	}

	@Test
	public void ticketSavesEachTicketWhereThePlayerStood() throws Exception
	{
		// Steve joins at (1, 2, 3), Alex at the default (0, 0, 0), and Bob with no permissions;
		// Steve and Alex must be told of each ticket, and Bob must not.
		String said = type("join Steve 1 2 3", "join Alex", "join Bob", "Steve /ticket help me", "Steve /ticket again");
		assertTrue(said, said.contains("[Steve] Ticket Looks Like: Steve") && said.contains("[Alex] help me") && !said.contains("[Bob]"));
		YamlConfiguration tickets = onDisk("RenroDor/tickets.yml");
		assertEquals("Steve", tickets.getString("tickets.id.1.name"));
		assertEquals("help me", tickets.getString("tickets.id.1.message"));
		// YAML reads the saved coordinates back as Double, so they compare as 1.0, 2.0 and 3.0.
		assertEquals(Arrays.asList(1.0, 2.0, 3.0), Arrays.asList(tickets.get("tickets.id.1.location.X"), tickets.get("tickets.id.1.location.Y"), tickets.get("tickets.id.1.location.Z")));
		assertEquals("again", tickets.getString("tickets.id.2.message"));
		// With two tickets and ids counted from 1, lastID ends at 2.
		assertEquals(2, tickets.getInt("settings.lastID"));
	}

	@Test
	public void ticketRefusesWithoutPermissionOrMessage() throws Exception
	{
		// Bob has no permissions, and the refusal must also leave no ticket section on disk.
		assertTrue(type("join Bob", "Bob /ticket help").contains(NO_PERMS));
		assertNull(onDisk("RenroDor/tickets.yml").get("tickets"));
		// Steve has permission, so an empty /ticket gets the usage text rather than the refusal.
		assertTrue(type("join Steve", "Steve /ticket").contains("Proper Use: /ticket <ticket>"));
	}

	@Test
	public void alreloadReadsTicketsAgain() throws Exception
	{
		// lastID 41 is put on disk behind the plug-in's back; the next ticket can be numbered 42
		// only if /alreload read the file again.
		Files.write(new File(plugins.getRoot(), "RenroDor/tickets.yml").toPath(), "settings: {lastID: 41}\n".getBytes(StandardCharsets.UTF_8));
		type("/alreload", "join Steve", "Steve /ticket hi");
		assertEquals("Steve", onDisk("RenroDor/tickets.yml").getString("tickets.id.42.name"));
		assertTrue(type("join Bob", "Bob /alreload").contains(NO_PERMS));
	}

	@Test
	public void unreadableTicketsFileIsNeverWrittenOver() throws Exception
	{
		// Disabled first, so the save on disable happens before the broken file is written and
		// cannot replace it.
		server.disable();
		File file = new File(plugins.getRoot(), "RenroDor/tickets.yml");
		// The braces do not balance, so this is not valid YAML.
		byte[] unreadable = "tickets: {id: {1: {name: Steve}\n".getBytes(StandardCharsets.UTF_8);
		Files.write(file.toPath(), unreadable);
		// A new Server over the same folder enables a new plug-in instance, and that instance must
		// read this file.
		server = new Server(plugins.getRoot());
		server.enable();
		assertTrue(type("join Steve", "Steve /ticket hi").contains("[Steve] Your Ticket Could Not Be Saved!"));
		assertTrue(type("/alreload").contains("tickets.yml Could Not Be Read."));
		server.disable();
		// Byte-for-byte equality shows that the failed save, /alreload and disabling all left the
		// unreadable file in place.
		assertArrayEquals(unreadable, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void staffListsStaffGroupsAndTheirMembersOnline() throws Exception
	{
		// Builder has no al.staff, so it must be left out of the list.
		String groups = "Available Staff Groups: Moderator, Helper.";
		assertTrue(type("join Steve", "join Bob", "Steve /staff").contains(groups));
		String said = type("Steve /staff Moderator");
		assertTrue(said, said.contains("Current Moderators Online: (1/2)") && said.contains("Moderators: Steve."));
		said = type("Steve /staff Builder");
		// A group outside the staff groups gets an error, followed by the list again.
		assertTrue(said, said.contains("Group Builder Doesn't Exist.") && said.contains(groups));
	}

	@Test
	public void setrankAddsPermissionThroughPermissionsEx() throws Exception
	{
		// Ann holds AL.Admin; the lowercase rank moderator must come out as the permission
		// AL.Moderator under users.Bob.
		type("join Ann", "join Bob", "Ann /setrank Bob moderator");
		assertEquals(Arrays.asList("AL.Moderator"), onDisk("PermissionsEx/permissions.yml").get("users.Bob.permissions"));
		// Player.hasPermission asks the same PermissionManager that wrote the file, so the new
		// permission counts at once, with no reload.
		assertTrue(Bukkit.getPlayer("Bob").hasPermission("AL.Moderator"));
		// Repeating the same promotion must be refused rather than adding a duplicate entry.
		assertTrue(type("Ann /setrank Bob moderator").contains("Bob Already Has These Permissions"));
		assertTrue(type("Ann /setrank Bob admin").contains("You Promoted Bob To Admin!"));
		assertTrue(Bukkit.getPlayer("Bob").hasPermission("AL.Admin"));
		assertTrue(type("Ann /setrank Bob admin").contains("Bob Already Has These Permissions"));
	}

	@Test
	public void setrankRefusesOfflinePlayerAndMissingRank() throws Exception
	{
		// Bob never joined, so he is offline.
		assertTrue(type("join Ann", "Ann /setrank Bob admin").contains("Player Not Online."));
		assertTrue(type("Ann /setrank Ann").contains("Proper Use"));
	}

	@Test
	public void assistTeleportsStaffToThePlayer() throws Exception
	{
		// Steve starts at the origin, so reaching Bob's coordinates shows that the teleport
		// happened.
		String said = type("join Steve", "join Bob 10 20 30", "Steve /assist Bob");
		Location at = Bukkit.getPlayer("Steve").getLocation();
		assertEquals(Arrays.asList(10.0, 20.0, 30.0), Arrays.asList(at.getX(), at.getY(), at.getZ()));
		assertTrue(said, said.contains("[Steve] You Teleported To Assist: Bob.") && said.contains("[Bob] Steve Telported To Assist You."));
	}

	@Test
	public void assistRefusesWithoutStaffOrTeleportPermissionOrTarget() throws Exception
	{
		type("join Steve", "join Alex", "join Bob");
		// Alex is staff but lacks ms.tp, and Bob lacks both; each gets the refusal as a player
		// message.
		assertTrue(type("Alex /assist Bob").contains("[Alex] " + NO_PERMS));
		assertTrue(type("Bob /assist Steve").contains("[Bob] " + NO_PERMS));
		assertTrue(type("Steve /assist Nobody").contains("Target Player Not Online!"));
	}

	@Test
	public void tkickWarnsThenKicks() throws Exception
	{
		// Sixty ticks, three seconds at twenty ticks a second, leave room for two warnings one
		// second apart and then the kick.
		type("join Steve", "join Bob", "Steve /tkick Bob 2 griefing");
		String said = tick(60);
		// The two warnings must come next to each other, counting down.
		assertTrue(said, said.contains("[Bob] You Will Be Kicked In: 2 Seconds\n[Bob] You Will Be Kicked In: 1 Seconds\n"));
		assertTrue(said, said.contains("Bob was kicked: Kicked By: Steve For Reason: griefing"));
		// kickPlayer removes Bob from the online list, so getPlayer finds nobody.
		assertNull(Bukkit.getPlayer("Bob"));
	}

	@Test
	public void tkickRefusesOfflineTargetAndMissingCountdown() throws Exception
	{
		String said = type("join Steve", "Steve /tkick Bob 5");
		assertTrue(said, said.contains("Player Bob Is Not Online") && said.contains("Proper Use"));
		assertTrue(type("Steve /tkick Steve").contains("Proper Use"));
	}

	@Test
	public void disableSavesTicketsAndCancelsKicks() throws Exception
	{
		// Leaves one ticket and a pending one-second kick in place when the server goes down.
		type("join Steve", "join Bob", "Steve /ticket lost", "Steve /tkick Bob 1");
		// Deleting the file proves that the ticket found afterwards was written while disabling.
		assertTrue(new File(plugins.getRoot(), "RenroDor/tickets.yml").delete());
		server.disable();
		assertEquals("lost", onDisk("RenroDor/tickets.yml").getString("tickets.id.1.message"));
		// Server.disable only calls onDisable, so the kick stays away only if the plug-in cancels
		// its own task.
		assertFalse(tick(100).contains("kicked"));
		assertNotNull(Bukkit.getPlayer("Bob"));
	}

	@Test
	public void blockPlaceReachesSignListenersByItsAnnotation() throws Exception
	{
		// PluginManager invokes only public methods that carry @EventHandler, so the annotation is
		// what routes the event.
		assertTrue(SignListeners.class.getMethod("scanArea", BlockPlaceEvent.class).isAnnotationPresent(EventHandler.class));
		// Placing a block with Steve online must print nothing.
		assertEquals("", type("join Steve", "place Steve"));
	}
}
