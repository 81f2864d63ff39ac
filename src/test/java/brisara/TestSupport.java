/*
 * Gives tests a fresh start and thread helpers: start builds a new database in its own temporary
 * directory and opens Main on the event thread, run and onEdt wait for event-thread work, and
 * later queues work that opens a modal dialog. find, findAll and waitFor walk component trees so
 * tests reach buttons, rows and dialogs by class and text.
 */
package brisara;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

// テスト用: 新しいデータベースで Main を起動し、Swing の部品を探して操作する
class TestSupport {

  // 前のテストの画面を閉じ、sample.sql と sql を読み込んだ新しいデータベースで起動する
  static Main start(String name, boolean sample, String... sql) throws Exception {
    run(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    // Each call gets a new directory under the working directory, prefixed by name, so databases
    // never mix between tests.
    MetaMain.dbPath = Files.createTempDirectory(Paths.get(""), name).resolve("brisara").toString();
    // Main.year is static and shared across tests, so it is cleared before the new Main is built.
    Main.year = 0;

    DB db = new DB(MetaMain.dbPath);
    if (sample) {
      db.s.execute("RUNSCRIPT FROM 'classpath:/brisara/sample.sql'");
    }
    for (String s : sql) {
      db.s.execute(s);
    }
    // The setup connection is closed before Main opens the same path.
    db.close();

    return onEdt(Main::new);
  }

  static <T> T onEdt(Callable<T> callable) throws Exception {
    FutureTask<T> task = new FutureTask<>(callable);
    SwingUtilities.invokeAndWait(task);
    // get rethrows an exception from the callable wrapped in ExecutionException.
    return task.get();
  }

  static void run(Runnable runnable) throws Exception {
    SwingUtilities.invokeAndWait(runnable);
  }

  // モーダルダイアログを開くものは後で実行する
  static void later(Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }

  static void menu(Main main, String item) {
    JMenu menu = main.frame.getJMenuBar().getMenu(0);
    later(() -> find(menu.getPopupMenu(), AbstractButton.class, item).doClick());
  }

  /**
   * Depth-first in component order; a match that is also a container is searched too.
   */
  static <T extends Component> List<T> findAll(Container root, Class<T> type) {
    List<T> list = new ArrayList<>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) {
        list.add(type.cast(c));
      }
      if (c instanceof Container) {
        list.addAll(findAll((Container) c, type));
      }
    }
    return list;
  }

  // 文字で探す。無ければ null
  static <T extends AbstractButton> T find(Container root, Class<T> type, String text) {
    return findAll(root, type).stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null);
  }

  // 表示中のウィンドウ (またはその中の部品) を待つ
  static <T extends Component> T waitFor(Class<T> type) throws InterruptedException {
    // Polls up to 100 times at 100 ms, about ten seconds, checking each showing window itself and
    // then its contents.
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && type.isInstance(w)) {
          return type.cast(w);
        }
        List<T> found = w.isShowing() ? findAll(w, type) : List.of();
        if (!found.isEmpty()) {
          return found.get(0);
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError(type.getSimpleName() + " was not shown");
  }
}
