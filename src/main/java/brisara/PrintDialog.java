/*
 * A modal dialog that lists the forms of YousikiModel, each with a selection flag. The flags live
 * in selects, which starts with one false per form and is handed to the model; setOkButtonEnabled
 * reads the same list. OK disposes the dialog and runs print, and its result text is shown in a
 * message box. print writes one PDF with one page per user, and only for the statement form under
 * the office conditions it checks.
 */
package brisara;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

// 印刷する様式を選ぶダイアログ
public class PrintDialog
extends JDialog
implements ActionListener {

  private final Main main;

  private ArrayList<Boolean> selects = new ArrayList<>();
  YousikiModel model;
  JTable table;
  JButton okButton = new JButton("OK");
  JButton cancelButton = new JButton("キャンセル");

  public PrintDialog(Main main_) {
    super(main_.frame, "印刷", true);

    main = main_;

    for (int i = 0; i < YousikiModel.getYousikiCount(); i++) {
      selects.add(false);
    }

    model = new YousikiModel(selects, this);
    table = new JTable(model);
    table.getColumnModel().getColumn(0).setMaxWidth(50);

    JScrollPane scroll = new JScrollPane(table);
    // The height fits every row plus two more row heights; for example, 5 forms with 16-pixel rows
    // give 112 pixels.
    scroll.setPreferredSize(new Dimension(400, table.getRowHeight() * (model.getRowCount() + 2)));

    JPanel p0 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 20, 10));
    okButton.setPreferredSize(new Dimension(100, 30));
    okButton.addActionListener(this);
    cancelButton.setPreferredSize(new Dimension(100, 30));
    cancelButton.addActionListener(this);
    p0.add(okButton);
    p0.add(cancelButton);

    add(scroll, BorderLayout.CENTER);
    add(p0, BorderLayout.SOUTH);

    setOkButtonEnabled();
    pack();
    setLocationRelativeTo(main.frame);
  }

  // 様式が一つでも選ばれていれば OK を押せる
  void setOkButtonEnabled() {
    okButton.setEnabled(selects.contains(true));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The dialog is disposed first so it is gone before the message box appears; Cancel only
    // closes it.
    dispose();

    if (e.getSource() == okButton) {
      JOptionPane.showMessageDialog(main.frame, print());
    }
  }

  // 選ばれた様式を出力し、知らせる文を返す
  String print() {
    int meisaiRow = Arrays.asList(model.yousikis).indexOf("介護給付費・訓練等給付費等明細書");

    // Output happens only when the statement form is listed and selected, the office offers
    // service kind 33, and its city number begins with 13. Otherwise a no-output message is
    // returned.
    if (meisaiRow < 0 || !selects.get(meisaiRow)
        || !Main.office.syuruis.contains(33) || !Main.office.cityNo.startsWith("13")) {
      return "選択された様式には出力するものがありません。";
    }

    try {
      ArrayList<KyuhuMeisai> meisais = new ArrayList<>();

      try (Statement s = main.db.conn.createStatement()) {
        ResultSet rs = s.executeQuery("SELECT * FROM 利用者テーブル WHERE サービス種類=33 ORDER BY 受給者証番号");

        while (rs.next()) {
          KyuhuMeisai meisai = new KyuhuMeisai(main.db, rs, Main.year, Main.month);

          // Users whose statement has no service lines are left out; if none remain, the message
          // names the billing month.
          if (meisai.lines.size() > 0) {
            meisais.add(meisai);
          }
        }
      }

      if (meisais.size() == 0) {
        return Main.year + "年" + Main.month + "月の明細がある利用者がいません。";
      }

      // The file is written to the current working directory, and a file with the same name is
      // overwritten. For example, year 2024, month 3 gives 都加算明細書_202403.pdf.
      File file = new File(String.format("都加算明細書_%04d%02d.pdf", Main.year, Main.month)).getAbsoluteFile();
      Document doc = new Document(PageSize.A4);
      PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(file));

      // 利用者ごとに1ページ
      for (KyuhuMeisai meisai : meisais) {
        new PrintMeisaisyoTokyoGH(doc, writer, meisai).out();
        // Each user's output ends with a page break, so the next user starts on a fresh page.
        doc.newPage();
      }

      doc.close();

      return file.getPath() + " を出力しました。";
    } catch (Exception ex) {
      // Any exception is reported in the returned message instead of being thrown.
      ex.printStackTrace();
      return "出力できませんでした: " + ex;
    }
  }
}
