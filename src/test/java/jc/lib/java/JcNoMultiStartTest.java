/*
 * Starts one JcNoMultiStart on a free port and checks that a second one on the same port and name
 * is refused. This must still hold after a plain connection, and a new instance must succeed once
 * the first has shut down.
 */
package jc.lib.java;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import jc.lib.java.JcNoMultiStart.AlreadyRunningException;

class JcNoMultiStartTest {

	@Test
	void secondInstanceIsRefusedUntilTheFirstShutsDown() throws Exception {
		final int port;
		// Binding to port 0 yields a free port, which is released again before use.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		final JcNoMultiStart first = new JcNoMultiStart(port, "app");
		assertThrows(AlreadyRunningException.class, () -> new JcNoMultiStart(port, "app"));
		// A plain client connection must not break the first instance; a second start stays
		// refused.
		new Socket(InetAddress.getLoopbackAddress(), port).close();
		assertThrows(AlreadyRunningException.class, () -> new JcNoMultiStart(port, "app"));
		first.shutDown();
		// Waits for the thread named "JcNoMultiStart" to end, so the port is free before the last
		// start.
		for (final Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("JcNoMultiStart"))
				t.join(10_000);
		new JcNoMultiStart(port, "app").shutDown();
	}

}
