package jc.lib;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Captures System.out, and drives dialogs that the programs open.
 */
public class TestSupport {

	public interface IRun {
		void run() throws Exception;
	}

	public static String captureOut(final IRun pRun) throws Exception {
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			pRun.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	/** Waits up to 20 s for a showing window that holds a component of pType. */
	public static <C extends Component> C await(final Class<C> pType) throws InterruptedException {
		for (int c = 0; c < 400; c++) {
			for (final Window w : Window.getWindows()) {
				final C found = w.isShowing() ? find(w, pType) : null;
				if (found != null)
					return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No " + pType.getSimpleName() + " shown");
	}

	private static <C extends Component> C find(final Component pC, final Class<C> pType) {
		if (pType.isInstance(pC))
			return pType.cast(pC);
		if (pC instanceof Container)
			for (final Component child : ((Container) pC).getComponents()) {
				final C found = find(child, pType);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Approves pFile in the next chooser shown; returns the file it had selected at first. */
	public static File approve(final File pFile) throws Exception {
		final JFileChooser fc = await(JFileChooser.class);
		final AtomicReference<File> first = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			first.set(fc.getSelectedFile());
			fc.setSelectedFile(pFile);
			fc.approveSelection();
		});
		return first.get();
	}

	/** Runs a program's main in a daemon thread, as it blocks on its dialogs. */
	public static Thread startMain(final IRun pMain) {
		final Thread t = new Thread(() -> {
			try {
				pMain.run();
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

}
