/*
 * Parses a semicolon CSV file with a header row, then reads typed values by row and column name.
 * It also checks building one CSV line from fields.
 */
package jc.lib.format;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcCsvParserTest {

	@Test
	void readsAFile(@TempDir final Path pDir) throws Exception {
		final File f = pDir.resolve("a.csv").toFile();
		// The header quotes one name, the first row quotes a value that contains the separator,
		// and the second row leaves three fields empty.
		Files.writeString(f.toPath(), "Name;\"Age\";Score;Flag\r\n\"Doe; John\";42;1.5;true\r\nAnn;;;1\r\n");
		final JcCsvParser p = new JcCsvParser(f);
		final List<String> lines = new ArrayList<>();
		p.forEach(lines::add);
		p.close();
		// getCount includes the header, while forEach hands out only the two data rows.
		assertEquals(3, p.getCount());
		assertEquals(2, lines.size());

		final String doe = lines.get(0), ann = lines.get(1);
		// Lookups pass "name", "AGE" and "sco", so a column matches regardless of case and by the
		// start of its name.
		assertEquals("Doe; John", p.getString(doe, "name"));
		assertEquals(42, p.getInt(doe, "AGE"));
		assertEquals(1.5, p.getDouble(doe, "sco"), 0);
		assertTrue(p.getBoolean(doe, "Flag"));
		// Row index 2 reaches Ann, so the header counts as row 0.
		assertEquals("Ann", p.getString(2, "Name"));
		// Empty fields come back as Integer.MIN_VALUE for int and NaN for double.
		assertEquals(Integer.MIN_VALUE, p.getInt(ann, "Age"));
		assertTrue(Double.isNaN(p.getDouble(ann, "Score")));
		// The field "1" reads as true.
		assertTrue(p.getBoolean(ann, "Flag"));
		assertNull(p.getString(ann, "Unknown"));
	}

	@Test
	void convertQuotesSeparatorsAndRejectsQuotes() {
		// Only the field holding the default comma separator gets quoted.
		assertEquals("a,\"b,c\"", JcCsvParser.convert("a", "b,c"));
		assertEquals("x;y", JcCsvParser.convert(';', '\'', "x", "y"));
		// A field holding the quote character is refused, not escaped.
		assertThrows(IllegalArgumentException.class, () -> JcCsvParser.convert("a\"b"));
	}

}
