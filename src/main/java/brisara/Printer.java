/*
 * The base class for the form printers. Each instance copies the billing month and the office from
 * Main when it is built, so later moves of the calendar do not change an existing printer. Fonts
 * are loaded from one fixed file on every request. The getCell overloads chain into each other,
 * each adding settings to a centered single cell.
 */
package brisara;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;

// 様式を印刷するクラスの基底: 請求月、事業所、フォントと表のセル
public class Printer {
	static final String FONT_PATH = "/usr/share/fonts/opentype/ipafont-mincho/ipam.ttf";

	int year = Main.year;
	int month = Main.month;
	Office office = Main.office;
	Font font9 = getFont(9);
	Font font14 = getFont(14);

	static Font getFont(float size) {
		try {
			// Each call loads the font file again; a missing or unreadable file becomes a
			// RuntimeException.
			return new Font(BaseFont.createFont(FONT_PATH, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), size);
		} catch(Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Cell getCell(String text, float size) throws BadElementException {
		// Defaults to 3 points above the text and a leading of size + 4. For example, size 9 gives
		// a leading of 13 and a first-line height of 16.
		return getCell(text, size, 3, size + 4);
	}

	// space: 文字の上の空き、leading: 行の高さ
	Cell getCell(String text, float size, float space, float leading) throws BadElementException {
		return getCell(text, size, space, leading, 1, 1);
	}

	Cell getCell(String text, float size, float space, float leading, int rowspan, int colspan) throws BadElementException {
		Cell cell = new Cell(new Paragraph(leading, text, getFont(size)));
		cell.setLeading(space + leading);	// 一行目の高さ
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setRowspan(rowspan);
		cell.setColspan(colspan);
		return cell;
	}

	// 枠線の幅 上、左、右、下 (0=線無し)
	Cell getCell(String text, float size, float space, float leading, int rowspan, int colspan,
			float top, float left, float right, float bottom) throws BadElementException {
		Cell cell = getCell(text, size, space, leading, rowspan, colspan);
		cell.setBorderWidthTop(top);
		cell.setBorderWidthLeft(left);
		cell.setBorderWidthRight(right);
		cell.setBorderWidthBottom(bottom);
		return cell;
	}
}
