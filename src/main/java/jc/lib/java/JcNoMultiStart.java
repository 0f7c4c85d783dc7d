/*
 * Keeps a second copy of an application from starting by means of a localhost port. The
 * constructor first connects to the port and sends the app name; a reply of name + RUNNING raises
 * AlreadyRunningException. Otherwise it binds a ServerSocket on the port and starts a thread that
 * answers each connection with name + RUNNING until shutDown closes the socket.
 */
package jc.lib.java;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import jc.lib.io.JcCloser;
import jc.lib.io.net.JcSocket;
import jc.lib.thread.IJcRunnable;

public class JcNoMultiStart implements IJcRunnable {
	public static final String	RUNNING	= "RUNNING";

	public static class AlreadyRunningException extends IllegalAccessException {
		private static final long	serialVersionUID	= -6378299855314687515L;
	}

	private final int			mLockPort;
	private final String		mAppName;
	private final ServerSocket	mSS;
	private boolean				mMayRun;

	public JcNoMultiStart(int pLockPort, String pAppName) throws IOException, AlreadyRunningException {
		this.mLockPort = pLockPort;
		this.mAppName = pAppName;
		checkAlreadyRunning();
		try {
			// Binding fails when the port is taken by something that did not answer with this
			// app's reply, such as another program.
			this.mSS = new ServerSocket(this.mLockPort);
		} catch (final IOException e) {
			throw new IOException("Another program is blocking the port " + pLockPort);
		}
		runInNewThread();
	}

	@Override
	public void run() {
		this.mMayRun = true;
		try {
			while (this.mMayRun) {
				JcSocket s = null;
				try {
					s = new JcSocket(this.mSS.accept());
					// The client's message is read but not checked, so every client gets the
					// reply.
					s.readString();
					s.writeString(this.mAppName + RUNNING);
				} catch (final IOException e) {
					// A failing client does not end the guard; only a closed server socket does.
					if (this.mSS.isClosed())
						throw e;
				} finally {
					JcCloser.close(s);
				}
			}
		} catch (final IOException e) {
		} finally {
			JcCloser.close(this.mSS);
		}
	}

	@Override
	public Thread runInNewThread() {
		final Thread t = new Thread(this);
		t.setName("JcNoMultiStart");
		t.start();
		return t;
	}

	@Override
	public void shutDown() {
		// Closing the socket makes a blocked accept() fail. Because isClosed() is then true, run()
		// rethrows and the loop ends.
		this.mMayRun = false;
		JcCloser.close(this.mSS);
	}

	@Override
	public void terminate() {
		shutDown();
	}

	private void checkAlreadyRunning() throws AlreadyRunningException {
		try (final JcSocket s = new JcSocket("127.0.0.1", this.mLockPort, 500, 500)) {
			s.writeString(this.mAppName);
			final String ans = s.readString();
			// A reply that carries a different app name is not a match, and startup goes on.
			if (ans.equals(this.mAppName + RUNNING))
				throw new AlreadyRunningException();
		} catch (final SocketTimeoutException e) {
			System.err.println("Nothing");
		} catch (final ConnectException e) {
			System.err.println("Nothing2");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
}
