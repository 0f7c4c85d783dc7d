/*
 * Copies one file to another with FileChannel.transferTo, one block per call, starting at the
 * offset passed in as pDone. The constructor deletes any existing target and opens both channels.
 * If the target cannot be opened, it closes the source channel before rethrowing.
 */
package jc.lib.io.transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import jc.lib.io.JcCloser;
import jc.lib.observer.IJcProgressListener;

public class JcFileTransfer extends JcTransfer{

	public final File mSourceFile;
	public final File mTargetFile;
	final FileChannel mSource, mTarget;
	long mMaxBlockSize;

	public JcFileTransfer(final File pSource, final File pTarget, final IJcProgressListener pListener) throws FileNotFoundException  {
		super(pListener, pSource.length());
		mSourceFile = pSource;
		mTargetFile = pTarget;
		if(mTargetFile.exists()) mTargetFile.delete();
		mSource= new FileInputStream(pSource).getChannel();
		try {
			mTarget= new FileOutputStream(pTarget).getChannel();
		} catch (final FileNotFoundException e) {
			JcCloser.close(mSource);
			throw e;
		}

		// Caps each block at 1 MiB or mTotal, whichever is smaller. For example, mTotal of 300
		// gives 300-byte blocks.
		mMaxBlockSize = Math.min(1024*1024, mTotal);
	}

	@Override
	protected long transfer(final long pDone) throws IOException {
		// transferTo can move fewer bytes than requested, so the returned count, not
		// mMaxBlockSize, is the progress made.
		final long done = mSource.transferTo(pDone, mMaxBlockSize, mTarget);
		return done;
	}

	@Override
	protected void closeChannels() {
		JcCloser.close(mSource, mTarget);
	}

	@Override
	public String toString(){
		// Shows the source file's name and the target's parent directory.
		return "["+mSourceFile.getName()+" -> "+mTargetFile.getParent()+"]";
	}
}
