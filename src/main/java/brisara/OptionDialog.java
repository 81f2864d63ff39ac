/*
 * Builds an options form inside a caller-supplied JDialog. Each control is preloaded from fields
 * of Main, some through the instance and some statically, and a section is shown only when the
 * office's kind codes in main.office.syuruis, or the year tests Main.before and Main.after, allow
 * it. A single actionPerformed serves most controls. It shows and hides parts of the form, adds
 * and removes expense rows, and on OK copies every control back into main, saves, closes the
 * dialog and restarts the program if the font choice changed. Whenever the layout changes,
 * dialogPack refits the dialog to the screen.
 */
package brisara;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Formatter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Vertical box that stacks the scrolling options area above the OK/Cancel row; it is itself the
 * ActionListener for most of its controls.
 */
public class OptionDialog
extends Box
implements ActionListener {

  /**
   * The dialog that hosts this box; dialogPack resizes and moves it, and OK or Cancel disposes it.
   */
  private final JDialog dialog;

  /**
   * Supplies every initial value and receives every write on OK; it also provides the office kind
   * set, the database statement, the calendar, the connect button and the frame.
   */
  private final Main main;

  /**
   * Both radios share one ButtonGroup; clicking either only changes eMinLabel at once, while
   * main.minute1 is written on OK.
   */
  private JRadioButton minute5 = new JRadioButton("5分間隔");
  private JRadioButton minute1 = new JRadioButton("1分間隔");

  private JComboBox<String> sHourCombo = new JComboBox<>();
  private JComboBox<String> eHourCombo = new JComboBox<>();

  /**
   * The start minute always reads 00; the end minute reads 55 in 5-minute mode and 59 in 1-minute
   * mode.
   */
  private JLabel sMinLabel = new JLabel("00");
  private JLabel eMinLabel = new JLabel("55");

  private JCheckBox enchoManualCheck =
    new JCheckBox("延長支援加算の延長時間を手動で設定できるようにする(生活介護・児童系)");

  private JCheckBox jippiCheck = new JCheckBox("利用料請求書に実費負担分を自由記述する");
  /**
   * Wraps jippiBox and is visible only while jippiCheck is selected.
   */
  private JPanel jippiHutanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
  /**
   * Children 0 and 1 are the two instruction rows, then one JippiPanel per entry, then the tax row
   * and the zero-days row, so entry i of jippiPanels is child i+2 here.
   */
  private Box jippiBox = new Box(BoxLayout.Y_AXIS);
  /**
   * Kept in the same order as the JippiPanel children of jippiBox; both lists must be changed
   * together through addJippiPanel and removeJippiPanel.
   */
  private ArrayList<JippiPanel> jippiPanels = new ArrayList<>();
  /**
   * Action commands that actionPerformed compares against to recognise the add and delete buttons
   * of a JippiPanel row.
   */
  static final String ADD = "追加";
  static final String DEL = "削除";

  private JCheckBox taxCheck = new JCheckBox("実費負担分の消費税を計算する");

  /**
   * This label and the three rounding radios are shown and hidden as a group, following taxCheck.
   */
  private JLabel taxLabel = new JLabel("　　端数");
  private JRadioButton tax1 = new JRadioButton("切捨て");
  private JRadioButton tax2 = new JRadioButton("切上げ");
  private JRadioButton tax3 = new JRadioButton("四捨五入");

  private JCheckBox seikyuuNissuu0Check = new JCheckBox("利用日数が0日でも実費負担分の利用料請求書を出力する");
  private JCheckBox seikyuuNissuu1Check = new JCheckBox("利用日数が1日以上の場合は、利用料請求書・領収書が0円であっても出力する");
  private JCheckBox seikyuuRyousyuuBetuCheck = new JCheckBox("利用料請求書と領収書を2枚に分ける");
  private JCheckBox ryousyuuHidukeCheck = new JCheckBox("利用料領収書の日付欄を印字しない");

  private JCheckBox fusejiCheck = new JCheckBox("利用者負担上限額管理結果票と利用者負担額一覧表の氏名を伏字にする");
  private JCheckBox kekkahyouNamePrintCheck = new JCheckBox("利用者負担上限額管理結果票の確認欄に氏名を印字する");
  private JCheckBox jougenJiKanri1 = new JCheckBox("自事業所が管理事業所で、管理結果番号が1でも他事業所の金額を入力する");
  private JCheckBox jougenTaKanri1 = new JCheckBox("他事業所が管理事業所で、管理結果番号が1でも上限額管理結果後利用者負担額を入力する");

  private JCheckBox zeroenPdf = new JCheckBox("国保連への請求額が0円でも各種様式をPDF出力する");
  private JCheckBox kakuninin1 = new JCheckBox("実績記録票の利用者確認欄を一か所にする");

  private JCheckBox toosiBangouOption = new JCheckBox("利用者名の前に通し番号を表示する");
  private JCheckBox chkKeiyakuRyouOption = new JCheckBox("契約支給量の超過をチェックする");
  private JCheckBox mloadOption = new JCheckBox("「利用なし」も上書きする");

  private JRadioButton jis2004 = new JRadioButton("JIS2004");
  private JRadioButton jis90 = new JRadioButton("JIS90");

  private JCheckBox chk30MinOption = new JCheckBox("放課後等デイサービスで30分以下の利用をチェックする");

  private JCheckBox iryouCareJiOption =
    new JCheckBox("医療的ケア児の基本報酬を標準単価にする");
  private JCheckBox iryouCareJiKangoOption =
    new JCheckBox("医療的ケア児の必要看護職員数を自動計算する");

  private JCheckBox kitakuOption = new JCheckBox("帰宅時支援加算の外泊期間を自動カウントしない");

  private JCheckBox nittyuuOption = new JCheckBox("日中支援加算の人数を自動カウントしない");
  private JCheckBox nittyuuCheckOption = new JCheckBox("日中支援加算の差分を確認する");

  private JCheckBox yachinDairiOption = new JCheckBox("代理受領額通知書に特定障害者特別給付費も出力する");

  private JCheckBox gaiSyuurou = new JCheckBox("施設外就労の日数を確認する");

  private JCheckBox defaultBikouCheck = new JCheckBox("備考の文字列を変更する");
  private JPanel defaultBikouPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  /**
   * Two remark strings edited in the work section; clearing defaultBikouCheck resets them to fixed
   * texts.
   */
  JTextField gaiSienBikouField = new JTextField(20);
  JTextField gaiSyuurouBikouField = new JTextField(20);

  /**
   * Content of the scroll pane; a section panel is added here only when its condition holds, yet
   * its controls are still built and preloaded.
   */
  Box innerBox = new Box(BoxLayout.Y_AXIS);
  JButton okButton = new JButton("OK");
  JButton cancelButton = new JButton("キャンセル");

  /**
   * Because every control is preloaded from main whether or not its section is shown, OK writes
   * hidden options back with their unchanged values.
   */
  public OptionDialog(JDialog dialog_, Main main_) {
    super(BoxLayout.Y_AXIS);

    dialog = dialog_;
    main = main_;

    // Top margin above the first section.
    innerBox.add(Box.createVerticalStrut(10));

    {
      // Time section; its hour-range rows and its manual-extension row each have their own
      // conditions, and the whole panel has a third.
      JPanel p0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      p0.setBorder(new TitledBorder(null, "開始時間/終了時間", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b0 = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));

          // eMinLabel starts as 55, so the 1-minute case must switch it to 59 to match the
          // preselected radio.
          if (main.minute1) {

            minute1.setSelected(true);
            eMinLabel.setText("59");

          } else {
            minute5.setSelected(true);
          }

          ButtonGroup group = new ButtonGroup();
          group.add(minute5);
          group.add(minute1);

          p1.add(minute5);
          p1.add(minute1);

          // Both radios report to actionPerformed, which only relabels the end minute.
          minute1.addActionListener(this);
          minute5.addActionListener(this);

          b0.add(p1);
        }

        {
          JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
          p2.add(new JLabel("プルダウンで表示される時間の範囲"));

          JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
          p3.add(new JLabel(" "));

          // Fills both combos with "00" to "23", so an item's index equals its hour; OK relies on
          // this to store getSelectedIndex as an hour. If a stored hour is outside 0 to 23,
          // nothing is preselected and the combo keeps its first item, "00".
          for (int i = 0; i < 24; i++) {

            Formatter f = new Formatter();
            f.format("%02d", i);

            sHourCombo.addItem(f.toString());
            eHourCombo.addItem(f.toString());

            // Example: main.comboHourMin of 8 selects the ninth item, "08".
            if (main.comboHourMin == i) {
              sHourCombo.setSelectedIndex(i);
            }

            if (main.comboHourMax == i) {
              eHourCombo.setSelectedIndex(i);
            }

          }

          // Lets the pulldown list all 24 hours without a scrollbar.
          sHourCombo.setMaximumRowCount(24);
          eHourCombo.setMaximumRowCount(24);

          p3.add(sHourCombo);
          p3.add(new JLabel(":"));
          p3.add(sMinLabel);
          p3.add(new JLabel("～"));
          p3.add(eHourCombo);
          p3.add(new JLabel(":"));
          p3.add(eMinLabel);

          // The hour-range rows appear only for these kind codes; for other offices the combos
          // stay off screen but OK still stores their preloaded indexes.
          if (main.office.syuruis.contains(22) ||
              main.office.syuruis.contains(41) ||
              main.office.syuruis.contains(42) ||
              main.office.syuruis.contains(43) ||
              main.office.syuruis.contains(44) ||
              main.office.syuruis.contains(45) ||
              main.office.syuruis.contains(46) ||
              main.office.syuruis.contains(61) ||
              main.office.syuruis.contains(63)
              ) {

            b0.add(p2);
            b0.add(p3);

          }

        }

        {
          JPanel p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));

          if (main.enchoManual) {
            enchoManualCheck.setSelected(true);
          }

          p10.add(enchoManualCheck);

          // The manual-extension checkbox is offered only before 2024 and only for kinds 22, 61 or
          // 63.
          if (Main.before(2024)){
            if (
              main.office.syuruis.contains(22)
              || main.office.syuruis.contains(61)
              || main.office.syuruis.contains(63)
            ) {
              b0.add(p10);
            }
          }

        }

        p0.add(b0);

      }

      // The time section appears if any of these codes is present; an office with only 11, 12, 13
      // or 15 sees just the interval radios, since neither inner condition above includes those
      // codes.
      if (
        main.office.syuruis.contains(11)
        || main.office.syuruis.contains(12)
        || main.office.syuruis.contains(13)
        || main.office.syuruis.contains(15)
        || main.office.syuruis.contains(22)
        || main.office.syuruis.contains(41)
        || main.office.syuruis.contains(42)
        || main.office.syuruis.contains(43)
        || main.office.syuruis.contains(44)
        || main.office.syuruis.contains(45)
        || main.office.syuruis.contains(46)
        || main.office.syuruis.contains(61)
        || main.office.syuruis.contains(63)
        ) {

        innerBox.add(p0);
      }

    }

    {
      // Invoice and receipt section, always added.
      JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      p2.setBorder(new TitledBorder(null, "利用料請求書・領収書", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b1 = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p2_0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          // Selecting or clearing this checkbox shows or hides jippiHutanPanel through
          // actionPerformed.
          jippiCheck.addActionListener(this);

          if (main.jippiAri) {
            jippiCheck.setSelected(true);
          }

          p2_0.add(jippiCheck);
          b1.add(p2_0);
        }

        {
          jippiHutanPanel.setBorder(new TitledBorder(null, "実費負担分",
              TitledBorder.LEFT, TitledBorder.TOP));

          // The instruction rows go into jippiBox first, then the entry rows, then the tax and
          // zero-days rows; this order is what makes the +2 offset in addJippiPanel land between
          // them.
          jippiHutanPanel.add(jippiBox);
        }

        {
          JPanel p2_1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          p2_1.add(new JLabel("実費負担分のデフォルト値を入力してください。"));

          JPanel p2_1a = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          p2_1a.add(new JLabel("(メイン画面の「表示・編集」で利用者毎に再編集可能です。)"));

          jippiBox.add(p2_1);
          jippiBox.add(p2_1a);
        }

        // taxCheck must be set before the rows below are created, because each new row copies its
        // state into the row's own tax box.
        if (main.taxAri > 0) {
          taxCheck.setSelected(true);
        }

        // With no stored entries, one blank Jippi row is shown so the list is not empty on
        // opening.
        if (main.jippiList.size() == 0) {
          addJippiPanel(0, new Jippi());
        } else {

          for (int i=0; i<main.jippiList.size(); i++) {
            addJippiPanel(i, main.jippiList.get(i));
          }

        }

        {
          JPanel p2_2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          // Toggling taxCheck shows or hides the rounding radios and every row's tax box.
          taxCheck.addActionListener(this);

          p2_2.add(taxCheck);
          p2_2.add(taxLabel);

          ButtonGroup group = new ButtonGroup();
          group.add(tax1);
          group.add(tax2);
          group.add(tax3);

          p2_2.add(tax1);
          p2_2.add(tax2);
          p2_2.add(tax3);

          // taxAri 0 means tax is off, so the rounding row is hidden; tax1 is still preselected,
          // so turning tax on later shows a chosen rounding. Values 1 to 3 pick the matching
          // radio. Any other positive value checks taxCheck with no radio selected, and OK then
          // stores 1.
          switch (main.taxAri) {
            case 0 :
              tax1.setSelected(true);
              taxLabel.setVisible(false);
              tax1.setVisible(false);
              tax2.setVisible(false);
              tax3.setVisible(false);
              break;
            case 1 :
              tax1.setSelected(true);
              break;
            case 2 :
              tax2.setSelected(true);
              break;
            case 3 :
              tax3.setSelected(true);
              break;
          }


          jippiBox.add(p2_2);
        }

        {
          JPanel p2_3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          // No branch in actionPerformed matches this checkbox, so only its state at OK matters.
          seikyuuNissuu0Check.addActionListener(this);

          if (main.seikyuuNissuu0) {
            seikyuuNissuu0Check.setSelected(true);
          }

          p2_3.add(seikyuuNissuu0Check);
          jippiBox.add(p2_3);
        }

        b1.add(jippiHutanPanel);

        // The expense panel is hidden when expense entry is off, but its rows are already built
        // and preloaded.
        if (!main.jippiAri) {
          jippiHutanPanel.setVisible(false);
        }

        {
          JPanel p2_3a = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          seikyuuNissuu1Check.addActionListener(this);

          if (main.seikyuuNissuu1) {
            seikyuuNissuu1Check.setSelected(true);
          }

          p2_3a.add(seikyuuNissuu1Check);

          JPanel p2_r0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          seikyuuRyousyuuBetuCheck.addActionListener(this);

          // Read through the class, unlike the neighbouring options that are read through main.
          if (Main.seikyuuRyousyuuBetu) {
            seikyuuRyousyuuBetuCheck.setSelected(true);
          }

          p2_r0.add(seikyuuRyousyuuBetuCheck);

          JPanel p2_r1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          ryousyuuHidukeCheck.addActionListener(this);

          if (main.ryousyuuHidukeNasi) {
            ryousyuuHidukeCheck.setSelected(true);
          }

          p2_r1.add(ryousyuuHidukeCheck);

          b1.add(p2_3a);
          b1.add(p2_r0);
          b1.add(p2_r1);

        }

      p2.add(b1);

      }

      innerBox.add(p2);

    }

    {
      // Upper-limit management section, always added.
      JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      p3.setBorder(new TitledBorder(null, "上限額管理", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b2 = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p3_1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          if (main.fusejiOption) {
            fusejiCheck.setSelected(true);
          }

          p3_1.add(fusejiCheck);
          b2.add(p3_1);
        }

        {
          JPanel p3_1a = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          if (main.kekkahyouNamePrintOption) {
            kekkahyouNamePrintCheck.setSelected(true);
          }

          p3_1a.add(kekkahyouNamePrintCheck);
          b2.add(p3_1a);
        }

        {
          JPanel p3_3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          if (Main.jougenJiKanri1) {
            jougenJiKanri1.setSelected(true);
          }

          p3_3.add(jougenJiKanri1);
          b2.add(p3_3);
        }

        {
          JPanel p3_4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          if (Main.jougenTaKanri1) {
            jougenTaKanri1.setSelected(true);
          }

          p3_4.add(jougenTaKanri1);

          b2.add(p3_4);
        }

      p3.add(b2);
      }

      innerBox.add(p3);

    }

    {
      JPanel p3_2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      p3_2.setBorder(new TitledBorder(null, "その他のPDF出力関連", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b3 = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p3_2_1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          if (Main.zeroenPdf) {
            zeroenPdf.setSelected(true);
          }

          p3_2_1.add(zeroenPdf);

          JPanel p3_2_2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          // The guardian wording replaces the default label when the office has kind 61 or 63, or
          // otherwise when it has kind 64.
          if (!(main.office.syuruis.contains(61) ||
              main.office.syuruis.contains(63)))
          {
            if (main.office.syuruis.contains(64))
            { kakuninin1.setText("実績記録票の保護者等確認欄を一か所にする"); }

          } else { kakuninin1.setText("実績記録票の保護者等確認欄を一か所にする"); }

          if (Main.kakuninin1) {
            kakuninin1.setSelected(true);
          }

          p3_2_2.add(kakuninin1);

          b3.add(p3_2_1);
          b3.add(p3_2_2);

        }

        p3_2.add(b3);

      }

      innerBox.add(p3_2);

    }

    {
      // Display section, always added.
      JPanel p_hyouji = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      p_hyouji.setBorder(new TitledBorder(null, "画面表示", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b_hyouji = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p_hyouji_0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          if (Main.toosiBangouOption) {
            toosiBangouOption.setSelected(true);
          }

          p_hyouji_0.add(toosiBangouOption);

          b_hyouji.add(p_hyouji_0);

        }

        p_hyouji.add(b_hyouji);
      }

      innerBox.add(p_hyouji);

    }

    {
      // Monthly-data merge section, always added.
      JPanel p_maastaLoad = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      p_maastaLoad.setBorder(new TitledBorder(null, "月データのマージ", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b_maastaLoad = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p_maastaLoad_0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          if (main.mloadOption) { mloadOption.setSelected(true); }

          p_maastaLoad_0.add(mloadOption);

          b_maastaLoad.add(p_maastaLoad_0);

        }

        p_maastaLoad.add(b_maastaLoad);
      }

      innerBox.add(p_maastaLoad);

    }

    {
      // Font section, always added; picking a font other than the stored one makes OK restart the
      // program.
      JPanel p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
      p4.setBorder(new TitledBorder(null, "フォント", TitledBorder.LEFT, TitledBorder.TOP));

      if (main.jis90) {
        jis90.setSelected(true);
      } else {
        jis2004.setSelected(true);
      }

      ButtonGroup group = new ButtonGroup();
      group.add(jis2004);
      group.add(jis90);

      p4.add(jis2004);
      p4.add(jis90);

      innerBox.add(p4);
    }

    {
      // Contract section; its checkbox is preloaded even when the panel is not added.
      JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      p1.setBorder(new TitledBorder(null, "契約情報", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b1 = new Box(BoxLayout.Y_AXIS);

        JPanel p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

        if (main.chkKeiyakuRyouOption) {
          chkKeiyakuRyouOption.setSelected(true);
        }

        p4.add(chkKeiyakuRyouOption);

        b1.add(p4);

        p1.add(b1);

      }

      // This list differs from the time section's list: it adds 24 and 64.
      if (main.office.syuruis.contains(11)
        || main.office.syuruis.contains(12)
        || main.office.syuruis.contains(13)
        || main.office.syuruis.contains(15)
        || main.office.syuruis.contains(22)
        || main.office.syuruis.contains(24)
        || main.office.syuruis.contains(41)
        || main.office.syuruis.contains(42)
        || main.office.syuruis.contains(43)
        || main.office.syuruis.contains(44)
        || main.office.syuruis.contains(45)
        || main.office.syuruis.contains(46)
        || main.office.syuruis.contains(61)
        || main.office.syuruis.contains(63)
        || main.office.syuruis.contains(64)
        ) {

        innerBox.add(p1);

      }

    }

    {
      // Children's-services section; it appears only for kinds 61 or 63.
      JPanel p4_1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      p4_1.setBorder(new TitledBorder(null, "児童系", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box b1_1 = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p4_1_1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          // From 2024 the label changes, but the value is still stored in main.chk30MinOption.
          if (Main.after(2024)) {
            chk30MinOption.setText("30分未満の利用をチェックする");
          }

          chk30MinOption.setSelected(main.chk30MinOption);
          p4_1_1.add(chk30MinOption);

          // The 30-minute check is shown only for kind 63; the two medical-care checks are shown
          // whenever the section is.
          if (main.office.syuruis.contains(63)) {
            b1_1.add(p4_1_1);
          }

        }

        {
          JPanel p4_1_2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          iryouCareJiOption.setSelected(main.iryouCareJiOption);
          p4_1_2.add(iryouCareJiOption);

          b1_1.add(p4_1_2);

        }

        {
          JPanel p4_1_3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          iryouCareJiKangoOption.setSelected(main.iryouCareJiKangoOption);
          p4_1_3.add(iryouCareJiKangoOption);

          b1_1.add(p4_1_3);

        }

        p4_1.add(b1_1);
      }

      if (main.office.syuruis.contains(61)
        || main.office.syuruis.contains(63)
        ) {

        innerBox.add(p4_1);
      }

    }

    {
      // Lodging section; with kind 34 and not 33 it contains only kitakuOption, because the other
      // three rows require 33.
      JPanel panelInnerInner5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      panelInnerInner5.setBorder(new TitledBorder(null, "宿泊系", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box boxInnerInner5 = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p4_3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          kitakuOption.setSelected(main.kitakuOption);
          p4_3.add(kitakuOption);

          boxInnerInner5.add(p4_3);

        }

        {
          JPanel p4_4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          nittyuuOption.setSelected(main.nittyuuOption);
          p4_4.add(nittyuuOption);

          if (main.office.syuruis.contains(33)) {
            boxInnerInner5.add(p4_4);
          }
        }

        {
          JPanel p4_4a = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          nittyuuCheckOption.setSelected(main.nittyuuCheckOption);
          p4_4a.add(nittyuuCheckOption);

          if (main.office.syuruis.contains(33)) {

            // The difference check is considered only for months up to September 2022, that is,
            // any earlier year or 2022 with month 9 or less.
            if (main.year < 2022 || (main.year == 2022 && main.month <= 9)) {

              try {

                // Each mod(値/n,2)=1 term tests whether the integer quotient is odd, so a row
                // matches if either tested bit of 値 is set and its date is before 2022-08-01.
                String sql_select0 = "SELECT "
                   + "日付,受給者証番号,市町村番号,値 "
                 + "FROM 実績テーブルV41 "
                 + "WHERE 日付<'2022-08-01' AND (mod(値/536870912,2)=1 OR mod(値/1073741824,2)=1)";

                // Runs on main's shared statement; any failure is printed and the row simply stays
                // hidden, so the dialog still opens.
                ResultSet rs0 = main.db.s.executeQuery(sql_select0);

                // the difference check is offered only if older records carry either of these flag bits
                if (rs0.next()) {
                  boxInnerInner5.add(p4_4a);
                }

                rs0.close();

              } catch (Exception e) { e.printStackTrace();}

            }

          }
        }

        {
          JPanel p4_5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          yachinDairiOption.setSelected(main.yachinDairiOption);
          p4_5.add(yachinDairiOption);

          if (main.office.syuruis.contains(33)) {
            boxInnerInner5.add(p4_5);
          }

        }

        panelInnerInner5.add(boxInnerInner5);

      }

      if (main.office.syuruis.contains(33)) {
        innerBox.add(panelInnerInner5);
      } else if (main.office.syuruis.contains(34)) {
        innerBox.add(panelInnerInner5);
      }

    }

    {
      // First work section, holding gaiSyuurou; it is added only before 2018 and for kinds 43 to
      // 46.
      JPanel panelInnerInner6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      panelInnerInner6.setBorder(new TitledBorder(null, "就労系", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box boxInnerInner6 = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p4_6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          gaiSyuurou.setSelected(main.gaiSyuurouCheck);
          p4_6.add(gaiSyuurou);

          boxInnerInner6.add(p4_6);

        }

        panelInnerInner6.add(boxInnerInner6);

      }

      if (Main.before(2018)) {

        if (
          main.office.syuruis.contains(43)
          || main.office.syuruis.contains(44)
          || main.office.syuruis.contains(45)
          || main.office.syuruis.contains(46)
          )
        {
          innerBox.add(panelInnerInner6);
        }

      }

    }

    {
      // Second work section, holding the remark strings; it is added only from 2024 and for kinds
      // 43 to 46.
      JPanel panelInnerInner6a = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      panelInnerInner6a.setBorder(new TitledBorder(null, "就労系", TitledBorder.LEFT, TitledBorder.TOP));

      {
        Box boxInnerInner6a = new Box(BoxLayout.Y_AXIS);

        {
          JPanel p4_6a_default0 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

          defaultBikouCheck.setSelected(main.defaultBikouOption);
          // The remark fields start out shown or hidden to match the preloaded checkbox.
          defaultBikouPanel1.setVisible(defaultBikouCheck.isSelected());

          // Uses its own listener rather than this. It toggles the fields, writes the fixed
          // default texts back into them when the box is cleared, and refits the dialog.
          defaultBikouCheck.addActionListener(new ActionListener(){

              @Override
              public void actionPerformed(ActionEvent e) {

                  defaultBikouPanel1.setVisible(defaultBikouCheck.isSelected());

                  if (!(defaultBikouCheck.isSelected())) {
                    gaiSienBikouField.setText("施設外支援");
                    gaiSyuurouBikouField.setText("施設外就労");

                  }

                  dialogPack();

              }
          });

          Box boxInner = new Box(BoxLayout.Y_AXIS);

          {
            JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));

            JPanel pField = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
            // The fields start from JissekiUtil's current strings, which may already be custom,
            // not from the fixed defaults.
            gaiSienBikouField.setText(JissekiUtil.gaiSienBikou);
            gaiSyuurouBikouField.setText(JissekiUtil.gaiSyuurouBikou);

            p.add(new JLabel(" 施設外支援："));

            pField.add(new JLabel(" 施設外就労："));

            p.add(gaiSienBikouField);
            pField.add(gaiSyuurouBikouField);

            boxInner.add(p);
            boxInner.add(pField);
          }

          defaultBikouPanel1.add(boxInner);

          p4_6a_default0.add(defaultBikouCheck);

          boxInnerInner6a.add(p4_6a_default0);
          boxInnerInner6a.add(defaultBikouPanel1);

        }

        panelInnerInner6a.add(boxInnerInner6a);

      }

      if (Main.after(2024)) {

        if (
          main.office.syuruis.contains(43)
          || main.office.syuruis.contains(44)
          || main.office.syuruis.contains(45)
          || main.office.syuruis.contains(46)
          )
        {
          innerBox.add(panelInnerInner6a);
        }

      }

    }

    // OK and Cancel row, right-aligned beneath the scroll pane.
    JPanel p5 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 20, 10));
    okButton.setPreferredSize(new Dimension(100, 30));
    okButton.addActionListener(this);
    cancelButton.setPreferredSize(new Dimension(100, 30));
    cancelButton.addActionListener(this);

    p5.add(okButton);
    p5.add(cancelButton);

    JScrollPane scroll = new JScrollPane(innerBox);

    JScrollBar sb = scroll.getVerticalScrollBar();
    // Each arrow click or wheel notch scrolls 25 pixels instead of Swing's small default.
    sb.setUnitIncrement(25);

    add(scroll);
    add(p5);

    // Deferred to the event queue so that the request runs after the dialog can take focus; Cancel
    // gets the initial focus.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        cancelButton.requestFocusInWindow();
      }
    });

  }

  // jippiBox starts with two label rows, so panels are placed after them
  void addJippiPanel(int index, Jippi jippi) {
    // Creates the row, makes its tax box visible only if taxCheck is selected, and inserts it at
    // the same position in both lists. Example: index 1 puts it at jippiPanels slot 1 and jippiBox
    // child 3. The index must lie between 0 and jippiPanels.size(), otherwise ArrayList throws
    // IndexOutOfBoundsException.
    JippiPanel jp = new JippiPanel(jippi, this);
    jp.taxCheck.setVisible(taxCheck.isSelected());
    jippiPanels.add(index, jp);
    jippiBox.add(jp, index+2);
  }

  /**
   * Removes the row at the same position from both lists; for example, index 0 removes jippiPanels
   * slot 0 and jippiBox child 2. The index must be valid.
   */
  void removeJippiPanel(int index) {
    jippiPanels.remove(index);
    jippiBox.remove(index+2);
  }

  /**
   * ADD and DEL are matched first by action command, since they come from buttons inside rows;
   * every other control is matched by its source object.
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    String cmd = e.getActionCommand();

    // Finds the clicked row through its button's parent and inserts a new row right after it;
    // clicking add on row 2 inserts at 3. If the parent is not in jippiPanels, indexOf returns -1
    // and the row goes to position 0.
    if (cmd.equals(ADD)) {
      JButton source = (JButton)e.getSource();
      Component jp = source.getParent();
      int index = jippiPanels.indexOf(jp);
      addJippiPanel(index + 1, null);

      dialogPack();
    } else if (cmd.equals(DEL)) {

      // The last row is never removed; deleting it turns expense entry off and hides the panel,
      // leaving the row in place for the next time entry is switched on.
      if (jippiPanels.size() == 1) {

        jippiCheck.setSelected(false);
        jippiHutanPanel.setVisible(false);

        dialogPack();

        return;

      }

      JButton source = (JButton)e.getSource();
      Component jp = source.getParent();
      int index = jippiPanels.indexOf(jp);
      removeJippiPanel(index);

      dialogPack();
    } else if (e.getSource() == jippiCheck) {

      // Puts back a blank row if none exist, so a re-enabled panel is never empty.
      if (jippiCheck.isSelected() && jippiPanels.size() == 0) {
        addJippiPanel(0, new Jippi());
      }

      jippiHutanPanel.setVisible(jippiCheck.isSelected());
      dialogPack();

    } else if (e.getSource() == taxCheck) {

      // Keeps every row's tax box in step with the dialog-wide tax checkbox.
      for (JippiPanel j : jippiPanels) {
        j.taxCheck.setVisible(taxCheck.isSelected());
      }

      if (taxCheck.isSelected()) {
        taxLabel.setVisible(true);
        tax1.setVisible(true);
        tax2.setVisible(true);
        tax3.setVisible(true);
      } else {
        taxLabel.setVisible(false);
        tax1.setVisible(false);
        tax2.setVisible(false);
        tax3.setVisible(false);
      }

      dialogPack();

    } else if (e.getSource() == minute1) {
      eMinLabel.setText("59");
    } else if (e.getSource() == minute5) {
      eMinLabel.setText("55");
    } else if (e.getSource() == okButton) {

      // Set on every OK, even if no value differs from before.
      MetaMain.changed = true;

      if (minute1.isSelected()) {
        main.minute1 = true;
      } else {
        main.minute1 = false;
      }

      main.setFileMenu();

      // Indexes are stored as hours. An end earlier than the start is raised to the start; for
      // example, 18 and 9 are stored as 18 and 18.
      main.comboHourMin = sHourCombo.getSelectedIndex();
      main.comboHourMax = eHourCombo.getSelectedIndex();

      if (main.comboHourMax < main.comboHourMin) {
        main.comboHourMax = main.comboHourMin;
      }

      if (enchoManualCheck.isSelected()) {
        main.enchoManual = true;
      } else {
        main.enchoManual = false;
      }

      // The list is rebuilt from the rows, dropping any whose naiyou is null or empty, so an
      // untouched blank row is not stored. When the box is cleared, the old list is kept and only
      // the flag is turned off.
      if (jippiCheck.isSelected()) {

        main.jippiAri = true;

        main.jippiList.clear();

        for (int i=0; i<jippiPanels.size(); i++) {

          Jippi jippi = jippiPanels.get(i).getJippi();

          if (jippi.naiyou != null && jippi.naiyou.length() > 0) {
            main.jippiList.add(jippi);
          }

        }

      } else {
        main.jippiAri = false;
      }

      // Stored as 0 for no tax, 1 for truncation (also the result when no radio is selected), 2
      // for rounding up and 3 for rounding half up.
      if (taxCheck.isSelected()) {
        main.taxAri = 1;

        if (tax2.isSelected()) {
          main.taxAri = 2;
        } else if (tax3.isSelected()) {
          main.taxAri = 3;
        }

      } else {
        main.taxAri = 0;
      }

      if (seikyuuNissuu0Check.isSelected()) {
        main.seikyuuNissuu0 = true;
      } else {
        main.seikyuuNissuu0 = false;
      }

      if (seikyuuNissuu1Check.isSelected()) { main.seikyuuNissuu1 = true;
      } else {main.seikyuuNissuu1 = false;}

      if (seikyuuRyousyuuBetuCheck.isSelected()) { main.seikyuuRyousyuuBetu = true;
      } else {main.seikyuuRyousyuuBetu = false;}

      if (ryousyuuHidukeCheck.isSelected()) {
        main.ryousyuuHidukeNasi = true;
      } else {
        main.ryousyuuHidukeNasi = false;
      }

      if (gaiSyuurou.isSelected()) {
        main.gaiSyuurouCheck = true;
      } else {
        main.gaiSyuurouCheck = false;
      }

      main.defaultBikouOption = defaultBikouCheck.isSelected();

      // With custom remarks off, the field texts are ignored and JissekiUtil restores its own
      // defaults.
      if (defaultBikouCheck.isSelected()) {
        JissekiUtil.gaiSienBikou = gaiSienBikouField.getText();
        JissekiUtil.gaiSyuurouBikou = gaiSyuurouBikouField.getText();
      } else {
        JissekiUtil.restoreSyuurouBikou();
      }

      if (jougenJiKanri1.isSelected()) {
        main.jougenJiKanri1 = true;
      } else {
        main.jougenJiKanri1 = false;
      }

      if (jougenTaKanri1.isSelected()) {
        main.jougenTaKanri1 = true;
      } else {
        main.jougenTaKanri1 = false;
      }

      if (kakuninin1.isSelected()) {
        main.kakuninin1 = true;
      } else {
        main.kakuninin1 = false;
      }

      if (fusejiCheck.isSelected()) {
        main.fusejiOption = true;
      } else {
        main.fusejiOption = false;
      }

      if (kekkahyouNamePrintCheck.isSelected()) {
        main.kekkahyouNamePrintOption = true;
      } else {
        main.kekkahyouNamePrintOption = false;
      }

      if (zeroenPdf.isSelected()) {
        main.zeroenPdf = true;
      } else {
        main.zeroenPdf = false;
      }

      if (toosiBangouOption.isSelected()) {
        main.toosiBangouOption = true;
      } else {
        main.toosiBangouOption = false;
      }

      if (chkKeiyakuRyouOption.isSelected()) {
        main.chkKeiyakuRyouOption = true;
      } else {
        main.chkKeiyakuRyouOption = false;
      }

      main.chk30MinOption = chk30MinOption.isSelected();

      if (mloadOption.isSelected()) {
        main.mloadOption = true;
      } else {
        main.mloadOption = false;
      }

      if (kitakuOption.isSelected()) {
        main.kitakuOption = true;
      } else {
        main.kitakuOption = false;
      }

      if (nittyuuOption.isSelected()) {
        main.nittyuuOption = true;
      } else {
        main.nittyuuOption = false;
      }

      if (nittyuuCheckOption.isSelected()) {
        main.nittyuuCheckOption = true;
      } else {
        main.nittyuuCheckOption = false;
      }

      if (yachinDairiOption.isSelected()) {
        main.yachinDairiOption = true;
      } else {
        main.yachinDairiOption = false;
      }

      if (iryouCareJiOption.isSelected()) {
        main.iryouCareJiOption = true;
      } else {
        main.iryouCareJiOption = false;
      }

      if (iryouCareJiKangoOption.isSelected()) {
        main.iryouCareJiKangoOption = true;
      } else {
        main.iryouCareJiKangoOption = false;
      }

      // A restart is flagged only when the font choice differs from the stored one, and the stored
      // flag is updated at the same time.
      boolean restartF = false;

      if (jis90.isSelected()) {

        if (main.jis90 == false) {
          restartF = true;
          main.jis90 = true;
        }

      } else {

        if (main.jis90) {
          restartF = true;
          main.jis90 = false;
        }

      }

      // Redraws the calendar for the month it already shows, so that the new options take effect
      // before the dialog closes.
      main.calBox.setCalendar(main.calBox.calModel.year, main.calBox.calModel.month);

      main.setNittyuuButton();

      // Saves before the dialog is disposed and before any restart, so the new options persist.
      main.saveOption();

      dialog.dispose();

      // On a font change the main frame is disposed and MetaMain restarts the program.
      if (restartF) {
        main.frame.dispose();
        MetaMain.restart();
      }

    } else if (e.getSource() == cancelButton) {
      dialog.dispose();
    }
  }

  /**
   * Refits the dialog after a change of content. It packs to the preferred size, caps the height
   * at 90% of the screen and widens the dialog when capped, then moves it so that it stays inside
   * the usable window area.
   */
  void dialogPack() {

    dialog.pack();

    Dimension scSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dgSize = dialog.getSize();

    // Example: a 1080-pixel-high screen gives a 972-pixel limit.
    int limitHeight = (int)(scSize.height * 0.9);

    if (dgSize.height > limitHeight) {

      // The width added when the height is capped is 20 pixels, or 30 if the connect button is
      // wider than 300 pixels, or 25 if it is wider than 260. For example, a 280-pixel button
      // gives 25.
      int incH = 20;

      int conButtW = main.connectButton.getPreferredSize().width;

      if (conButtW > 300) {
        incH = (int)(incH * 1.5);
      } else if (conButtW > 260) {
        incH = (int)(incH * 1.25);
      }

      dgSize.height = limitHeight;
      dgSize.width = dgSize.width + incH;

      dialog.setSize(dgSize);

    }

    Point location = dialog.getLocation();
    Dimension dialogSize = dialog.getSize();
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Rectangle bounds = ge.getMaximumWindowBounds();

    // Shifts left by the overflow past the right edge; with bounds 1920 wide, x at 1500 and width
    // 600, diffW is -180 and x becomes 1320.
    int diffW = (bounds.width - (location.x + dialogSize.width));

    if (diffW < 0) { location.translate(diffW, 0);}

    // Same correction vertically, so the bottom edge stays within the bounds' height.
    int diffH = (bounds.height - (location.y + dialogSize.height));

    if (diffH < 0) { location.translate(0, diffH);}

    dialog.setLocation(location);

  }

}
