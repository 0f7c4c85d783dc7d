/*
 * Reads values from command-line arguments of the form tag=value and keeps a static, process-wide
 * list of option descriptions for printing usage. The lookups scan the argument array each time
 * they are called, and each flavour either falls back to a default or throws when the tag is
 * absent.
 */
package jc.lib.java;

import java.io.PrintStream;
import java.util.LinkedList;

import jc.lib.container.Pair;

public class JcArgProcessor {
	/**
	 * The list is shared by all callers. Duplicates are kept, and the order of insertion is the
	 * order in which options are printed.
	 */
	private static final LinkedList<Pair<String, String>> _items = new LinkedList<Pair<String, String>>();

	public static void addOption(String pTag, String pDescription) {
		final Pair<String, String> p = new Pair<>(pTag, pDescription);
		JcArgProcessor._items.add(p);
	}

	public static void printOptions(String pCommand) {
		printOptions(pCommand, System.out);
	}

	public static void printOptions(String pCommand, PrintStream pWriteTo) {
		final StringBuilder sb = new StringBuilder();
		sb.append(pCommand);
		// With command "app" and tags a and b, the first line reads "app[a] [b] ". No space is
		// added after the command.
		for (final Pair<String, String> p : JcArgProcessor._items)
			sb.append("[").append(p.FIRST).append("] ");
		sb.append("\n");
		for (final Pair<String, String> p : JcArgProcessor._items) {
			sb.append("\t").append(p.FIRST).append("\t").append(p.SECOND).append("\n");
		}
		pWriteTo.print(sb.toString() + "\n");
	}

	public static String getValue(String[] pArgs, String pTag, String pDefault) {
		// A null or empty tag gives null, not pDefault.
		if (pTag == null || pTag.isEmpty())
			return null;
		final String check = pTag + "=";
		// The first argument that starts with "tag=" wins. With tag "-n", the argument "-n=5"
		// yields "5", and "-n=" yields an empty string.
		for (final String arg : pArgs) {
			if (arg.startsWith(check)) {
				final String content = arg.substring(check.length());
				return content;
			}
		}
		return pDefault;
	}

	public static String getValue(String[] pArgs, String pTag) {
		final String ret = JcArgProcessor.getValue(pArgs, pTag, null);
		// This also throws when pTag is null or empty, because the lookup above then returns null.
		if (ret == null)
			throw new IllegalArgumentException("String " + pTag + " could not be found in parameters!");
		return ret;
	}

	public static int getValueInt(String[] pArgs, String pTag) throws IllegalArgumentException {
		final String val = JcArgProcessor.getValue(pArgs, pTag);
		if (val == null)
			throw new IllegalArgumentException("String " + pTag + " could not be found in parameters!");
		// A value that is not an integer makes parseInt throw NumberFormatException.
		return Integer.parseInt(val);
	}

	public static int getValueInt(String[] pArgs, String pTag, int pDefault) {
		final String val = JcArgProcessor.getValue(pArgs, pTag, null);
		if (val == null)
			return pDefault;
		return Integer.parseInt(val);
	}

	public static boolean contains(String[] pArgs, String pString) {
		for (final String arg : pArgs) {
			// This is a substring match, so "-v" also matches "-verbose"; containsFull below
			// requires an exact match.
			if (arg.contains(pString))
				return true;
		}
		return false;
	}

	public static boolean containsFull(String[] pArgs, String pString) {
		for (final String arg : pArgs) {
			if (arg.equals(pString))
				return true;
		}
		return false;
	}

	public static boolean getValueBoolean(String[] pArgs, String pTag, boolean pDefault) {
		final String val = JcArgProcessor.getValue(pArgs, pTag, null);
		if (val == null)
			return pDefault;
		// Only "true", in any letter case, gives true. Any other value present gives false, not
		// pDefault.
		final boolean ret = Boolean.parseBoolean(val);
		return ret;
	}
}
