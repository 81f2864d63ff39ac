/*
 * Prints through the menu and directly through the print classes on prepared databases, then
 * checks the written PDF, the forms offered for each set of office service types, and the totals
 * of one-user statements. The statement helper builds a KyuhuMeisai from a user row for November
 * 2026 and renders it into a discarded in-memory PDF, so only the printer's sum fields are
 * inspected. The jisseki helper inserts one record row per day to set how many days a user used.
 */
package brisara;

import static brisara.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

class PrintTest {

  @Test
  void printsTheTokyoStatementOfEachUserFromTheMenu() throws Exception {
    Main main = start("print", true);
    run(() -> main.calBox.setCalendar(2026, 11));
    menu(main, "印刷…");
    PrintDialog dialog = waitFor(PrintDialog.class);

    // OK stays disabled until a row is ticked; ticking rows 1 and 2 and then unticking row 2
    // leaves one selection and enables OK.
    assertFalse(dialog.okButton.isEnabled());
    run(() -> dialog.table.setValueAt(true, 1, 0));
    run(() -> dialog.table.setValueAt(true, 2, 0));
    run(() -> dialog.table.setValueAt(false, 2, 0));
    assertTrue(dialog.okButton.isEnabled());
    // Queued with later, because the click opens a modal message that would block invokeAndWait.
    later(dialog.okButton::doClick);

    JOptionPane message = waitFor(JOptionPane.class);
    // The name carries year and month and is resolved against the working directory, where the
    // file is expected.
    File pdf = new File("都加算明細書_202611.pdf").getAbsoluteFile();
    assertEquals(pdf.getPath() + " を出力しました。", message.getMessage());
    run(() -> SwingUtilities.getWindowAncestor(message).dispose());

    PdfReader reader = new PdfReader(pdf.getPath());
    assertEquals(3, reader.getNumberOfPages());

    // 鈴木 花子 (精神、区分2、通過型、11/6入居): 1級地、包括型、人員配置体制加算Ⅰ
    String page = new PdfTextExtractor(reader).getTextFromPage(2);
    // The name is printed with a full-width space between family and given name.
    assertTrue(page.contains("鈴木　花子"), page);
    // A = 1,139×20 (人員配置体制加算、基本は0) + 4,190×(22-20)
    assertTrue(page.contains("A 31,160"), page);
    // B = 991×22 - (60単位×11.20=672)×20
    assertTrue(page.contains("B 8,362"), page);
    // C = 通過型 800×22 + 精神科 330×22
    assertTrue(page.contains("C 24,860"), page);
    // D = min(69,800×25/30 - 10,000, 50,000 - 10,000)
    assertTrue(page.contains("D 40,000"), page);
    // The total is A to D added: 31,160 + 8,362 + 24,860 + 40,000 = 104,382.
    assertTrue(page.contains("104,382 円"), page);
  }

  @Test
  void noStatementOutsideTokyo() throws Exception {
    Main main = start("other", true, "UPDATE 事業所テーブル SET 市町村番号='141003'");
    run(() -> main.calBox.setCalendar(2026, 11));
    // Built on the event thread but never shown, so its table and print are driven directly and
    // print's message is compared as a string.
    PrintDialog dialog = onEdt(() -> new PrintDialog(main));

    dialog.table.setValueAt(true, 1, 0);
    assertEquals("選択された様式には出力するものがありません。", dialog.print());
  }

  /**
   * Sets the office's service types and the split-invoice flag in static fields, then lists the
   * form names a YousikiModel offers with nothing ticked.
   */
  static String[] forms(boolean betu, Integer... syuruis) {
    Main.office.syuruis = new Vector<>(List.of(syuruis));
    Main.seikyuuRyousyuuBetu = betu;
    return new YousikiModel(new ArrayList<>(Collections.nCopies(YousikiModel.getYousikiCount(), false)), null).yousikis;
  }

  @Test
  void theFormsFollowTheOfficeTypes() throws Exception {
    start("forms", true);

    assertArrayEquals(new String[]{"計画相談支援給付費 請求書", "介護給付費・訓練等給付費等請求書", "地域相談支援給付費等明細書",
        "サービス提供実績記録票", "利用者負担上限額管理結果票", "代理受領額通知書"}, forms(false, 52, 53));
    assertArrayEquals(new String[]{"計画相談支援給付費 請求書", "利用者負担上限額管理結果票", "代理受領額通知書"},
        forms(false, 52));
    assertArrayEquals(new String[]{"介護給付費・訓練等給付費等請求書", "地域相談支援給付費等明細書", "サービス提供実績記録票",
        "代理受領額通知書"}, forms(false, 53));
    assertArrayEquals(new String[]{"障害児相談支援給付費 請求書", "利用者負担上限額管理結果票", "代理受領額通知書"},
        forms(false, 55));

    String[] ji = forms(false, 61);
    assertEquals(7, ji.length);
    assertEquals("障害児通所給付費・入所給付費等明細書", ji[1]);
    assertEquals("利用料請求書・領収書", ji[5]);
    // With the flag on, the combined invoice and receipt at index 5 becomes two forms, moving the
    // notice to index 7.
    assertEquals(List.of("利用料請求書", "利用料領収書", "代理受領額通知書"), List.of(forms(true, 61)).subList(5, 8));

    assertEquals("介護給付費・訓練等給付費等明細書", forms(false, 33)[1]);
    assertEquals(7, forms(false, 33).length);
    assertEquals(List.of("利用料請求書", "利用料領収書", "代理受領額通知書"), List.of(forms(true, 33)).subList(5, 8));
  }

  // 2026年11月の利用者一人の都加算明細書を作る
  static PrintMeisaisyoTokyoGH statement(Main main, long no, int jininHaiti33) throws Exception {
    // A separate Statement is used because KyuhuMeisai runs its own query on db.s while this
    // ResultSet is still open.
    try (Statement s = main.db.conn.createStatement()) {
      ResultSet rs = s.executeQuery("SELECT * FROM 利用者テーブル WHERE 受給者証番号=" + no);
      rs.next();
      KyuhuMeisai meisai = new KyuhuMeisai(main.db, rs, 2026, 11);
      // Overrides the office value copied in the constructor, so each case picks its own setting.
      meisai.jininHaiti33 = jininHaiti33;

      Document doc = new Document(PageSize.A4);
      // The PDF bytes are thrown away; only the printer's sum fields are read afterwards.
      PdfWriter writer = PdfWriter.getInstance(doc, new ByteArrayOutputStream());
      PrintMeisaisyoTokyoGH printer = new PrintMeisaisyoTokyoGH(doc, writer, meisai);
      printer.out();
      doc.close();
      return printer;
    }
  }

  /**
   * Inserts one row per day starting 1 November 2026; days 15 gives rows for the 1st to the 15th,
   * as SYSTEM_RANGE numbers from 1.
   */
  static String jisseki(long no, int days) {
    return "INSERT INTO 実績テーブルV41 SELECT DATEADD(DAY, X - 1, DATE '2026-11-01'), " + no + ", '131016', 1"
        + " FROM SYSTEM_RANGE(1, " + days + ")";
  }

  @Test
  void theStatementBranches() throws Exception {
    Main main = start("branches", true,
        "INSERT INTO サービスコードテーブル VALUES ('331741', '生活援助特例Ⅰ４', 400), ('336130', '生援人員配置体制加算Ⅲ', 50),"
        + " ('335612', '生援夜間支援等体制加算Ⅰ７', 60), ('335613', '生援夜間支援等体制加算Ⅰ８', 60),"
        + " ('335614', '生援夜間支援等体制加算Ⅰ９', 60)",
        "INSERT INTO 利用者テーブル (受給者証番号, 氏名, サービス種類, 障害種別, 障害支援区分, ユニット, サービス開始日, 退居日,"
        + " 家賃, 特定障害者特別給付費) VALUES (2000000001, '特例', 33, 1, 4, 'さくら', DATE '2025-04-01', NULL, 0, 0),"
        + " (2000000002, '夜間', 33, 1, 4, 'さくら', DATE '2025-04-01', NULL, 0, 0),"
        + " (2000000003, '退居', 33, 2, 2, 'さくら', DATE '2025-01-01', DATE '2026-11-15', 60000, 10000)",
        "INSERT INTO 明細テーブル VALUES (2000000001, 2026, 11, '331741', 10), (2000000001, 2026, 11, '336130', 10),"
        + " (2000000002, 2026, 11, '335611', 5), (2000000002, 2026, 11, '335612', 5),"
        + " (2000000002, 2026, 11, '335613', 5), (2000000002, 2026, 11, '335614', 5),"
        + " (2000000003, 2026, 11, '331121', 15)",
        "INSERT INTO 利用者テーブル (受給者証番号, 氏名, サービス種類, 障害種別, 障害支援区分, サービス開始日, サービス終了,"
        + " サービス終了日, 家賃, 特定障害者特別給付費) VALUES (2000000004, '終了', 33, 2, 2, DATE '2025-01-01', 1, DATE '2026-12-10',"
        + " 60000, 10000), (2000000005, '終了', 33, 2, 2, DATE '2025-01-01', 1, DATE '2026-11-20', 60000, 10000)",
        jisseki(2000000001, 10), jisseki(2000000002, 20), jisseki(2000000003, 15));
    run(() -> main.calBox.setCalendar(2026, 11));

    // 特例は人員配置体制加算(特例)があれば0、加算(特例)は区分4の特例単価 107×10
    assertEquals(1070, statement(main, 2000000001, 1).sumA);

    // 夜間の②は3行まで: 991×20 - 3×(672×5)
    PrintMeisaisyoTokyoGH yakan = statement(main, 2000000002, 1);
    // All four night lines are listed though B deducts three: 19,820 - 10,080 = 9,740.
    assertEquals(4, yakan.yakans.size());
    assertEquals(9740, yakan.sumB);

    // 体験だけ (佐藤 次郎、区分3): 729×5 + 体験の算定無単価 4,190×2 (人員配置が無くても)
    assertEquals(12025, statement(main, 1000000003, 0).sumA);

    // 11/15退居: 69,800×15/30 - 10,000 < 60,000 - 10,000
    assertEquals(24900, statement(main, 2000000003, 1).sumD);
    // 12/10終了は11月の日数を減らさない: 69,800 - 10,000 > 60,000 - 10,000
    assertEquals(50000, statement(main, 2000000004, 1).sumD);
    // 11/20終了: 69,800×20/30 - 10,000
    assertEquals(36533, statement(main, 2000000005, 1).sumD);
  }
}
