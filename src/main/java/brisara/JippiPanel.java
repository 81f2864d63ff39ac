/*
 * Builds one editable row of the options dialog for a single actual-cost item (item text, yen
 * amount, taxable flag), filled from a Jippi when one is given, and turns the edited fields back
 * into a new Jippi through getJippi. The dialog passed in receives the clicks of the row's add and
 * delete buttons as their ActionListener.
 */
package brisara;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// オプションダイアログの実費負担分の一行。ボタンはこのパネルの直下に置く
public class JippiPanel extends JPanel {

  JTextField naiyouField = new JTextField(15);
  JTextField kingakuField = new JTextField(6);
  JCheckBox taxCheck = new JCheckBox("課税");

  /**
   * jippi may be null, which leaves the three fields empty for a new row.
   */
  public JippiPanel(Jippi jippi, OptionDialog dialog) {
    super(new FlowLayout(FlowLayout.LEFT, 5, 1));

    if (jippi != null) {
      naiyouField.setText(jippi.naiyou);
      kingakuField.setText(Integer.toString(jippi.kingaku));
      taxCheck.setSelected(jippi.tax);
    }

    add(new JLabel("項目"));
    add(naiyouField);
    add(new JLabel("金額"));
    add(kingakuField);
    add(new JLabel("円"));
    add(taxCheck);

    JButton addButton = new JButton(OptionDialog.ADD);
    addButton.addActionListener(dialog);
    add(addButton);

    JButton delButton = new JButton(OptionDialog.DEL);
    delButton.addActionListener(dialog);
    add(delButton);
  }

  Jippi getJippi() {
    Jippi jippi = new Jippi();
    jippi.naiyou = naiyouField.getText().trim();

    try {
      // Half-width and full-width commas are both removed after trimming.
      jippi.kingaku = Integer.parseInt(kingakuField.getText().trim().replaceAll("[,，]", ""));  // 1,500 も読む
    } catch (NumberFormatException e) {
      // Text that still is not an int, such as an empty field or a number beyond int range, is
      // stored as 0 instead of failing.
      jippi.kingaku = 0;
    }

    jippi.tax = taxCheck.isSelected();
    return jippi;
  }
}
