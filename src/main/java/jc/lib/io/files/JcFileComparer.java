/*
 * Compares two files byte by byte. main asks for two files through the chooser, starting from the
 * paths stored in the settings, and stores the new choices before comparing. compare reports the
 * 1-based position of the first difference, or -1 when the contents match. areFilesEqual checks
 * the lengths first and then compares the opened streams in blocks. areStreamsEqualBuffered does
 * the same comparison one byte at a time.
 */
package jc.lib.io.files;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import jc.lib.gui.dialog.JcFileChooser;
import jc.lib.gui.dialog.JcMessage;
import jc.lib.io.JcCloser;
import jc.lib.session.JcSettings;

public class JcFileComparer
{
	public static void main(String[] args)
	{
		JcSettings s = new JcSettings(JcFileComparer.class);
		final String loadFile1 = s.loadString("file1");
			final File file1 = JcFileChooser.getFile(loadFile1);
			if (file1 == null) return;
		// The path is stored only after a file was chosen, so cancelling keeps the earlier entry.
		s.saveString("file1", file1.getAbsolutePath());
		final String loadFile2 = s.loadString("file2");
			final File file2 = JcFileChooser.getFile(loadFile2);
			if (file2 == null) return;
		s.saveString("file2", file2.getAbsolutePath());
		try {
			int res;
			if ((res=compare(file1, file2)) == -1)
				System.out.println("The two files have the same content");
			else
				System.out.println("Files are different at pos "+res);
		} catch (Exception e) {
			JcMessage.error("Error", e);
		}
	}
	
	
	
	/**
	 * 
	 * @param pFile1
	 * @param pFile2
	 * @return	-1	if both files are fully readable and of the same content.<br>Otherwise the position of the first difference is returned.
	 * @throws IOException
	 */
	public static int compare(File pFile1, File pFile2) throws IOException
	{
		// fis1 is opened before the try, so a failure here leaves nothing open; if opening fis2
		// fails, the finally still closes fis1.
		final BufferedInputStream fis1 = new BufferedInputStream(new FileInputStream(pFile1));
		BufferedInputStream fis2 = null;
		int v1, v2;
		int diffPos=0;
		try {
			fis2 = new BufferedInputStream(new FileInputStream(pFile2));
			for (;;) {
				v1 = fis1.read();
				v2 = fis2.read();
				
				// Counting happens before the checks, so positions start at 1: comparing "ab" with
				// "ac" returns 2, and "ab" with "abc" returns 3 when the first stream hits -1
				// against 'c'.
				diffPos++;
				
				if (v1!=v2)
					return diffPos;
				if (v1==-1&&v2==-1)
					return -1;
				if (v1==-1||v2==-1)
					return diffPos;
			}
		} finally {
			JcCloser.close(fis1, fis2);
		}
	}
	
	
	
	
	/////////////////////////
	
	/**
	 * remember to change the size if needed in this provided version! 
	 */
	public static int MAX_BUF_SIZE = 20_480;
	
	public static boolean areFilesEqual(File pFile1, File pFile2) throws IOException
	{
		// File.length() gives 0 for a missing file, so two missing files pass this check and then
		// end as false at the FileNotFoundException below.
		if (pFile1.length() != pFile2.length())
			return false;
		
		FileInputStream fis1=null, fis2=null;
		try {
			fis1 = new FileInputStream(pFile1); 
			fis2 = new FileInputStream(pFile2);
			
			return areStreamsEqual(fis1, fis2);
		} catch (FileNotFoundException e) {
			return false;
		}
		finally {
			JcCloser.close(fis1, fis2);
		}
	}
	
	public static boolean areFilesEqual(String pFileName1, String pFileName2) throws IOException
	{
		return areFilesEqual(new File(pFileName1), new File(pFileName2));
	}
	
	@Deprecated
	public static boolean areStreamsEqual(InputStream pIs1, InputStream pIs2) throws IOException
	{
		// MAX_BUF_SIZE is read on each call, so changing it affects later calls.
		final int bufSize  =MAX_BUF_SIZE; 
		final byte[] buf1  =new byte[bufSize];
		final byte[] buf2  =new byte[bufSize];
		
		long done = 0;
		
		try {
			for (;;) {
				// With the default of 20480, the 1,000,000 cap has no effect and each pass asks
				// for up to 20480 bytes.
				final int readThisTime = Math.min(1_000_000, bufSize);
				final int bytes1 = pIs1.read(buf1, 0, readThisTime);
				// read may return fewer bytes than asked, so stream 2 is read with readNBytes for
				// exactly that count. At least one byte is requested so that the end of stream 1
				// can be checked against stream 2, for which readNBytes returns 0.
				final int bytes2 = pIs2.readNBytes(buf2, 0, Math.max(bytes1, 1));
				
				if (bytes1 < 1) {
					if (bytes2 < 1)
				        return true;
					else
				        return false;
				}
				
				// The ranges are compared with their lengths, so a shorter block from stream 2
				// also counts as unequal.
				final boolean equal = Arrays.equals(buf1, 0, bytes1, buf2, 0, bytes2); 
				
				if (!equal) {
					// done is the offset where the differing block starts, not the offset of the
					// differing byte.
					System.out.println("Diff at pos "+done);
					return false;
				}
				
				done += bytes1; 
			}            
        }
		catch (FileNotFoundException e) {
			return false;
		}

		
		
	}
	
	public static boolean areStreamsEqualBuffered(InputStream pIs1, InputStream pIs2) throws IOException 
	{
		// The underlying streams are not closed here, and their read-ahead may move them past the
		// compared bytes.
		final BufferedInputStream bis1 = new BufferedInputStream(pIs1);
		final BufferedInputStream bis2 = new BufferedInputStream(pIs2);
		for (;;) {
			final int v1 = bis1.read();
			final int v2 = bis2.read();
			if (v1!=v2) return false;
			// v1 equals v2 at this point, so -1 here means both streams ended together.
			if (v1==-1) return true;
		}
	}	
}
