package jc.lib.container.db.simplest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One JDBC connection, opened from its URL; the driver must be on the class path.
 */
public class JcDbDataBase {

	private final Connection mConnection;

	public JcDbDataBase(final String pJdbcUrl) throws SQLException {
		mConnection = DriverManager.getConnection(pJdbcUrl);
	}

	/**
	 * Binds pArgs in order to the ? of pSql. Closing the result also closes its statement.
	 */
	public ResultSet sqlQuery(final String pSql, final String... pArgs) throws SQLException {
		final PreparedStatement ps = mConnection.prepareStatement(pSql);
		for (int c = 0; c < pArgs.length; c++)
			ps.setString(c + 1, pArgs[c]);
		ps.closeOnCompletion();
		return ps.executeQuery();
	}

}
