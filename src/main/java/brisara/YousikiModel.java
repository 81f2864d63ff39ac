/*
 * Supplies a two-column table of printable forms for the print dialog: a checkbox column backed by
 * the caller's selects list and a form-name column. The rows depend on the service codes in
 * Main.office.syuruis and on Main.seikyuuRyousyuuBetu. getYousikiCount sizes the array and the
 * constructor fills it, using the same branch order. Ticking a box writes into the shared list and
 * then asks the PrintDialog to update its OK button, so selects needs an entry for every row.
 */
package brisara;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class YousikiModel extends AbstractTableModel {

    final String[] columnNames = new String[]{"選択", "様式"};
    final String[] yousikis;
    private final ArrayList<Boolean> selects;
    private final PrintDialog pdialog;

    /**
     * Returns the row count, which must match the names the constructor assigns. For example,
     * codes 52 and 54 give 6, and code 61 with seikyuuRyousyuuBetu set gives 8.
     */
    static int getYousikiCount() {
        Vector<Integer> syuruis = Main.office.syuruis;
        int count;

        // Code 52 combined with 53 or 54 is tested first, because the single-code branches below
        // would otherwise match it and give a smaller count.
        if ((syuruis.contains(52) && syuruis.contains(53))
                || (syuruis.contains(52) && syuruis.contains(54))) {
            count = 6;
        } else if (Main.office.syuruis.contains(52)) {
            count = 3;
        } else if (Main.office.syuruis.contains(53) || Main.office.syuruis.contains(54)) {
            count = 4;
        } else if (Main.office.syuruis.contains(55)) {
            count = 3;
        } else if (Main.office.syuruis.contains(61) || Main.office.syuruis.contains(63)) {
            count = 7;
            // Separate request and receipt forms replace the combined one, adding one row.
            if (Main.seikyuuRyousyuuBetu) {
                count++;
            }
        } else {
            count = 7;
            if (Main.seikyuuRyousyuuBetu) {
                count++;
            }
        }
        return count;
    }

    public YousikiModel(ArrayList<Boolean> selects, PrintDialog pdialog) {
        this.selects = selects;
        this.pdialog = pdialog;

        Vector<Integer> syuruis = Main.office.syuruis;

        // Every branch yields at least 3, so row 0 always exists.
        yousikis = new String[getYousikiCount()];

        if ((syuruis.contains(52) && syuruis.contains(53))
                || (syuruis.contains(52) && syuruis.contains(54))) {
            yousikis[0] = "計画相談支援給付費 請求書";
            yousikis[1] = "介護給付費・訓練等給付費等請求書";
            yousikis[2] = "地域相談支援給付費等明細書";
            yousikis[3] = "サービス提供実績記録票";
            yousikis[4] = "利用者負担上限額管理結果票";
            yousikis[5] = "代理受領額通知書";
        } else if (Main.office.syuruis.contains(52)) {
            yousikis[0] = "計画相談支援給付費 請求書";
            yousikis[1] = "利用者負担上限額管理結果票";
            yousikis[2] = "代理受領額通知書";
        } else if (Main.office.syuruis.contains(53) || Main.office.syuruis.contains(54)) {
            yousikis[0] = "介護給付費・訓練等給付費等請求書";
            yousikis[1] = "地域相談支援給付費等明細書";
            yousikis[2] = "サービス提供実績記録票";
            yousikis[3] = "代理受領額通知書";
        } else if (Main.office.syuruis.contains(55)) {
            yousikis[0] = "障害児相談支援給付費 請求書";
            yousikis[1] = "利用者負担上限額管理結果票";
            yousikis[2] = "代理受領額通知書";
        } else if (Main.office.syuruis.contains(61) || Main.office.syuruis.contains(63)) {
            yousikis[0] = "障害児通所給付費・入所給付費等請求書";
            yousikis[1] = "障害児通所給付費・入所給付費等明細書";
            yousikis[2] = "サービス提供実績記録票";
            yousikis[3] = "利用者負担上限額管理結果票";
            yousikis[4] = "利用者負担額一覧表";
            yousikis[5] = "利用料請求書・領収書";
            yousikis[6] = "代理受領額通知書";
            // Index 7 exists only because getYousikiCount added a row under this same flag;
            // indexes 5 and 6 are overwritten with the split forms.
            if (Main.seikyuuRyousyuuBetu) {
                yousikis[5] = "利用料請求書";
                yousikis[6] = "利用料領収書";
                yousikis[7] = "代理受領額通知書";
            }
        } else {
            yousikis[0] = "介護給付費・訓練等給付費等請求書";
            yousikis[1] = "介護給付費・訓練等給付費等明細書";
            yousikis[2] = "サービス提供実績記録票";
            yousikis[3] = "利用者負担上限額管理結果票";
            yousikis[4] = "利用者負担額一覧表";
            yousikis[5] = "利用料請求書・領収書";
            yousikis[6] = "代理受領額通知書";
            if (Main.seikyuuRyousyuuBetu) {
                yousikis[5] = "利用料請求書";
                yousikis[6] = "利用料領収書";
                yousikis[7] = "代理受領額通知書";
            }
        }
    }

    @Override
    public Class getColumnClass(int column) {
        // Column 0 yields a Boolean from selects, so JTable renders it as a checkbox. This needs
        // selects to hold an element at index 0.
        return getValueAt(0, column).getClass();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        switch (column) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getRowCount() {
        return yousikis.length;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        switch (column) {
            case 0:
                return selects.get(row);
            case 1:
                return yousikis[row];
            default:
                // Any other column index returns 0.
                return 0;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Because only column 0 is editable, the value is cast to Boolean and written into the
        // caller's list, so the dialog sees the change directly.
        selects.set(row, (Boolean) value);
        pdialog.setOkButtonEnabled();
    }
}
