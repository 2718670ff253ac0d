/*
 * JUnit tests that start Cro1, drive its Swing form on the event thread and find each window by
 * polling. One test checks the form layout after main. The other fills fields, clicks the first
 * button, answers the warning, picks a file in the chooser and compares the saved bytes.
 */
package Cro;

import static org.junit.Assert.assertEquals;

import java.awt.*;
import java.io.File;
import java.nio.file.Files;
import javax.swing.*;

import org.junit.Test;

public class Cro1Test
{
	/**
	 * Polls about ten seconds for a showing window whose first content component has the type,
	 * else fails naming it.
	 */
	static <T> T shown(Class<T> type) throws Exception
	{
		for (int t = 0; t < 100; t++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof RootPaneContainer)
				{
					Container pane = ((RootPaneContainer) w).getContentPane();
					if (pane.getComponentCount() > 0 && type.isInstance(pane.getComponent(0)))
						return type.cast(pane.getComponent(0));
				}
		throw new AssertionError(type);
	}

	@Test
	public void startShowsBundleFieldsInColumns() throws Exception
	{
		Cro1.main(null);
		Container form = shown(JButton.class).getParent();
		// The button, then fields 0 to 187, then labels 0 to 187.
		assertEquals("31", ((JLabel) form.getComponent(189 + 31)).getText());
		assertEquals(510, form.getComponent(1 + 31).getX());
		// Disposes on the event thread so later lookups skip this window.
		EventQueue.invokeAndWait(() -> SwingUtilities.getWindowAncestor(form).dispose());
	}

	@Test
	public void validerWarnsAndSavesPaddedRecord() throws Exception
	{
		Cro1 cro = new Cro1();
		JButton valider = (JButton) cro.field[0].getParent().getComponent(0);
		File file = File.createTempFile("cro", null);
		// invokeLater, because the click opens a modal dialog that would block.
		EventQueue.invokeLater(() -> {
			cro.field[0].setText("a");
			cro.field[103].setText("b");
			cro.field[1].setText("123456789");
			valider.doClick();
		});
		JOptionPane message = shown(JOptionPane.class);
		assertEquals("Le champs 1 doit contenir au maximum 8 caracters ", message.getMessage());
		EventQueue.invokeAndWait(() -> message.setValue(0));
		// The refused click saves nothing, and the next one writes its own record alone.
		EventQueue.invokeLater(() -> { cro.field[1].setText(""); valider.doClick(); });
		JFileChooser chooser = shown(JFileChooser.class);
		EventQueue.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
		// Waits until the queued save events finish before reading the file.
		EventQueue.invokeAndWait(() -> {});
		// Expects 1504 characters: "a" left-padded to 8, 816 spaces, "b" right-aligned in 8, 672
		// spaces.
		assertEquals(String.format("%-8s%816s%8s%672s", "a", "", "b", ""),
				new String(Files.readAllBytes(file.toPath())));
		file.delete();
	}
}
