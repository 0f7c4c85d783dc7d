/*
 * Checks that SoDGameSaver copies the files at the top of a chosen folder into a snapshot
 * subfolder. The test fills a temp folder with two files and one subfolder, starts main in the
 * background and approves the folder in main's chooser. It then polls until two copies appear
 * below the folder.
 */
package jc.games.soc.gamesaver;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.TestSupport;

class SoDGameSaverTest {

	@Test
	void copiesTopLevelFilesIntoASnapshotFolder(@TempDir final Path pDir) throws Exception {
		Files.writeString(pDir.resolve("save1.sav"), "one");
		Files.writeString(pDir.resolve("save2.sav"), "two");
		Files.createDirectory(pDir.resolve("old"));
		TestSupport.startMain(() -> SoDGameSaver.main(new String[0]));
		TestSupport.approve(pDir.toFile());
		// Polls at most 200 times with 50 ms between polls, 10 s in all.
		for (int c = 0; c < 200 && copies(pDir).size() < 2; c++)
			Thread.sleep(50);
		final List<Path> copies = copies(pDir);
		assertEquals(2, copies.size(), copies.toString());
		// Both files are read from the first copy's folder, so they must share one snapshot.
		final Path snapshot = copies.get(0).getParent();
		assertEquals("one", Files.readString(snapshot.resolve("save1.sav")));
		assertEquals("two", Files.readString(snapshot.resolve("save2.sav")));
		assertFalse(Files.exists(snapshot.resolve("old")));
	}

	private static List<Path> copies(final Path pDir) throws Exception {
		try (Stream<Path> s = Files.walk(pDir)) {
			// Regular files that are not directly in pDir are the copies; sorting makes get(0) the
			// same on every run.
			return s.filter(p -> Files.isRegularFile(p) && !p.getParent().equals(pDir)).sorted().collect(Collectors.toList());
		}
	}

}
