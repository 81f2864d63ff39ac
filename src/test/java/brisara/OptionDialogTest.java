/*
 * Drives the options dialog through the file menu on freshly started databases and checks where
 * each option ends up: in fields of the running Main, in static fields, and in what a newly built
 * Main reads back. Edits run on the event thread and end with OK or Cancel before the next dialog
 * is opened. Cases cover actual-cost rows, start and end hours, remark texts, and a checkbox that
 * only some older records make appear.
 */
package brisara;

import static brisara.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

class OptionDialogTest {

  /**
   * find matches captions exactly, so these strings must equal the dialog's labels.
   */
  static final String JIPPI = "利用料請求書に実費負担分を自由記述する";
  static final String NITTYUU = "日中支援加算の人数を自動カウントしない";
  static final String SABUN = "日中支援加算の差分を確認する";
  static final String BIKOU = "備考の文字列を変更する";

  /**
   * The menu click is queued with later, because the modal dialog would block invokeAndWait;
   * waitFor then polls until the dialog shows.
   */
  static OptionDialog open(Main main) throws InterruptedException {
    menu(main, "オプション…");
    return waitFor(OptionDialog.class);
  }

  @Test
  void optionsSetInTheDialogShowAtOnceAndSurviveARestart() throws Exception {
    Main main = start("option", true);
    OptionDialog dialog = open(main);

    run(() -> {
      find(dialog, JCheckBox.class, JIPPI).doClick();
      JippiPanel row = findAll(dialog, JippiPanel.class).get(0);
      row.naiyouField.setText("日用品費");
      // Typed with a comma; it must come back below as 1500.
      row.kingakuField.setText("1,500");
      find(row, JButton.class, OptionDialog.ADD).doClick();
      // The add click made a second row at index 1, whose text later returns as the second saved
      // item.
      findAll(dialog, JippiPanel.class).get(1).naiyouField.setText("教養娯楽費");
      find(dialog, JCheckBox.class, "実費負担分の消費税を計算する").doClick();
      row.taxCheck.doClick();
      find(dialog, JRadioButton.class, "四捨五入").doClick();
      find(dialog, JCheckBox.class, "利用料請求書と領収書を2枚に分ける").doClick();
      find(dialog, JCheckBox.class, NITTYUU).doClick();
      dialog.okButton.doClick();
    });

    // 再起動を待たずにボタンが窓の中に収まる
    JButton nittyuu = main.nittyuuButton;
    // The visible rectangle equals the preferred size only if the button is fully inside the
    // window right after OK.
    assertEquals(nittyuu.getPreferredSize(), onEdt(nittyuu::getVisibleRect).getSize());

    // 開き直すと保存した行に課税が出る
    OptionDialog dialog2 = open(main);
    run(() -> {
      JCheckBox tax = findAll(dialog2, JippiPanel.class).get(0).taxCheck;
      assertTrue(tax.isVisible() && tax.isSelected());
      find(dialog2, JRadioButton.class, "JIS90").doClick();
      dialog2.okButton.doClick();
    });

    // フォントを変えたので画面を開き直す
    assertFalse(main.frame.isDisplayable());
    // reduce keeps the last showing frame that getFrames returns, taken as the rebuilt screen.
    Frame restarted = Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).reduce((a, b) -> b).get();
    assertTrue(find(restarted, JButton.class, "日中支援加算").isVisible());

    // A newly built Main reads the options again, so these checks show they outlived the first
    // instance.
    Main again = onEdt(Main::new);
    assertTrue(again.jis90);
    assertTrue(again.nittyuuOption);
    assertTrue(Main.seikyuuRyousyuuBetu);
    assertEquals(3, again.taxAri);
    assertTrue(again.jippiAri);
    assertEquals(2, again.jippiList.size());
    assertEquals("日用品費", again.jippiList.get(0).naiyou);
    assertEquals(1500, again.jippiList.get(0).kingaku);
    assertTrue(again.jippiList.get(0).tax);
    assertEquals("教養娯楽費", again.jippiList.get(1).naiyou);
  }

  @Test
  void anEndHourBeforeTheStartIsSavedAsTheStart() throws Exception {
    Main main = start("hour", true, "UPDATE 事業所テーブル SET サービス種類='22'");
    OptionDialog dialog = open(main);

    run(() -> {
      List<JComboBox> combos = findAll(dialog, JComboBox.class);
      // Index 10 for the start and 8 for the end, an end before the start; both fields are
      // expected as 10 afterwards.
      combos.get(0).setSelectedIndex(10);
      combos.get(1).setSelectedIndex(8);
      dialog.okButton.doClick();
    });

    assertEquals(10, main.comboHourMin);
    assertEquals(10, main.comboHourMax);
  }

  @Test
  void deletingTheOnlyRowUnticksTheCostsAndCancelKeepsEverything() throws Exception {
    Main main = start("jippi", true);
    OptionDialog dialog = open(main);

    run(() -> {
      JCheckBox jippiCheck = find(dialog, JCheckBox.class, JIPPI);
      jippiCheck.doClick();
      JippiPanel row = findAll(dialog, JippiPanel.class).get(0);
      row.naiyouField.setText("日用品費");
      // Deleting the only row unticks the costs checkbox, hides the removed row and still leaves
      // one row in the dialog.
      find(row, JButton.class, OptionDialog.DEL).doClick();
      assertFalse(jippiCheck.isSelected());
      assertFalse(row.isShowing());
      assertEquals(1, findAll(dialog, JippiPanel.class).size());
      dialog.okButton.doClick();
    });
    assertFalse(main.jippiAri);

    OptionDialog dialog2 = open(main);
    run(() -> {
      find(dialog2, JCheckBox.class, NITTYUU).doClick();
      // Cancel must discard the ticked option both in the running Main and in a newly built one.
      dialog2.cancelButton.doClick();
    });
    assertFalse(dialog2.isShowing());
    assertFalse(main.nittyuuOption);
    assertFalse(onEdt(Main::new).nittyuuOption);
  }

  @Test
  void cancelKeepsTheBikouTextsAndOkWithTheBoxOffRestoresThem() throws Exception {
    Main main = start("bikou", true, "UPDATE 事業所テーブル SET サービス種類='46'");
    OptionDialog dialog = open(main);
    run(() -> {
      find(dialog, JCheckBox.class, BIKOU).doClick();
      dialog.gaiSienBikouField.setText("農園");
      dialog.okButton.doClick();
    });

    OptionDialog dialog2 = open(main);
    run(() -> {
      find(dialog2, JCheckBox.class, BIKOU).doClick();
      // Unticking the box in the new dialog shows the default text in the field.
      assertEquals("施設外支援", dialog2.gaiSienBikouField.getText());
      dialog2.cancelButton.doClick();
    });
    // Cancel kept the option on and the custom text in JissekiUtil.
    assertTrue(main.defaultBikouOption);
    assertEquals("農園", JissekiUtil.gaiSienBikou);

    OptionDialog dialog3 = open(main);
    run(() -> {
      find(dialog3, JCheckBox.class, BIKOU).doClick();
      dialog3.okButton.doClick();
    });
    assertFalse(main.defaultBikouOption);
    assertEquals("施設外支援", JissekiUtil.gaiSienBikou);
  }

  @Test
  void theDifferenceCheckShowsOnlyForOldRecordsWithItsFlags() throws Exception {
    // 2^28 はどちらのビットでもない
    Main main = start("sabun", true,
        "INSERT INTO 実績テーブルV41 VALUES (DATE '2022-07-15', 1000000001, '131016', 268435456)");
    // September 2022 is viewed while the record rows are dated July 2022.
    run(() -> main.calBox.setCalendar(2022, 9));

    OptionDialog dialog = open(main);
    assertNull(find(dialog, JCheckBox.class, SABUN));
    run(() -> dialog.cancelButton.doClick());

    // Adding a July row with a different flag value makes the checkbox appear for the same month.
    main.db.s.execute("INSERT INTO 実績テーブルV41 VALUES (DATE '2022-07-31', 1000000001, '131016', 1073741824)");
    OptionDialog dialog2 = open(main);
    assertNotNull(find(dialog2, JCheckBox.class, SABUN));
    run(() -> dialog2.cancelButton.doClick());

    // 2022年10月からは出さない
    run(() -> main.calBox.setCalendar(2022, 10));
    OptionDialog dialog3 = open(main);
    assertNull(find(dialog3, JCheckBox.class, SABUN));
    run(() -> dialog3.cancelButton.doClick());
  }
}
