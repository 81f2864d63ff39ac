/*
 * Starts the application against fresh databases and checks the first screen: the file menu, the
 * connect button showing the database path, the office read from the sample data and a calendar
 * set to the month before today. Other cases check that an empty database still opens and that the
 * calendar buttons wrap across year ends, with era names changing at their boundary months.
 */
package brisara;

import static brisara.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.time.YearMonth;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class MainTest {

  @Test
  void startsWithTheOfficeAndTheCalendarOfLastMonth() throws Exception {
    Main main = start("start", true);

    assertTrue(main.frame.isShowing());
    JMenu menu = main.frame.getJMenuBar().getMenu(0);
    assertEquals("ファイル", menu.getText());
    assertEquals(List.of("印刷…", "オプション…", "終了"),
        List.of(menu.getItem(0).getText(), menu.getItem(1).getText(), menu.getItem(2).getText()));
    assertTrue(main.connectButton.getText().contains(new File(MetaMain.dbPath).getAbsolutePath()));

    assertEquals("グループホームさくら", Main.office.name);
    assertEquals(List.of(33), Main.office.syuruis);
    assertEquals(2, Main.office.ghunits.size());
    assertEquals(11200, Main.office.tanisuuTanka1000);

    // Computed from today, so in January the expected year is the previous one.
    YearMonth last = YearMonth.now().minusMonths(1);
    assertEquals(last.getYear(), main.calBox.calModel.year);
    assertEquals(last.getMonthValue(), Main.month);
    assertNotNull(find(main.calBox, JButton.class, "◀"));
    assertFalse(main.nittyuuButton.isVisible());
  }

  @Test
  void anEmptyDatabaseStarts() throws Exception {
    Main main = start("empty", false);

    assertTrue(main.frame.isShowing());
    assertTrue(Main.office.syuruis.isEmpty());
    assertEquals(7, YousikiModel.getYousikiCount());
  }

  @Test
  void calendarMovesAcrossTheYearAndTheEraFollowsTheMonth() throws Exception {
    Main main = start("calendar", false);

    // From January 2024, one step back must wrap to December 2023, and two steps forward from
    // there reach February 2024.
    run(() -> main.calBox.setCalendar(2024, 1));
    run(() -> find(main.calBox, JButton.class, "◀").doClick());
    assertEquals(2023, Main.year);
    assertEquals(12, Main.month);
    run(() -> find(main.calBox, JButton.class, "▶").doClick());
    run(() -> find(main.calBox, JButton.class, "▶").doClick());
    assertEquals(2, Main.month);
    assertEquals(29, CalendarBox.getGetumatu(2024, 2));

    // 報酬改定は4月から
    run(() -> main.calBox.setCalendar(2024, 3));
    assertTrue(Main.before(2024));
    run(() -> main.calBox.setCalendar(2024, 4));
    assertTrue(Main.after(2024));
    assertFalse(Main.before(2024));

    // April 2019 is still the old era in its 31st year, May 2019 is year 1 of the new era, and
    // January 1989 counts as the older era's year 64.
    assertEquals("平成31", Main.getGengou(2019, 4) + Main.getNen(2019, 4));
    assertEquals("令和1", Main.getGengou(2019, 5) + Main.getNen(2019, 5));
    assertEquals("昭和64", Main.getGengou(1989, 1) + Main.getNen(1989, 1));
  }
}
