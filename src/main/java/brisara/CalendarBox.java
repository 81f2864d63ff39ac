/*
 * Shows a month grid with ◀ ▶ buttons that step the billing month one month at a time. The
 * constructor builds the button row and the grid, then calls setCalendar to fill them.
 * actionPerformed works out the neighbouring month and calls setCalendar again. setCalendar also
 * writes Main.year and Main.month, so the month on screen is the month the rest of the program
 * bills.
 */
package brisara;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.LocalDate;
import java.time.YearMonth;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// 請求月のカレンダー。◀ ▶ で一月ずつ動かす
public class CalendarBox
extends Box
implements ActionListener {

  static class CalModel {
    int year;
    int month;
  }

  CalModel calModel = new CalModel();

  private JLabel monthLabel = new JLabel();
  private JButton prevButton = new JButton("◀");
  private JButton nextButton = new JButton("▶");
  /**
   * Seven rows of seven cells: one row of weekday names, then up to six week rows. setCalendar
   * pads the grid to exactly 49 labels.
   */
  private JPanel dayPanel = new JPanel(new GridLayout(7, 7, 4, 4));

  public CalendarBox(int year, int month) {
    super(BoxLayout.Y_AXIS);

    JPanel p0 = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
    p0.add(prevButton);
    p0.add(monthLabel);
    p0.add(nextButton);

    prevButton.addActionListener(this);
    nextButton.addActionListener(this);

    add(p0);
    add(dayPanel);

    setCalendar(year, month);
  }

  // 月末日
  static int getGetumatu(int year, int month) {
    return YearMonth.of(year, month).lengthOfMonth();
  }

  void setCalendar(int year, int month) {
    calModel.year = year;
    calModel.month = month;
    Main.year = year;
    Main.month = month;

    monthLabel.setText(Main.getGengou(year, month) + Main.getNen(year, month) + "年" + month + "月");

    // Old labels are dropped first; otherwise each month change would append another full set of
    // labels.
    dayPanel.removeAll();

    for (String youbi : "日月火水木金土".split("")) {
      dayPanel.add(new JLabel(youbi, SwingConstants.CENTER));
    }

    // 1日の前の空き (日曜=0)
    int blank = LocalDate.of(year, month, 1).getDayOfWeek().getValue() % 7;

    // getValue gives Monday=1 through Sunday=7, so % 7 turns Sunday into 0. For example, a month
    // starting on a Wednesday (3) gets three empty cells.
    for (int i = 0; i < blank; i++) {
      dayPanel.add(new JLabel());
    }

    for (int day = 1; day <= getGetumatu(year, month); day++) {
      dayPanel.add(new JLabel(Integer.toString(day), SwingConstants.CENTER));
    }

    // Pads the grid to its full size so its layout stays the same. For example, 7 names + 6 blanks
    // + 31 days = 44 labels, so 5 empty labels are added.
    while (dayPanel.getComponentCount() < 49) {
      dayPanel.add(new JLabel());
    }

    dayPanel.revalidate();
    dayPanel.repaint();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // YearMonth handles the change of year, so ◀ from January gives December of the year before.
    // Any source other than prevButton counts as ▶.
    YearMonth ym = YearMonth.of(calModel.year, calModel.month).plusMonths(e.getSource() == prevButton ? -1 : 1);
    setCalendar(ym.getYear(), ym.getMonthValue());
  }
}
