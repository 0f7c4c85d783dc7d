/*
 * Base class for building typed objects from database tables through a JcDbDataBase handle. The
 * public create methods build a SELECT over the table named by getTableName, run it through
 * sqlQuery, and pass the ResultSet to createFromResults. That method calls the subclass's
 * createInstance once per row. Subclasses supply the table name, the target class and the
 * row-to-object mapping. The provider interface is met by returning createAll.
 */
package jc.lib.data;

import java.sql.ResultSet;
import java.sql.SQLException;

import jc.lib.container.db.simplest.JcDbDataBase;
import jc.lib.container.queue.JcQueue;

public abstract class JcFactoryABC<T> implements JcDataProviderIF<T> {

	private final JcDbDataBase	mDB;

	public JcFactoryABC(JcDbDataBase pDB) {
		mDB = pDB;
	}

	public final JcQueue<T> createAll() throws SQLException {
		final ResultSet results = mDB.sqlQuery("SELECT * FROM " + getTableName() + ";");
		return createFromResults(results);
	}

	/**
	 * Normalizes the clause before appending it. For example, "id = ?" becomes " WHERE id = ? ",
	 * giving "SELECT * FROM t WHERE id = ? ;", and pWhereArgs go to sqlQuery alongside it. A
	 * clause that already starts with "WHERE " is kept as is.
	 */
	public final JcQueue<T> createWhere(String pWhere, String...pWhereArgs) throws SQLException {
		pWhere = pWhere.trim();
		pWhere = pWhere.startsWith("WHERE ") ? pWhere : "WHERE " + pWhere;
		pWhere = " " + pWhere + " ";
		final ResultSet results = mDB.sqlQuery("SELECT * FROM " + getTableName() + pWhere + ";", pWhereArgs);
		return createFromResults(results);

	}

	/**
	 * Walks the cursor forward until next() is false and adds one createInstance result per row,
	 * in row order. createInstance must read only the current row and must not move the cursor
	 * itself. An empty result gives an empty queue.
	 */
	public final JcQueue<T> createFromResults(ResultSet pResults) throws SQLException {
		final JcQueue<T> list = new JcQueue<>();
		while (pResults.next()) {
			final T s = createInstance(pResults);
			list.addItem(s);
		}
		return list;
	}

	/**
	 * The target class is handed to the queue's toArray so a typed T[] can be built despite
	 * erasure.
	 */
	public final T[] createAllArray() throws SQLException {
		return createAll().toArray(getTargetClass());
	}

	public abstract String getTableName();

	public abstract Class<T> getTargetClass();

	public abstract T createInstance(ResultSet pResults) throws SQLException;

	@Override
	public JcQueue<T> jcDataProviderIF_getAllItems() throws SQLException {
		return createAll();
	}

}
