package RenroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// RenroDor as the stand-in server enables it: plugin.yml from the classpath, a temporary plugins folder
public class RenroDorTest
{
	private static final String PERMISSIONS = "groups:\n"
			+ "  Moderator: {permissions: [al.staff, AL.Moderator, ms.tp]}\n"
			+ "users:\n"
			+ "  Steve: {group: [Moderator], permissions: [AL.SubmitTicket]}\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream systemOut = System.out;
	private Server server;

	@Before
	public void enable() throws Exception
	{
		File permissions = new File(plugins.getRoot(), "PermissionsEx/permissions.yml");
		permissions.getParentFile().mkdirs();
		Files.write(permissions.toPath(), PERMISSIONS.getBytes(StandardCharsets.UTF_8));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(plugins.getRoot());
		server.enable();
	}

	@After
	public void restore()
	{
		System.setOut(systemOut);
	}

	// what the lines typed at the console bring back, colour codes left out
	private String type(String... lines) throws Exception
	{
		out.reset();
		for (String line : lines)
			server.console(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
	}

	@Test
	public void enableCreatesTicketsFileAndBindsCommands() throws Exception
	{
		assertTrue(new File(plugins.getRoot(), "RenroDor/tickets.yml").isFile());
		assertEquals("|RenroDor Reloaded.|\n", type("/alreload"));
	}
}
