/*
 * Builds the main window around one database. It opens the database at MetaMain.dbPath, reads the
 * office row, loads the options from option.properties in the same folder, and then shows a button
 * row above the CalendarBox month picker. The billing month and six options are static, so other
 * classes read them through Main; the other options are instance fields. Every option named in
 * OPTIONS is written to and read from the file by reflection, along with the expense lines and the
 * remark strings. Choosing another database disposes this window and builds a new Main through
 * MetaMain.restart.
 */
package brisara;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.chrono.JapaneseDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Main {

  /**
   * Set from the first office row when the constructor runs, and replaced on each restart.
   */
  static Office office;

  // 請求月
  static int year;
  /**
   * Written by CalendarBox.setCalendar whenever the calendar moves.
   */
  static int month;

  /**
   * These are static, so a new Main does not re-initialize them; loadOption resets them itself.
   */
  static boolean seikyuuRyousyuuBetu = false;
  static boolean jougenJiKanri1 = false;
  static boolean jougenTaKanri1 = false;
  static boolean zeroenPdf = false;
  static boolean kakuninin1 = false;
  static boolean toosiBangouOption = false;

  boolean minute1 = false;
  int comboHourMin = 0;
  int comboHourMax = 23;
  boolean enchoManual = false;
  boolean jippiAri = false;
  ArrayList<Jippi> jippiList = new ArrayList<>();
  int taxAri = 0;  // 0=計算しない 1=切捨て 2=切上げ 3=四捨五入
  boolean seikyuuNissuu0 = false;
  boolean seikyuuNissuu1 = false;
  boolean ryousyuuHidukeNasi = false;
  boolean fusejiOption = false;
  boolean kekkahyouNamePrintOption = false;
  boolean chkKeiyakuRyouOption = false;
  boolean mloadOption = false;
  boolean jis90 = false;
  boolean chk30MinOption = false;
  boolean iryouCareJiOption = false;
  boolean iryouCareJiKangoOption = false;
  boolean kitakuOption = false;
  boolean nittyuuOption = false;
  boolean nittyuuCheckOption = false;
  boolean yachinDairiOption = false;
  boolean gaiSyuurouCheck = false;
  boolean defaultBikouOption = false;

  // option.properties に保存するフィールド
  static final String[] OPTIONS = {
    "seikyuuRyousyuuBetu", "jougenJiKanri1", "jougenTaKanri1", "zeroenPdf", "kakuninin1", "toosiBangouOption",
    "minute1", "comboHourMin", "comboHourMax", "enchoManual", "jippiAri", "taxAri", "seikyuuNissuu0",
    "seikyuuNissuu1", "ryousyuuHidukeNasi", "fusejiOption", "kekkahyouNamePrintOption", "chkKeiyakuRyouOption",
    "mloadOption", "jis90", "chk30MinOption", "iryouCareJiOption", "iryouCareJiKangoOption", "kitakuOption",
    "nittyuuOption", "nittyuuCheckOption", "yachinDairiOption", "gaiSyuurouCheck", "defaultBikouOption"
  };

  DB db;
  CalendarBox calBox;
  JFrame frame = new JFrame();
  JButton connectButton = new JButton();
  JButton nittyuuButton = new JButton("日中支援加算");

  /**
   * The order matters: Office and loadOption need the open database and its path, and
   * setNittyuuButton below reads both the office and the loaded options. Any failure here aborts
   * with a RuntimeException.
   */
  public Main() {
    try {
      db = new DB(MetaMain.dbPath);
      office = new Office(db.s);
      loadOption();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    // 起動時は前月を請求する
    if (year == 0) {
      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.MONTH, -1);
      year = calendar.get(Calendar.YEAR);
      month = calendar.get(Calendar.MONTH) + 1;
    }

    calBox = new CalendarBox(year, month);

    frame.setTitle("brisara " + office.name);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // connect() disposes this frame, which leads to windowClosed and closes the old database
    // connection.
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        db.close();
      }
    });

    connectButton.setText("接続先: " + new File(MetaMain.dbPath).getAbsolutePath());
    connectButton.addActionListener(e -> connect());

    JPanel p0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
    p0.add(connectButton);
    p0.add(nittyuuButton);

    frame.add(p0, BorderLayout.NORTH);
    frame.add(calBox, BorderLayout.CENTER);

    setFileMenu();
    setNittyuuButton();

    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }

  // 請求月が y 年4月より前
  static boolean before(int y) {
    // For example, with billing year 2024 and month 3, before(2024) is true; with month 4 of 2024,
    // or any month of 2025, it is false.
    return year < y || (year == y && month < 4);
  }

  // 請求月が y 年4月以降
  static boolean after(int y) {
    return !before(y);
  }

  static String getGengou(int year, int month) {
    // Uses the first day of the month, so the whole month gets the era in effect on that day, by
    // its full Japanese name.
    return JapaneseDate.of(year, month, 1).getEra().getDisplayName(TextStyle.FULL, Locale.JAPAN);
  }

  static String getNen(int year, int month) {
    // The year number within that same era, taken from the first day of the month.
    return Integer.toString(JapaneseDate.of(year, month, 1).get(ChronoField.YEAR_OF_ERA));
  }

  void setFileMenu() {
    JMenu menu = new JMenu("ファイル");

    JMenuItem printItem = new JMenuItem("印刷…");
    // A new dialog is built on each click, so its selections start fresh every time.
    printItem.addActionListener(e -> new PrintDialog(this).setVisible(true));
    menu.add(printItem);

    JMenuItem optionItem = new JMenuItem("オプション…");
    optionItem.addActionListener(e -> {
      JDialog dialog = new JDialog(frame, "オプション", true);
      OptionDialog optionDialog = new OptionDialog(dialog, this);
      dialog.add(optionDialog);
      optionDialog.dialogPack();
      dialog.setLocationRelativeTo(frame);
      // The dialog is modal, so setVisible blocks until it is closed.
      dialog.setVisible(true);
    });
    menu.add(optionItem);

    JMenuItem exitItem = new JMenuItem("終了");
    exitItem.addActionListener(e -> System.exit(0));
    menu.add(exitItem);

    JMenuBar menuBar = new JMenuBar();
    menuBar.add(menu);
    frame.setJMenuBar(menuBar);
    frame.revalidate();
  }

  void setNittyuuButton() {
    // Shown only when the office offers service kind 33 and nittyuuOption is on. pack then resizes
    // the frame to fit the changed button row.
    nittyuuButton.setVisible(office.syuruis.contains(33) && nittyuuOption);
    frame.pack();
  }

  // 別のデータベースファイルを選んで開き直す
  void connect() {
    // The file chooser starts in the folder of the current database.
    JFileChooser chooser = new JFileChooser(new File(MetaMain.dbPath).getAbsoluteFile().getParentFile());
    chooser.setFileFilter(new FileNameExtensionFilter("H2 データベース (*.mv.db)", "db"));

    if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
      // H2 stores the path as <path>.mv.db but opens it by the bare path, so the suffix is
      // stripped. For example, /data/x.mv.db becomes /data/x.
      MetaMain.dbPath = chooser.getSelectedFile().getPath().replaceFirst("\\.mv\\.db$", "");
      frame.dispose();
      // The new Main opens the chosen database and reads the option file in that database's
      // folder.
      MetaMain.restart();
    }
  }

  // データベースと同じフォルダの option.properties
  static File getOptionFile() {
    // Each database folder has its own options, so switching databases also switches options.
    return new File(new File(MetaMain.dbPath).getAbsoluteFile().getParentFile(), "option.properties");
  }

  void saveOption() {
    Properties p = new Properties();

    try (Writer writer = new OutputStreamWriter(new FileOutputStream(getOptionFile()), StandardCharsets.UTF_8)) {
      for (String name : OPTIONS) {
        // Each name is read from the field of the same name, static or instance, and stored as its
        // String.valueOf text. A name with no matching field throws, and the exception is only
        // printed below.
        p.setProperty(name, String.valueOf(Main.class.getDeclaredField(name).get(this)));
      }

      p.setProperty("jippi.count", Integer.toString(jippiList.size()));

      // Two expense lines, for example, are written as jippi.count=2 plus the jippi.0.* and
      // jippi.1.* keys.
      for (int i = 0; i < jippiList.size(); i++) {
        p.setProperty("jippi." + i + ".naiyou", jippiList.get(i).naiyou);
        p.setProperty("jippi." + i + ".kingaku", Integer.toString(jippiList.get(i).kingaku));
        p.setProperty("jippi." + i + ".tax", Boolean.toString(jippiList.get(i).tax));
      }

      p.setProperty("gaiSienBikou", JissekiUtil.gaiSienBikou);
      p.setProperty("gaiSyuurouBikou", JissekiUtil.gaiSyuurouBikou);

      p.store(writer, "brisara options");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // 保存が無ければフィールドの初期値のまま (static は前のデータベースの値を消す)
  void loadOption() throws Exception {
    seikyuuRyousyuuBetu = jougenJiKanri1 = jougenTaKanri1 = zeroenPdf = kakuninin1 = toosiBangouOption = false;
    JissekiUtil.restoreSyuurouBikou();

    File file = getOptionFile();

    if (!file.exists()) {
      return;
    }

    Properties p = new Properties();

    try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
      p.load(reader);
    }

    // A key that is absent keeps the current value. int fields are parsed as int, and a non-number
    // throws, which fails the constructor. Every other field is treated as boolean, where any text
    // other than true (ignoring case) gives false.
    for (String name : OPTIONS) {
      String value = p.getProperty(name);

      if (value != null) {
        Field field = Main.class.getDeclaredField(name);

        if (field.getType() == int.class) {
          field.setInt(this, Integer.parseInt(value));
        } else {
          field.setBoolean(this, Boolean.parseBoolean(value));
        }
      }
    }

    // The list is cleared first so reading does not append to old lines, and the count defaults to
    // 0. A kingaku key that is missing or not a number throws NumberFormatException.
    jippiList.clear();

    for (int i = 0; i < Integer.parseInt(p.getProperty("jippi.count", "0")); i++) {
      Jippi jippi = new Jippi();
      jippi.naiyou = p.getProperty("jippi." + i + ".naiyou");
      jippi.kingaku = Integer.parseInt(p.getProperty("jippi." + i + ".kingaku"));
      jippi.tax = Boolean.parseBoolean(p.getProperty("jippi." + i + ".tax"));
      jippiList.add(jippi);
    }

    // A missing key keeps the default just restored by restoreSyuurouBikou.
    JissekiUtil.gaiSienBikou = p.getProperty("gaiSienBikou", JissekiUtil.gaiSienBikou);
    JissekiUtil.gaiSyuurouBikou = p.getProperty("gaiSyuurouBikou", JissekiUtil.gaiSyuurouBikou);
  }
}
