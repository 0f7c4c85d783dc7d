/*
 * Drives JcFactoryABC against an H2 in-memory table that holds three people. NameFactory maps each
 * row to its NAME. The test checks createAll, createWhere with ? arguments bound in order, and the
 * typed array from createAllArray.
 */
package jc.lib.data;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.db.simplest.JcDbDataBase;
import jc.lib.container.queue.JcQueue;

class JcFactoryABCTest {

	static class NameFactory extends JcFactoryABC<String> {
		NameFactory(final JcDbDataBase pDB) { super(pDB); }
		@Override public String getTableName() { return "PERSON"; }
		@Override public Class<String> getTargetClass() { return String.class; }
		@Override public String createInstance(final ResultSet pResults) throws SQLException { return pResults.getString("NAME"); }
	}

	private static List<String> list(final JcQueue<String> pQueue) {
		final List<String> ret = new ArrayList<>();
		pQueue.forEach(ret::add);
		return ret;
	}

	@Test
	void createsRows() throws Exception {
		final String url = "jdbc:h2:mem:factory";
		// This open connection keeps the in-memory database alive while the factory opens its own
		// connection to the same URL.
		try (Connection c = DriverManager.getConnection(url)) {
			c.createStatement().execute("CREATE TABLE PERSON (NAME VARCHAR(20), CITY VARCHAR(20));"
					+ "INSERT INTO PERSON VALUES ('Ann', 'Bonn'), ('Bob', 'Köln'), ('Cem', 'Bonn')");
			final NameFactory f = new NameFactory(new JcDbDataBase(url));
			assertEquals(List.of("Ann", "Bob", "Cem"), list(f.createAll()));
			// The clause is accepted without a leading WHERE here and, on the next line, with one.
			assertEquals(List.of("Ann", "Cem"), list(f.createWhere("CITY = ? ORDER BY NAME", "Bonn")));
			assertEquals(List.of("Bob"), list(f.createWhere(" WHERE CITY = ? AND NAME = ?", "Köln", "Bob")));
			// The quoted text is bound as one plain value, so no CITY equals it and nothing comes
			// back.
			assertEquals(List.of(), list(f.createWhere("CITY = ?", "x' OR '1'='1")));
			final String[] arr = f.createAllArray();
			// The array's class follows getTargetClass, so it is String[] rather than Object[].
			assertEquals(String[].class, arr.getClass());
			assertEquals(3, arr.length);
		}
	}

}
