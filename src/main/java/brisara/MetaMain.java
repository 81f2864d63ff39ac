package brisara;

import javax.swing.SwingUtilities;

public class MetaMain {

  static boolean changed = false;

  // データベースのパス (H2 は brisara.mv.db を作る)
  static String dbPath = "brisara";

  public static void main(String[] args) {
    if (args.length > 0) {
      dbPath = args[0];
    }

    SwingUtilities.invokeLater(MetaMain::restart);
  }

  // 同じデータベースで Main を作り直す (オプションも読み直す)
  static void restart() {
    new Main();
  }
}
