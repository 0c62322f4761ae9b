/*
 * Holds the shared permission-denied text, built once from the error colour.
 */
package RenroDor.Box;

public class Messages 
{
	public static String noPerms = Colors.errorColor + "You Dont Have Permissions For That Command!";
}
