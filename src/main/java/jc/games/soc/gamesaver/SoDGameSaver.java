/*
 * Every ten minutes, copies the files in a user-chosen directory into a new subfolder named after
 * the current date and time, building a series of snapshots. An empty window stays open, and
 * closing it is the only way to stop the endless loop.
 */
package jc.games.soc.gamesaver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jc.lib.gui.dialog.JcFileChooser;
import jc.lib.io.JcFile;

public class SoDGameSaver {

	public static void main(String[] args) {
		final File dir = JcFileChooser.getDirectory(SoDGameSaver.class);
		if (dir == null)
			return;
		final javax.swing.JFrame f = new javax.swing.JFrame("SoD GameSaver");
		// EXIT_ON_CLOSE ends the whole process, which also stops the loop below.
		f.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
		f.pack();
		while (true) {
			String subDirName = new SimpleDateFormat().format(new Date());
			// Colons from the time part are not allowed in Windows folder names, so they become
			// dots.
			subDirName = subDirName.replace(":", ".");
			final String fullDir = JcFile.joinDirAndFile(dir.getAbsolutePath(), subDirName);
			System.out.println("FD: " + fullDir);
			new File(fullDir).mkdirs();

			for (final File file : dir.listFiles()) {
				try {
					final File newFile = JcFile.joinDirAndFile_file(fullDir, file.getName());
					// The snapshot folders sit inside dir, so this check skips them and copies
					// only top-level files.
					if (file.isFile()) {
						JcFile.copy(file, newFile);
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			try {
				// 10 * 60 * 1000 = 600000 ms, which is ten minutes between snapshots.
				Thread.sleep(10 * 60 * 1000);
			} catch (final InterruptedException e) {
			}
		}
	}

}
