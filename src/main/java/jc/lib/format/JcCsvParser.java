/*
 * Reads a whole CSV text from a stream and lets callers get cells by line and column name. The
 * constructor loads all the text and guesses the quote and separator characters from it. It then
 * splits the text into lines, keeping line breaks inside quotes, and maps the upper-cased header
 * names to column positions. Typed getters run through getString, which splits a line on demand
 * and caches the last split. Cells found in the no-value list map to MIN_VALUE, NaN, false or
 * null. Static convert methods go the other way and join values into one CSV line.
 */
package jc.lib.format;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import jc.lib.io.JcFile;

public class JcCsvParser implements Iterable<String> {

	public static final String[]	POSSIBLE_LINE_BREAKS			= { "\r\n", "\r", "\n" };
	public static final String		CONVERT_LINE_BREAK_INTO		= "\n";
	public static final String		SAVE_LINE_BREAK				= "\r\n";
	public static final char[]		POSSIBLE_SEPARATORS			= { ',', ';', '\t' };
	public static final char[]		POSSIBLE_QUOTES				= { '"', '\'' };
	public static boolean			TRIM_SPACES						= true;

	/**
	 * Maps each upper-cased header name to its zero-based column position. It is filled once by
	 * readHeader.
	 */
	private final TreeMap<String, Integer> mIndexTable = new TreeMap<>();
	/**
	 * Cell values treated as empty. The constructor adds "", so empty cells count as having no
	 * value.
	 */
	private final LinkedList<String>		mNoValChars	= new LinkedList<>();
	/** Split data */
	private final String[]					mLines;
	private final String					mText;
	private final char					mQuoteChar;
	private final char					mSeparatorChar;
	/** Split line cache data */
	private String							mCurrentLine	= null;
	private String[]						mCurrentSplit;

	private final InputStream			mInputStream;



	public JcCsvParser(InputStream pInputStream) throws IOException {
		mInputStream = pInputStream;
		// Order matters here. The quote and separator must be known before readLines and
		// readHeader use them.
		mText = readText(pInputStream);
		mQuoteChar = getQuoteChar(mText);
		mSeparatorChar = getSeparatorChar(mText);
		mLines = readLines(mText, mQuoteChar);

		// An empty text gives zero lines, which is rejected here.
		if (mLines.length < 1) throw new IllegalStateException("File does not contain a header!");

		final String headerLine = mLines[ 0 ];
		readHeader(headerLine);
		addNoValCharacter("");
	}

	public JcCsvParser(File pFile) throws IOException {
		this(new FileInputStream(pFile));
	}

	public JcCsvParser(String pFileName) throws IOException {
		this(new FileInputStream(pFileName));
	}

	/**
	 * Closes the source stream. Its text is already fully loaded, so parsing still works
	 * afterwards, and close errors are ignored.
	 */
	public void close() {
		try {
			mInputStream.close();
		} catch (final IOException e) {
		}
	}

	/**
	 * The count includes the header line, while the iterator skips it.
	 */
	public int getCount() {
		return mLines.length;
	}

	/**
	 * Column names match without regard to case. An exact name is tried first, then the first
	 * header in sorted order that starts with the given name. An unknown column, or a line with
	 * too few cells, logs to stderr and returns null.
	 */
	public String getString(String pLine, String pColumnName) {
		if (mCurrentLine != pLine) {
			mCurrentLine = pLine;
			mCurrentSplit = split(mCurrentLine);
		}

		final String tmpColName = pColumnName.toUpperCase();
		Integer columnIndex = mIndexTable.get(tmpColName);
		if (columnIndex == null) {
			columnIndex = findColumnExt(tmpColName);
			if (columnIndex == null) {
				System.err.println("Unknown column <" + tmpColName + ">");
				return null;
			}
		}
		final int colIndex = columnIndex.intValue();

		if (colIndex < 0 || mCurrentSplit.length <= colIndex) {
			System.err.println("bad index: " + colIndex + " in line " + pLine);
			return null;
		}
		final String ret = mCurrentSplit[ colIndex ];
		return ret;
	}

	/**
	 * pLineIndex 0 is the header line.
	 */
	public String getString(int pLineIndex, String pColumn) {
		final String line = mLines[ pLineIndex ];
		return getString(line, pColumn);
	}

	public float getByte(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Byte.MIN_VALUE;
		return Byte.parseByte(x);
	}

	public short getShort(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Short.MIN_VALUE;
		return Short.parseShort(x);
	}

	/**
	 * A null from getString is not in the no-value list, so parseInt throws NumberFormatException.
	 */
	public int getInt(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Integer.MIN_VALUE;
		return Integer.parseInt(x);
	}

	public long getLong(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Long.MIN_VALUE;
		return Long.parseLong(x);
	}

	public float getFloat(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Float.NaN;
		return Float.parseFloat(x);
	}

	public double getDouble(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Double.NaN;
		return Double.parseDouble(x);
	}

	/**
	 * "1" counts as true, and otherwise only "true" in any case is true. Empty cells give false.
	 */
	public boolean getBoolean(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return false;
		if ("1".equals(x)) return true;
		return Boolean.parseBoolean(x);
	}

	/**
	 * Treats '.', ',' and ';' all as separators inside the cell, so "1,2.3" gives {1, 2, 3}. Parts
	 * are trimmed before parsing, and an empty part throws NumberFormatException.
	 */
	public int[] getIntArray(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return null;
		String tmp = x;
		tmp = tmp.replace('.', ';');
		tmp = tmp.replace(',', ';');
		tmp = tmp.replace(',', ';');
		tmp = tmp.replace('.', ';');
		final String[] arr = tmp.split(";");
		final int[] ret = new int[arr.length];
		for (int c=0; c<arr.length; c++) {
			final String str = arr[c];
			final int val = Integer.parseInt(str.trim());
			ret[c] = val;
		}
		return ret;
	}

	public void addNoValCharacter(String pNoCharString) {
		mNoValChars.add(pNoCharString);
	}

	public boolean isNoValChar(String pTestString) {
		return mNoValChars.contains(pTestString);
	}

	/**
	 * Gives the data lines in file order, without the header.
	 */
	@Override
	public Iterator<String> iterator() {
		return new CsvParserIterator(mLines);
	}

	TreeMap<String, Integer> getInternalTable() {
		return mIndexTable;
	}

	/**
	 * Reads the text out of the input stream
	 */
	private String readText(InputStream pInputStream) throws IOException {
		return JcFile.loadString(pInputStream);
	}

	/**
	 * Splits the text into single lines
	 */
	private String[] readLines(String pText, char pQuoteChar) {
		// First turns "\r\n" and then a lone "\r" into "\n". Doing "\r\n" first keeps a Windows
		// break from turning into two breaks.
		String tmp = pText;
		for (final String pb:POSSIBLE_LINE_BREAKS) if (!pb.equals(CONVERT_LINE_BREAK_INTO)) tmp = tmp.replace(pb, CONVERT_LINE_BREAK_INTO);
		final LinkedList<String> list = new LinkedList<>();
		{
			boolean inQuote = false;
			StringBuilder sb = new StringBuilder();
			for (int c = 0; c < tmp.length(); c++) {
				final char ch = tmp.charAt(c);
				// Each quote character flips inQuote, so a "\n" inside quotes stays part of the
				// current line. Quote characters are kept here and only removed later by split.
				if (ch == pQuoteChar) {
					inQuote = !inQuote;
					sb.append(ch);
				} else if (!inQuote && CONVERT_LINE_BREAK_INTO.equals(new StringBuilder().append(ch).toString())) {
					list.add(sb.toString());
					sb.setLength(0);
				} else sb.append(ch);
			}
			// A final line without a trailing break is still added, but an empty last piece is
			// dropped.
			if (sb.toString().length() > 0) list.add(sb.toString());
		}

		String ret[] = new String[list.size()];
		ret = list.toArray(ret);
		return ret;
	}

	/**
	 * Detects the correct quote char to be used
	 */
	private char getQuoteChar(String pHeaderLine) {
		for (int i = 0; i < pHeaderLine.length(); i++) {
			final char c = pHeaderLine.charAt(i);
			for (final char possibleChar:POSSIBLE_QUOTES) if (c == possibleChar) return c;
		}
		return POSSIBLE_QUOTES[ 0 ];
	}

	/**
	 * Detects the correct separator char to be used
	 */
	private char getSeparatorChar(String pText) {
		for (int i = 0; i < pText.length(); i++) {
			final char c = pText.charAt(i);
			for (final char possibleChar:POSSIBLE_SEPARATORS) if (c == possibleChar) return c;
		}
		return POSSIBLE_SEPARATORS[ 0 ];
	}

	/**
	 * Read Header
	 */
	private void readHeader(String pHeaderLine) {
		StringBuilder sb = new StringBuilder();
		boolean inQuote = false;
		int index = 0;
		for (int i = 0; i < pHeaderLine.length(); i++) {
			final char c = pHeaderLine.charAt(i);
			if (c == mQuoteChar) inQuote = !inQuote;
			else if (c == mSeparatorChar && !inQuote) {
				final String columnName = sb.toString().trim().toUpperCase();
				sb = new StringBuilder();
				mIndexTable.put(columnName, index++);
			} else sb.append(c);
		}
		// The last column has no separator after it, so it is added here. A header that ends in a
		// separator therefore adds no empty column.
		if (sb.length() > 0) {
			final String columnName = sb.toString().trim().toUpperCase();
			mIndexTable.put(columnName, index++);
		}
	}

	private String[] split(String pCurrentLine) {
		final LinkedList<String> list = new LinkedList<>();
		StringBuilder sb = new StringBuilder();
		// The separator added at the end makes the loop flush the last field too. For example,
		// a;"b;c" split on ';' gives ["a", "b;c"], with the quotes removed.
		final String line = pCurrentLine + mSeparatorChar;
		boolean inQuote = false;
		for (int c=0; c<line.length(); c++) {
			final char ch = line.charAt(c);
			if (ch == mQuoteChar) {
				inQuote = !inQuote;
			} else if (ch == mSeparatorChar && !inQuote) {
				final String l = sb.toString();
				sb = new StringBuilder();
				list.add(l);
			} else sb.append(ch);
		}
		String ret[] = new String[list.size()];
		ret = list.toArray(ret);
		return ret;
	}

	/**
	 * Prefix lookup over the sorted keys, so "AG" finds "AGE". If both "AGE" and "AGENT" exist,
	 * "AGE" wins because it sorts first.
	 */
	private Integer findColumnExt(String pColName) {
		for (final Map.Entry<String, Integer> e:mIndexTable.entrySet()) if (e.getKey().startsWith(pColName)) return e.getValue();
		return null;
	}




	/**
	 * A value that holds the separator or "\n" is wrapped in quotes. A value that holds the quote
	 * character throws instead, because quotes are not escaped. For example, ',', '"', "a", "b,c"
	 * gives a,"b,c". No values gives "".
	 */
	public static String convert(char pSeparator, char pQuote, String...pStrings) {
		StringBuilder sb = new StringBuilder();
		for (String s:pStrings) {
			if (s.contains(""+pQuote)) throw new IllegalArgumentException("String " + s + "\ncontains quotation mark: " + pQuote);
			if (s.contains(""+pSeparator) || s.contains(""+pSeparator) || s.contains(CONVERT_LINE_BREAK_INTO)) {
				s = pQuote + s + pQuote;
			}
			sb.append(s + pSeparator);
		}
		// Removes the separator left after the last value.
		if (sb.length()>0) sb.setLength(sb.length()-1);
		return sb.toString();
	}

	/**
	 * Convert strings into the default separator format
	 */
	public static String convert(String...pStrings) {
		return convert(POSSIBLE_SEPARATORS[0], POSSIBLE_QUOTES[0], pStrings);
	}
}
