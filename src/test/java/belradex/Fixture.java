package belradex;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Starts the main window over a fresh copy of the sample device file, selects tree nodes and
 * answers the program's modal dialogs.
 */
class Fixture
{
  /** The device file the stand-in reads (SICOMMAND_DEVICES of the test run). */
  static final File DEVICES = new File(System.getenv("SICOMMAND_DEVICES"));

  /**
   * Builds and shows the main window with its set redraw, as MainApp does, over the sample devices
   * and the default settings.
   */
  static MainWindow start() throws Exception
  {
    prepare();
    MainWindow window = new MainWindow();
    window.setVisible(true);
    window.siiTimer2.addActionListener(new SetRedrawListener(window));
    return window;
  }

  /** One tick of the set panel's redraw timer. */
  static void tick(MainWindow window)
  {
    for (java.awt.event.ActionListener l : window.siiTimer2.getActionListeners())
      l.actionPerformed(null);
  }

  /** The sample device file, and no settings file, so the settings start from their defaults. */
  static void prepare() throws Exception
  {
    Files.copy(new File("stubs/devices.txt").toPath(), DEVICES.toPath(), StandardCopyOption.REPLACE_EXISTING);
    new File(siiConfiguration.getConfigFile()).delete();
  }

  /** Rewrites the device file, as plugging in or pulling a drive does. */
  static void devices(String text) throws Exception
  {
    Files.writeString(DEVICES.toPath(), text);
  }

  /** Selects the tree node of that composite id, as a click on it does, and shows its panel anew. */
  static void select(String composite)
  {
    int row = row(composite);
    if (row < 0)
      fail("no tree node " + composite);
    MainWindow.siitreeTree.tree.clearSelection();
    MainWindow.siitreeTree.tree.setSelectionRow(row);
  }

  /** The row of the tree node of that composite id, or -1. */
  static int row(String composite)
  {
    return java.util.Arrays.asList(tree().split(" ")).indexOf(composite);
  }

  /** The composite ids of the tree's nodes, in row order. */
  static String tree()
  {
    JTree tree = MainWindow.siitreeTree.tree;
    String ids = "";
    for (int row = 0; row < tree.getRowCount(); row++)
    {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent();
      ids += ((SilTreeNodeInfo) node.getUserObject()).toStringComposite() + " ";
    }
    return ids;
  }

  /**
   * Runs action, on the event thread, on the next modal dialog that shows, one not open yet, for
   * ten seconds or until the returned thread is interrupted.
   */
  static Thread answer(Consumer<JDialog> action)
  {
    java.util.List<Window> open = new java.util.ArrayList<>();
    for (Window w : Window.getWindows())
      if (w.isShowing())
        open.add(w);
    Thread t = new Thread(() -> {
      for (int i = 0; i < 200; i++)
      {
        for (Window w : Window.getWindows())
        {
          if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && !open.contains(w))
          {
            SwingUtilities.invokeLater(() -> action.accept((JDialog) w));
            return;
          }
        }
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    });
    t.setDaemon(true);
    t.start();
    return t;
  }

  /** Answers the next file chooser with that file. */
  static void choose(File file)
  {
    answer(d -> {
      javax.swing.JFileChooser chooser = find(d, javax.swing.JFileChooser.class, c -> true);
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
  }

  /** Presses the button with that text inside c. */
  static void press(Container c, String text)
  {
    find(c, AbstractButton.class, b -> text.equals(b.getText())).doClick();
  }

  /** The first component of that type inside c that passes the check. */
  static <T> T find(Container c, Class<T> type, java.util.function.Predicate<T> check)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child) && check.test(type.cast(child)))
        return type.cast(child);
      if (child instanceof Container)
      {
        T found = find((Container) child, type, check);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
