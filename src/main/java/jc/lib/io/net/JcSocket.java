/*
 * Wraps one connected Socket in data streams for exchanging strings. The socket is either passed
 * in ready-made or built by connect, which applies the connect and read timeouts first. Both
 * constructors then wrap the socket's streams. readString and writeString must be paired across
 * the two ends, and close shuts the socket together with both streams.
 */
package jc.lib.io.net;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends and receives strings over a socket, each in DataOutputStream's modified UTF-8 form.
 */
public class JcSocket implements Closeable {

	private final Socket			mSocket;
	private final DataInputStream	mInputStream;
	private final DataOutputStream	mOutputStream;

	public JcSocket(final Socket pSocket) throws IOException {
		mSocket = pSocket;
		mInputStream = new DataInputStream(pSocket.getInputStream());
		mOutputStream = new DataOutputStream(pSocket.getOutputStream());
	}

	/**
	 * A refused connection throws ConnectException; a connect or read that runs out of time throws
	 * SocketTimeoutException.
	 */
	public JcSocket(final String pHost, final int pPort, final int pConnectTimeoutMs, final int pReadTimeoutMs) throws IOException {
		this(connect(pHost, pPort, pConnectTimeoutMs, pReadTimeoutMs));
	}

	private static Socket connect(final String pHost, final int pPort, final int pConnectTimeoutMs, final int pReadTimeoutMs) throws IOException {
		final Socket s = new Socket();
		try {
			// A timeout of 0 waits without limit, both for this connect and for the reads set
			// below.
			s.connect(new InetSocketAddress(pHost, pPort), pConnectTimeoutMs);
			s.setSoTimeout(pReadTimeoutMs);
		} catch (final IOException e) {
			// On failure the socket, which the caller never receives, is closed before the
			// exception is rethrown.
			s.close();
			throw e;
		}
		return s;
	}

	public String readString() throws IOException {
		// Blocks until a whole string arrives; a peer that closes first ends this with
		// EOFException.
		return mInputStream.readUTF();
	}

	public void writeString(final String pText) throws IOException {
		// writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
		mOutputStream.writeUTF(pText);
		mOutputStream.flush();
	}

	@Override
	public void close() throws IOException {
		mSocket.close();
	}

}
