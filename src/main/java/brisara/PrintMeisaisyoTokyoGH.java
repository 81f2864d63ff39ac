/*
 * Builds a one-month PDF statement of Tokyo group-home add-on charges for one user, writing a
 * title box, a header grid, the detail table and a total line into the given Document. out() is
 * the entry point. It calls serviceNaiyou(), which passes this MeisaiIF to MeisaiUtil.
 * addServiceCode then sorts each incoming service code into the kihon, taiken, tokurei, jinin,
 * jininTokurei, yakans and yakan3 counters. tableAddCell turns each counter into one row of the
 * current table and adds to sumA, ariNissuu and yakanKingaku2, while out() itself works out B, C
 * and D and prints A+B+C+D. Because these totals are fields that are only ever added to, the rows
 * must be written in the order out() uses.
 */
package brisara;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;

/**
 * Implements MeisaiIF so a helper can read the statement through getMeisai and push service codes
 * back through addServiceCode.
 */
public class PrintMeisaisyoTokyoGH extends Printer implements MeisaiIF {
	Document doc;
	PdfWriter pdfwriter;
	KyuhuMeisai meisai;

	/**
	 * The table currently being built. It is replaced before each section, and tableAddCell
	 * appends to whichever table is current at the time of the call.
	 */
	Table table;
	CodeTaniCount kihon = new CodeTaniCount();	// 基本報酬分
	CodeTaniCount taiken = new CodeTaniCount();	// 体験利用
	CodeTaniCount tokurei = new CodeTaniCount(); // 特例
	CodeTaniCount jinin = new CodeTaniCount();		// 人員配置体制加算
	CodeTaniCount jininTokurei = new CodeTaniCount(); // 人員配置体制加算（特例）
	/**
	 * One entry per Ⅰ/Ⅱ night-support code, in the order the codes arrive. Only the first three
	 * entries are printed or counted in ②.
	 */
	ArrayList<CodeTaniCount> yakans = new ArrayList<CodeTaniCount>();	// 生援夜間支援等体制加算Ⅰ・Ⅱ
	CodeTaniCount yakan3 = new CodeTaniCount();	// 生援夜間支援等体制加算Ⅲ
	int sumA = 0;	// A.小計
	int yakanKingaku1 = 0;	// ①
	int yakanKingaku2 = 0;	// ②
	int sumB = 0;	// B
	int sumC = 0;	// C.小計
	int sumD = 0;	// D
	/**
	 * Increased only by the base, trial and special rows in tableAddCell. It must be complete
	 * before nasiNissuu is derived from it.
	 */
	int ariNissuu = 0;	// 国基本報酬の算定日数
	int nasiNissuu = 0;	// 国基本報酬の算定無日数

	public PrintMeisaisyoTokyoGH(Document doc, PdfWriter pdfwriter, KyuhuMeisai meisai) {
		this.doc = doc;
		this.pdfwriter = pdfwriter;
		this.meisai = meisai;
	}

	void out() {
		try {
			// The document is opened here, so every doc.add below depends on this call running
			// first.
			doc.resetHeader();
			doc.open();

			// ■ 都加算請求用
			table = new Table(1);
			table.setWidth(25);						// ２５％
			table.setAlignment(Table.ALIGN_RIGHT);			// 縦列揃え：右揃え
			table.setBorderWidth(1);					// 枠線の幅
			table.setPadding(2);						// 内部空白

			table.addCell(getCell("都加算請求用", 12));
			doc.add(table);

			// ■ 都加算明細書
			Paragraph paragraph = new Paragraph("都加算明細書", font14);
			paragraph.setAlignment(Paragraph.ALIGN_CENTER);
			doc.add(paragraph);

			Paragraph paragraph2 = new Paragraph(10, "（共同生活援助）", font9);
			paragraph2.setSpacingBefore(5);			// 前空き
			paragraph2.setAlignment(Paragraph.ALIGN_CENTER);
			doc.add(paragraph2);

			// 元号|年
			// 　年|月
			table = new Table(5);
			table.setOffset(7);								// 左からの空き
			table.setAlignment(Table.ALIGN_RIGHT);				// 縦列揃え：右揃え
			table.setWidth(32);								// ３２％
			float[] widths = new float[]{10, 10, 6, 10, 10};
			table.setWidths(widths);
			table.setBorderWidth(0);							// 枠線の幅
			table.setPadding(2);							// 内部空白
			table.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_CENTER);// 文字=センタリング

			table.addCell(getCell(Main.getGengou(year, month), 9, 3, 13, 1, 1, 1.5f, 1.5f, 0.5f, 1.5f));
			table.addCell(getCell(Main.getNen(year, month), 9, 3, 13, 1, 1, 1.5f, 0f, 0.5f, 1.5f));
			table.addCell(getCell("年", 9, 3, 13, 1, 1, 1.5f, 0f, 0.5f, 1.5f));
			table.addCell(getCell(Integer.toString(month), 9, 3, 13, 1, 1, 1.5f, 0f, 0.5f, 1.5f));
			table.addCell(getCell("月分", 9, 3, 13, 1, 1, 1.5f, 0f, 1.5f, 1.5f));

			doc.add(table);

			// 行 受給者証番号
			// 　 事業所番号
			// 　 支給決定障害者氏名
			// 　 事業所の名称
			// 　 主たる障害の種別
			// 　 類型
			// 　 障害支援区分
			// 　 当該月の都基準日数
			// 　 地域区分
			// 　 ユニット名
			// 　 人員配置
			// 　 精神科医療連携体制加算
			// 　 通過型の指定
			// 　 人員配置体制加算
			table = new Table(7);
			table.setOffset(5);								// 左からの空き
			table.setWidth(100);							// 100%
			float[] widths2 = new float[]{20, 10, 20, 10, 1, 30, 30};
			table.setWidths(widths2);
			table.setBorderWidth(0);							// 枠線の幅
			table.setPadding(2);							// 内部空白
			table.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_CENTER);// 文字=センタリング

			table.addCell(getCell("受給者証番号", 9, 3, 13, 1, 2, 1.5f, 1.5f, 0.5f, 0.5f));
			Formatter f = new Formatter();
			// Zero-pads to ten digits. For example, 1234 prints as 0000001234; a number longer
			// than ten digits prints in full.
			f.format("%010d", meisai.user.no);
			table.addCell(getCell(f.toString(), 9, 3, 13, 1, 2, 1.5f, 0f, 1.5f, .5f));
			table.addCell(getCell("", 9, 3, 13, 7, 1, 0, 0, 0, 0));
			table.addCell(getCell("指定事業所番号", 9, 3, 13, 1, 1, 1.5f, 1.5f, .5f, .5f));
			Formatter f2 = new Formatter();
			f2.format("%010d", meisai.office.no);
			table.addCell(getCell(f2.toString(), 9, 3, 13, 1, 1, 1.5f, 0f, 1.5f, .5f));

			String chapter = "支給決定障害者\n氏　　　　　　名";
			String name = meisai.user.name;
			table.addCell(getCell(chapter, 9, 1, 11, 1, 2, 0f, 1.5f, 0.5f, 0.5f));
			table.addCell(getCell(name, 9, 3, 13, 1, 2, 0f, 0f, 1.5f, .5f));

			chapter = "事業所の\n名称";
			String name2 = meisai.office.name;
			table.addCell(getCell(chapter, 9, 1, 11, 1, 1, 0f, 1.5f, 0.5f, 0.5f));
			table.addCell(getCell(name2, 9, 3, 13, 1, 1, 0f, 0f, 1.5f, .5f));

			String chapter3 = "主たる障害の種別";
			String type3 = "";
			// Values other than 1 to 4 leave the cell blank.
			switch(meisai.user.syogaiSyubetu) {
			case 1:	type3 = "知的障害者";	break;
			case 2:	type3 = "精神障害者";	break;
			case 3:	type3 = "身体障害者";	break;
			case 4:	type3 = "難病等対象者";	break;
			}
			table.addCell(getCell(chapter3, 9, 3, 13, 1, 2, 0f, 1.5f, 0.5f, 0.5f));
			table.addCell(getCell(type3, 9, 3, 13, 1, 2, 0f, 0f, 1.5f, .5f));

			String chapter4 = "類型";
			String type4 = "";
			//①外部サービス利用型　②介護サービス包括型　③日中サービス支援型 共同生活援助を行う事業所の区分
			switch(meisai.office.houkatu) {
			case 0:	type4 = "外部サービス利用型";	break;
			case 1:	type4 = "介護サービス包括型";	break;
			case 2:	type4 = "日中サービス支援型";	break;
			}
			table.addCell(getCell(chapter4, 9, 3, 13, 1, 1, 0f, 1.5f, .5f, .5f));
			table.addCell(getCell(type4, 9, 3, 13, 1, 1, 0f, 0f, 1.5f, .5f));

			String chapter5 = "障害支援区分";
			int syogaiKubun = meisai.user.syogaiKubun;
			// A negative syogaiKubun1 counts as unset. A resulting value of 0 prints as なし instead
			// of 区分0.
			if(meisai.user.syogaiKubun1 >= 0)	// 区分1が設定されていればそちらを使う
				syogaiKubun = meisai.user.syogaiKubun1;
			String type5 = "区分" + Integer.toString(syogaiKubun);
			if(syogaiKubun == 0)
				type5 = "なし";
			table.addCell(getCell(chapter5, 9, 3, 13, 1, 1, 0f, 1.5f, .5f, .5f));
			table.addCell(getCell(type5, 9, 3, 13, 1, 1, 0f, 0f, .5f, .5f));

			String chapter6 = "当該月の都基準日数";
			table.addCell(getCell(chapter6, 9, 3, 13, 1, 1, 0f, 0f, .5f, .5f));
			String nissuu = Integer.toString(meisai.tokyoGHKijunNissuu);
			table.addCell(getCell(nissuu + " 日", 9, 3, 13, 1, 1, 0f, 0f, 1.5f, .5f));

			String chapter7 = "地域区分";
			String type7 = new City().getChiikiKubunCodeLabel(meisai);
			table.addCell(getCell(chapter7, 9, 3, 13, 1, 1, 0f, 1.5f, .5f, .5f));
			table.addCell(getCell(type7, 9, 3, 13, 1, 1, 0f, 0f, 1.5f, .5f));

			// Falls back to the office's unit only when the user has none and the office has
			// exactly one. Otherwise unit7 stays null, and the unit name, the 通過型 rows and the
			// facility-cost section treat it as not set.
			GHUnit unit7 = meisai.user.ghunit;
			if(unit7 == null && office.ghunits.size() == 1)
				unit7 = meisai.office.ghunits.get(0);
			String chapter7b = "ユニット名";
			String type7b = "";
			if(unit7 != null)
				type7b = unit7.name;
			table.addCell(getCell(chapter7b, 9, 3, 13, 2, 2, 0f, 1.5f, .5f, .5f));
			table.addCell(getCell(type7b, 9, 3, 13, 2, 2, 0f, 0f, 1.5f, .5f));

			String chapter7c = "人員配置区分";
			// For houkatu 0, the ratio comes from the office default. The user's value overrides
			// it only when the office lists more than one option and the user value is above 0.
			// Only the value 5 changes the label, to 10対1.
			String name7c = "6対1";
			if(meisai.office.houkatu == 2)	// 日中サービス支援型
				name7c = "5対1";
			if(meisai.office.houkatu == 0) {	// 外部サービス利用型
				int shokuinhaiti = meisai.office.shokuinhaiti;	// デフォルトの人員配置
				if(meisai.office.shokuinhaitis.size() > 1 && meisai.user.shokuinhaiti > 0)	// 無しでなければ
					shokuinhaiti = meisai.user.shokuinhaiti;	// 利用者が指定されている
				if(shokuinhaiti == 5)
					name7c = "10対1";
			}
			table.addCell(getCell(chapter7c, 9, 3, 13, 1, 1, 0f, 1.5f, .5f, .5f));
			table.addCell(getCell(name7c, 9, 3, 13, 1, 1, 0f, 0f, 1.5f, .5f));

			String chapter8 = "精神科医療連携体制加算";
			String name8 = "算定不可";
			if(meisai.office.tokyoGHseisinkasan == 1)
				name8 = "算定可";
			table.addCell(getCell(chapter8, 9, 3, 13, 1, 1, 0f, 1.5f, .5f, .5f));
			table.addCell(getCell(name8, 9, 3, 13, 1, 1, 0f, 0f, 1.5f, .5f));

			String chapter9 = "通過型の指定";
			String type9 = "指定無";
			if(unit7 != null && unit7.tuukagata == 1)
				type9 = "指定有";
			table.addCell(getCell(chapter9, 9, 3, 13, 1, 2, 0f, 1.5f, .5f, 1.5f));
			table.addCell(getCell(type9, 9, 3, 13, 1, 2, 0f, 0f, 1.5f, 1.5f));

			String chapter10 = "人員配置体制加算";
			String type10 = "";
			// Each inner break leaves only the inner switch, so the outer break is still needed.
			// Any unmatched houkatu or jininHaiti33 leaves the cell blank.
			switch(meisai.office.houkatu) {
			case 0:// 外部サービス利用型
				switch(meisai.jininHaiti33) {
				case 1: type10 = "Ⅹ" + "Ⅲ"; break;
				case 2: type10 = "Ⅹ" + "Ⅳ"; break;
				} break;
			case 1:// 介護サービス包括型
				switch(meisai.jininHaiti33) {
				case 1: type10 = "Ⅰ"; break;
				case 2: type10 = "Ⅱ"; break;
				} break;
			case 2:// 日中サービス支援型
				switch(meisai.jininHaiti33) {
				case 1: type10 = "Ⅴ"; break;
				case 2: type10 = "Ⅵ"; break;
				} break;
			}
			table.addCell(getCell(chapter10, 9, 3, 13, 1, 1, 0f, 1.5f, .5f, 1.5f));
			table.addCell(getCell(type10, 9, 3, 13, 1, 1, 0f, 0f, 1.5f, 1.5f));

			doc.add(table);

			// □ 都加算明細部
			// 【基本報酬分】
			table = new Table(9);
			table.setOffset(7);								// 左からの空き
			table.setWidth(100);							// 100%
			float[] widths3 = new float[]{6, 24, 54, 6, 20, 10, 6, 29, 40};
			table.setWidths(widths3);
			table.setBorderWidth(1.5f);							// 枠線の幅
			table.setPadding(1);							// 内部空白

			table.addCell(getCell("", 9, 3, 13));
			table.addCell(getCell("サービスコード", 9, 3, 13));
			table.addCell(getCell("サービス内容", 9, 3, 13,1,2));
			table.addCell(getCell("算定単価額", 9, 3, 13));
			table.addCell(getCell("日数", 9, 3, 13));
			table.addCell(getCell("当月算定額", 9, 3, 13,1,2));
			table.addCell(getCell("摘要", 9, 3, 13));

			// The rows below read the counters that addServiceCode fills, so this call has to come
			// before the first tableAddCell.
			serviceNaiyou();

			// Section label followed by five fixed rows. A counter that never received a code
			// prints as a blank row, so the section keeps its shape.
			table.addCell(getCell("基本報酬分", 9, 3, 13,8,1,0,0,.25f,1.0f));
			tableAddCell(kihon, "", "");
			tableAddCell(taiken, "", "体験");
			tableAddCell(tokurei, "", "特例");
			tableAddCell(jinin, "", "人員配置体制加算");
			tableAddCell(jininTokurei, "", "人員配置体制加算(特例)");

			int tanka7 = 0;
			int kingaku7 = 0;
			String tankastr6 = "";
			String kingakustr6 = "";
			// 国基本報酬の算定が無い日数を算定
			nasiNissuu = meisai.tokyoGHKijunNissuu - ariNissuu;
			table.addCell(getCell("", 9, 3, 13));
			table.addCell(getCell("国基本報酬算定無", 9, 3, 13, 1, 2));
			// The trial-only rate is used only when there are no base or special days but at least
			// one trial day.
			if(kihon.count == 0 && tokurei.count == 0 && taiken.count > 0)
				tanka7 = ServiceCodeTokyoGH.getTaikenNasiTanka(meisai);	// 体験だけの場合
			else
				tanka7 = ServiceCodeTokyoGH.getNasiTanka(meisai);
			kingaku7 = tanka7 * nasiNissuu;
			tankastr6 = kingakuStr(tanka7);
			kingakustr6 = kingakuStr(kingaku7);
			sumA += kingaku7;
			table.addCell(getCell(tankastr6, 9, 3, 13));
			table.addCell(getCell(Integer.toString(nasiNissuu), 9, 3, 13));
			Cell cell8 = getCell(kingakustr6, 9, 3, 13,1,2);
			cell8.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell8);
			table.addCell(getCell("", 9, 3, 13));	// 摘要

			table.addCell(getCell("", 0, 0, 0, 1, 8));
			table.addCell(getCell("小計", 9, 3, 13, 1, 5, 0.25f, 0.25f, 0.25f, 1.0f));
			table.addCell(getCell("A", 9, 3, 13,1,1, 0.25f, 0.25f, 0, 1.0f));
			Cell cell2 = getCell(kingakuStr(sumA), 9, 3, 13,1,1, 0.25f, 0, 0.25f, 1.0f);
			cell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell2);
			table.addCell(getCell("", 9, 3, 13,1,1, 0.25f, 0.25f, 0, 1.0f));

			// 夜間加算
			table.addCell(getCell("夜間加算分", 9, 3, 13,7,1, 0.25f, 0, 0.25f, 1.0f));
			// Caps the printed Ⅰ/Ⅱ rows at three, to match the fixed three-row block below.
			int yakanCount = yakans.size();
			if(yakanCount > 3)
				yakanCount = 3;

			table.addCell(getCell("", 9, 3, 13));	// 項番
			table.addCell(getCell("都夜間加算", 9, 3, 13,1,1,0.25f, 0.25f, 0f, 0.25f));
			table.addCell(getCell("①", 9, 3, 13,1,1, 0.25f, 0, 0.25f, 0.25f));

			// 都夜間加算は基準日数で算定
			int tanka = 0;
			int kingaku = 0;
			String tankastr = "";
			String kingakustr = "";
			String nissuustr = "";
			// ① is charged only when at least one Ⅰ/Ⅱ code arrived. It uses the Tokyo base days
			// rather than the codes' own counts; for example, a unit price of 300 over 30 days
			// gives 9,000.
			if(yakanCount > 0) {
				tanka = ServiceCodeTokyoGH.getYakanTanka();
				kingaku = tanka * meisai.tokyoGHKijunNissuu;
				tankastr = kingakuStr(tanka);
				kingakustr = kingakuStr(kingaku);
				nissuustr = nissuu;
				yakanKingaku1 += kingaku;
			}
			table.addCell(getCell(tankastr, 9, 3, 13));
			table.addCell(getCell(nissuustr, 9, 3, 13));
			Cell cell3 = getCell(kingakustr, 9, 3, 13,1,2);
			cell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell3);
			table.addCell(getCell("", 9, 3, 13));	// 摘要

			// 生援夜間支援等体制加算Ⅰ・Ⅱ（最大３行）
			for(int i=0; i<yakanCount; i++) {
				tableAddCell(yakans.get(i), "②", "");
			}
			// Blank rows pad the block so it always takes three rows, whatever the number of
			// codes.
			int blank = 3 - yakanCount;	// 空き
			CodeTaniCount yakan = new CodeTaniCount();
			for(int i=0; i<blank; i++) {
				tableAddCell(yakan, "", "");
			}

			// 335640	生援夜間支援等体制加算Ⅲ
			table.addCell(getCell("335640", 9, 3, 13));
			table.addCell(getCell("生援夜間支援等体制加算Ⅲ", 9, 3, 13,1,2));
			table.addCell(getCell("-", 9, 3, 13));
			if(yakan3.count > 0)
				table.addCell(getCell(Integer.toString(yakan3.count), 9, 3, 13));
			else
				table.addCell(getCell("", 9, 3, 13));
			table.addCell(getCell("-", 9, 3, 13,1,2));
			table.addCell(getCell("", 9, 3, 13));	// 摘要
			table.addCell(getCell("", 0, 0, 0, 1, 8));

			table.addCell(getCell("①-②　（ただし①-②≦０なら０）", 9, 3, 13, 1, 5, 0.25f, 0.25f, 0.25f, 1.0f));
			table.addCell(getCell("B", 9, 3, 13,1,1, 0.25f, 0.25f, 0, 1.0f));
			// B is floored at zero. For example, ① 9,000 and ② 8,000 give 1,000, but ② 9,500 gives
			// 0.
			sumB = (yakanKingaku1 > yakanKingaku2) ? yakanKingaku1 - yakanKingaku2 : 0;
			Cell cell4 = getCell(kingakuStr(sumB), 9, 3, 13,1,1, 0.25f, 0, 0.25f, 1.0f);
			cell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell4);
			table.addCell(getCell("", 9, 3, 13,1,1, 0.25f, 0.25f, 0, 1.0f));

			table.addCell(getCell("その他", 9, 3, 13,4,1));
			table.addCell(getCell("通過型加算", 9, 3, 13,1,3));
			int tanka8 = 0;
			int kingaku8 = 0;
			String tankastr8 = "";
			String kingakustr8 = "";
			String nissuustr8 = "";	// 通過型加算の日数は基準日数
			// Charged for the base days only when the user's unit is flagged as 通過型. The result
			// goes into sumC.
			if(unit7 != null && unit7.tuukagata == 1) {
				tanka8 = ServiceCodeTokyoGH.getTuukagataTanka();
				kingaku8 = tanka8 * meisai.tokyoGHKijunNissuu;
				tankastr8 = kingakuStr(tanka8);
				kingakustr8 = kingakuStr(kingaku8);
				nissuustr8 = nissuu;
				sumC += kingaku8;
			}
			table.addCell(getCell(tankastr8, 9, 3, 13));
			table.addCell(getCell(nissuustr8, 9, 3, 13));
			Cell cell5 = getCell(kingakustr8, 9, 3, 13,1,2);
			cell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell5);
			table.addCell(getCell("", 9, 3, 13));	// 摘要

			table.addCell(getCell("精神科医療連携体制加算", 9, 3, 13,1,3));
			int tanka9 = 0;
			int kingaku9 = 0;
			String tankastr9 = "";
			String kingakustr9 = "";
			String nissuustr9 = "";
			// Needs both the office flag and a user type of 2. Either one alone leaves the row
			// blank and out of sumC.
			if(meisai.office.tokyoGHseisinkasan == 1 && meisai.user.syogaiSyubetu == 2) {
				tanka9 = ServiceCodeTokyoGH.getSeisinTanka();
				kingaku9 = tanka9 * meisai.tokyoGHKijunNissuu;
				tankastr9 = kingakuStr(tanka9);
				kingakustr9 = kingakuStr(kingaku9);
				nissuustr9 = nissuu;
				sumC += kingaku9;
			}
			table.addCell(getCell(tankastr9, 9, 3, 13));
			table.addCell(getCell(nissuustr9, 9, 3, 13));
			Cell cell6 = getCell(kingakustr9, 9, 3, 13,1,2);
			cell6.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell6);
			table.addCell(getCell("", 9, 3, 13));	// 摘要
			table.addCell(getCell("", 0, 0, 0, 1, 8));	// 区切り線

			table.addCell(getCell("小計", 9, 3, 13,1,5));
			table.addCell(getCell("C", 9, 3, 13,1,1, 0, 0, 0, 0));
			Cell cell7 = getCell(kingakuStr(sumC), 9, 3, 13,1,1, 0, 0, 0, 0);
			cell7.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell7);
			table.addCell(getCell("", 9, 3, 13));	// 摘要

			doc.add(table);

			// 次の段組み
			table = new Table(11);
			table.setOffset(7);								// 左からの空き
			table.setWidth(100);							// 100%
			float[] widths4 = new float[]{6, 12, 12, 20, 20, 20, 15, 15, 6, 29, 40};
			table.setWidths(widths4);
			table.setBorderWidth(1.5f);							// 枠線の幅
			table.setPadding(1);							// 内部空白

			int getumatu = CalendarBox.getGetumatu(year, month);
			int sisetuTanka = ServiceCodeTokyoGH.getSisetuTanka();
			int sisetuKingaku = 0;
			int tokuteiKyuhuhi = 0;	// 補足給付 b
			int kyuhuKingaku = 0;	// 更新料・礼金 d
			int kyuhuTuuka = 0;
			int juutakuFujo = 0;	// 住宅扶助 e
			String serviceDaysstr = " ";
			String monthDaysstr = " ";
			String sisetuTankastr = " ";
			String sisetuKingakustr = " ";
			String tokuteiKyuhuhistr = " ";
			String sisetuaMinusbstr = " ";
			String yachinstr = " ";
			String kyuhukingakustr = " ";
			String juutakuFujostr = " ";
			String yachinMinusbstr = " ";
			// Only users of type 2, or users in a 通過型 unit, get figures in this section. Everyone
			// else sees blank cells and a D of 0.
			if(meisai.user.syogaiSyubetu == 2 || (unit7 != null && unit7.tuukagata == 1)) {	// 精神、通過型のみ
				// 共同生活援助の利用日数　＝　サービス提供開始日から当月末日か退居日の早い方
				int serviceDays = getumatu;
				// When the start month is the statement month, the move-in day counts. For
				// example, a start on the 10th of a 30-day month gives 30-10+1 = 21 days, and a
				// move-out on the 25th of the same month gives 25-10+1 = 16.
				if(meisai.serviceStartYear == year && meisai.serviceStartMonth == month) {
					serviceDays = getumatu - meisai.serviceStartDate + 1;	// 入居日を含む
					// Calendar.MONTH is zero-based, hence the +1 before comparing with month. A
					// move-out date takes precedence over a service-end date.
					if(meisai.user.taikyobi != null && meisai.user.taikyobi.get(Calendar.YEAR) == year && (1 + meisai.user.taikyobi.get(Calendar.MONTH)) == month)
						serviceDays = meisai.user.taikyobi.get(Calendar.DATE) - meisai.serviceStartDate + 1;	// 入居日も退居日も当月なので日数は差
					else if(meisai.user.serviceEnd == 1)	// サービス終了
						serviceDays = meisai.user.serviceEndDate.get(Calendar.DATE) - meisai.serviceStartDate + 1;	// 入居日も退居日も当月なので日数は差
				}
				else {	// 前月以前からの入居の場合
					// For a stay that began earlier, the day count is simply the day of the month
					// of the move-out or service end. For example, leaving on the 12th gives 12.
					if(meisai.user.taikyobi != null && meisai.user.taikyobi.get(Calendar.YEAR) == year && (1 + meisai.user.taikyobi.get(Calendar.MONTH)) == month)
						serviceDays = meisai.user.taikyobi.get(Calendar.DATE);
					else if(meisai.user.serviceEnd == 1)	// サービス終了
						serviceDays = meisai.user.serviceEndDate.get(Calendar.DATE);
				}

				serviceDaysstr = Integer.toString(serviceDays);
				monthDaysstr = Integer.toString(getumatu);
				sisetuTankastr = kingakuStr(sisetuTanka);
				// Pro-rates the base amount by days used and rounds through KyuhuMeisai.mathRound.
				// For example, 30,000 × 21 / 30 gives 21,000.
				sisetuKingaku = (int)KyuhuMeisai.mathRound((float)sisetuTanka * serviceDays / getumatu);
				sisetuKingakustr = kingakuStr(sisetuKingaku);

				tokuteiKyuhuhi = meisai.tokuteiKyuhuhi;
				tokuteiKyuhuhistr = kingakuStr(tokuteiKyuhuhi);
				sisetuaMinusbstr = kingakuStr(sisetuKingaku - tokuteiKyuhuhi);
				int yachin = meisai.user.yachin;	// 家賃
				yachinstr = kingakuStr(yachin);
				kyuhuKingaku = kyuhuTuuka + juutakuFujo;
				yachinMinusbstr = kingakuStr(yachin + kyuhuKingaku - tokuteiKyuhuhi - juutakuFujo);
				// D is the lower of (ア) a−b and (イ) c+d−b−e. For example, (ア) 15,000 against (イ)
				// 12,000 gives 12,000.
				sumD = (sisetuKingaku - tokuteiKyuhuhi < yachin + kyuhuKingaku - tokuteiKyuhuhi - juutakuFujo) ?
						sisetuKingaku - tokuteiKyuhuhi : yachin + kyuhuKingaku - tokuteiKyuhuhi - juutakuFujo;
			}
			table.addCell(getCell("施設借上費", 9, 3, 13,4,1));
			table.addCell(getCell("算定\n日数", 9, 3, 13));
			table.addCell(getCell("月総\n日数", 9, 3, 13));
			table.addCell(getCell("補助基準額", 9, 3, 13));
			table.addCell(getCell("日割り額\na", 9, 3, 13));
			table.addCell(getCell("補足給付\nb", 9, 3, 13));
			table.addCell(getCell("(ア)\na-b", 9, 3, 13, 1, 2));
			table.addCell(getCell("請求額\n(ア)(イ)の低い方の額", 9, 3, 13, 1, 2));

			table.addCell(getCell("", 9, 3, 13,4,1));
			table.addCell(getCell(serviceDaysstr, 9, 3, 13,3,1));
			table.addCell(getCell(monthDaysstr, 9, 3, 13,3,1));
			table.addCell(getCell(sisetuTankastr, 9, 3, 13));
			table.addCell(getCell(sisetuKingakustr, 9, 3, 13));
			table.addCell(getCell(tokuteiKyuhuhistr, 9, 3, 13));
			table.addCell(getCell(sisetuaMinusbstr, 9, 3, 13,1,2));

			table.addCell(getCell("D", 9, 3, 13,3,1, 0, 0, 0, 0));
			Cell cell10 = getCell(kingakuStr(sumD), 9, 3, 13,3,1, 0, 0, 0, 0);
			cell10.setHorizontalAlignment(Cell.ALIGN_RIGHT);
			table.addCell(cell10);

			table.addCell(getCell("家賃額\nc", 9, 3, 13));
			table.addCell(getCell("更新料・礼金\nd", 9, 3, 13));
			table.addCell(getCell("補足給付\nb", 9, 3, 13));
			table.addCell(getCell("住宅扶助\ne", 9, 3, 13));
			table.addCell(getCell("(イ)\nc+d-b-e", 9, 3, 13));

			table.addCell(getCell(yachinstr, 9, 3, 13));
			table.addCell(getCell(kyuhukingakustr, 9, 3, 13));
			table.addCell(getCell(tokuteiKyuhuhistr, 9, 3, 13));
			table.addCell(getCell(juutakuFujostr, 9, 3, 13));
			table.addCell(getCell(yachinMinusbstr, 9, 3, 13));

			doc.add(table);

			// 合計額を出す
			table = new Table(2);
			table.setOffset(7);								// 左からの空き
			table.setWidth(100);							// 100%
			float[] widths5 = new float[]{120, 75};
			table.setWidths(widths5);
			table.setBorderWidth(1.5f);							// 枠線の幅
			table.setPadding(2);							// 内部空白

			table.addCell(getCell("当月都加算請求額　(A+B+C+D)", 10));
			// The grand total is valid only after every section above has filled its sum.
			table.addCell(getCell(kingakuStr(sumA + sumB + sumC + sumD)+"円", 10));
			doc.add(table);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	void serviceNaiyou() {
		// Hands this object to MeisaiUtil, which supplies codes through getMeisai and
		// addServiceCode.
		new MeisaiUtil(this).serviceNaiyou();
	}

	@Override
	public KyuhuMeisai getMeisai() {
		return meisai;
	}
	@Override
	public void addServiceCode(String snaiyou, String sc, int count) {
		// Looks up the unit count for the code against this statement, then uses the four-argument
		// form.
		int tanisuu = ServiceCode.getTanisuu(sc, meisai);
		addServiceCode(snaiyou, sc, tanisuu, count);
	}
	@Override
	public void addServiceCode(String snaiyou, String sc, int tanisuu, int count) {
		// Entries with zero units or a zero count are dropped, so they never overwrite a counter.
		if(tanisuu != 0 && count != 0) {
			// Classification is by the start of the service label. For most prefixes a later code
			// replaces the stored code, units and count. Only labels containing 共生, and only once
			// the counter already holds days, add to the existing count instead.
			if(snaiyou.startsWith("生活援助Ⅰ")
			 ||snaiyou.startsWith("外部利用生活援助Ⅰ")
			 ||snaiyou.startsWith("外部利用生活援助Ⅱ")
			 ||snaiyou.startsWith("生活援助日中Ⅰ")
			 ||snaiyou.startsWith("生活援助日中共生Ⅰ")
				) {
				if(snaiyou.contains("共生") && kihon.count > 0) {
					kihon.count += count;
				} else {
					kihon.setCode(sc);
					kihon.tani = tanisuu;
					kihon.count = count;
				}
			} else if(snaiyou.startsWith("生活援助Ⅱ")
				 ||snaiyou.startsWith("外部利用生活援助Ⅲ")
				 ||snaiyou.startsWith("生活援助日中Ⅱ")
				 ||snaiyou.startsWith("生活援助日中共生Ⅱ")
					) {
				if(snaiyou.contains("共生") && taiken.count > 0) {
					taiken.count += count;
				} else {
					taiken.setCode(sc);
					taiken.tani = tanisuu;
					taiken.count = count;
				}
			} else if(snaiyou.startsWith("生活援助特例")) {	// 特例
				if(snaiyou.contains("日中共生Ⅱ") && tokurei.count > 0) {
					tokurei.count += count;
				} else {
					tokurei.setCode(sc);
					tokurei.tani = tanisuu;
					tokurei.count = count;
				}
			} else if(snaiyou.startsWith("生援人員配置体制加算")) {	// 人員配置体制加算
				String jininStr = "生援人員配置体制加算";
				// ⅩⅢ and ⅩⅣ are checked before the branch below because those labels also start
				// with Ⅹ and would otherwise be caught as the special-case add-on.
				if(snaiyou.startsWith(jininStr + "ⅩⅢ") || snaiyou.startsWith(jininStr + "ⅩⅣ")) {
					jinin.setCode(sc);
					jinin.tani = tanisuu;
					jinin.count = count;
				} else if(snaiyou.startsWith(jininStr + "Ⅲ") || snaiyou.startsWith(jininStr + "Ⅳ")
						|| snaiyou.startsWith(jininStr + "Ⅸ") || snaiyou.startsWith(jininStr + "Ⅹ")
						|| snaiyou.startsWith(jininStr + "ⅩⅠ") || snaiyou.startsWith(jininStr + "ⅩⅡ")) {	// 人員配置体制加算（特例）
					// Only ⅩⅠ and ⅩⅡ add to an existing special-case count. The other special-case
					// codes replace it.
					if((snaiyou.startsWith(jininStr + "ⅩⅠ") || snaiyou.startsWith(jininStr + "ⅩⅡ"))
							&& jininTokurei.count > 0) {
						jininTokurei.count += count;
					} else {
						jininTokurei.setCode(sc);
						jininTokurei.tani = tanisuu;
						jininTokurei.count = count;
					}
				} else {
					// Any other staffing add-on goes to jinin. Only Ⅶ and Ⅷ add to a count already
					// held; the rest replace it.
					if((snaiyou.startsWith(jininStr + "Ⅶ") || snaiyou.startsWith(jininStr + "Ⅷ"))
							&& jinin.count > 0) {
						jinin.count += count;
					} else {
						jinin.setCode(sc);
						jinin.tani = tanisuu;
						jinin.count = count;
					}
				}
			} else if(snaiyou.startsWith("生援夜間支援等体制加算")) {
				// Each Ⅰ/Ⅱ code becomes its own entry, while a Ⅲ code replaces the single yakan3
				// counter. Other night-support labels are ignored.
				if(snaiyou.startsWith("生援夜間支援等体制加算Ⅰ") || snaiyou.startsWith("生援夜間支援等体制加算Ⅱ")) {
					CodeTaniCount yakan = new CodeTaniCount();
					yakan.setCode(sc);
					yakan.tani = tanisuu;
					yakan.count = count;
					yakans.add(yakan);
				} else if(snaiyou.startsWith("生援夜間支援等体制加算Ⅲ")) {
					yakan3.setCode(sc);
					yakan3.tani = tanisuu;
					yakan3.count = count;
				}
			}
		}
	}
	/**
	 * Writes one row of the current table and adds its amount to the running totals chosen by
	 * label. A non-empty count is used as a marker string (② here), not as a number.
	 */
	void tableAddCell(CodeTaniCount cd, String count, String label) {
		try {
			// A counter with zero units prints as empty cells in the same layout as a filled row,
			// and the label cell is still appended below. The row adds nothing to any total.
			if(cd.tani == 0) {
				table.addCell(getCell(" ", 9, 3, 13));
				table.addCell(getCell("", 9, 3, 13, 1, 2));
				table.addCell(getCell("", 9, 3, 13));
				table.addCell(getCell("", 9, 3, 13));
				table.addCell(getCell("", 9, 3, 13, 1, 2));
			} else {
				table.addCell(getCell(cd.code, 9, 3, 13));
				// Without a marker the name cell spans both middle columns. With a marker, the
				// name and the marker each take one column.
				if(count.length() == 0)
					table.addCell(getCell(ServiceCode.getName(cd.code, meisai), 9, 3, 13,1,2));
				else {
					table.addCell(getCell(ServiceCode.getName(cd.code, meisai), 9, 3, 13, 1, 1,0.25f, 0.25f, 0, 0.25f));
					table.addCell(getCell(count, 9, 3, 13,1,1,0.25f, 0, 0.25f, 0.25f));
				}
				String tankastr = "";
				String kingakustr = "";
				if(count.equals("②")) {	// 都夜間加算
					// Unit price is the code's units times tanisuuTanka1000, divided by 1000 with
					// truncation. For example, 336 × 10900 / 1000 gives 3662.
					int tanka = cd.tani * meisai.tanisuuTanka1000 / 1000;
					int kingaku = tanka * cd.count;
					tankastr = kingakuStr(tanka);
					kingakustr = kingakuStr(kingaku);
					yakanKingaku2 += kingaku;
				} else if(label.equals("体験")) {
					int taikenTanka = ServiceCodeTokyoGH.getTaikenTanka(meisai);
					int kingaku6 = taikenTanka * cd.count;
					tankastr = kingakuStr(taikenTanka);
					kingakustr = kingakuStr(kingaku6);
					sumA += kingaku6;
					ariNissuu += cd.count;
				} else if(label.equals("特例")) {
					// When a special-case staffing add-on is present, this rate is 0, so those
					// days are still counted in ariNissuu but priced only on the add-on row.
					int tokureiTanka = (jininTokurei.count > 0) ? 0 : ServiceCodeTokyoGH.getTokureiTanka(meisai);	// 人員配置体制加算（特例）がある場合は0
					int kingaku6 = tokureiTanka * cd.count;
					tankastr = kingakuStr(tokureiTanka);
					kingakustr = kingakuStr(kingaku6);
					sumA += kingaku6;
					ariNissuu += cd.count;
				} else if(label.equals("人員配置体制加算")) {
					// Adds to sumA only and not to ariNissuu, so staffing add-on days do not
					// reduce the days without base pay.
					int tanka = ServiceCodeTokyoGH.getTanka(meisai);
					int kingaku = tanka * cd.count;
					tankastr = kingakuStr(tanka);
					kingakustr = kingakuStr(kingaku);
					sumA += kingaku;
				} else if(label.equals("人員配置体制加算(特例)")) {
					int serviceTanka = ServiceCodeTokyoGH.getTokureiTanka(meisai);
					int serviceKingaku = serviceTanka * cd.count;
					tankastr = kingakuStr(serviceTanka);
					kingakustr = kingakuStr(serviceKingaku);
					sumA += serviceKingaku;
				} else {	// 基本報酬分
					int tanka = 0;
					// The base row shows a price of 0 when a staffing add-on is present, but its
					// days still count toward ariNissuu.
					if(jinin.count > 0)	// 人員配置体制加算があれば0
						tanka = 0;
					else {
						tanka = ServiceCodeTokyoGH.getTanka(meisai);
					}
					int kingaku = tanka * cd.count;
					tankastr = kingakuStr(tanka);
					kingakustr = kingakuStr(kingaku);
					sumA += kingaku;
					ariNissuu += cd.count;
				}
				table.addCell(getCell(tankastr, 9, 3, 13));
				table.addCell(getCell(Integer.toString(cd.count), 9, 3, 13));
				Cell cell7 = getCell(kingakustr, 9, 3, 13,1,2);
				cell7.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				table.addCell(cell7);
			}
			table.addCell(getCell(label, 9, 3, 13));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	String kingakuStr(int kingaku) {
		Formatter f = new Formatter();
		// Adds grouping separators using the default locale and a trailing space. For example,
		// 12345 becomes "12,345 ", and a negative amount keeps its minus sign.
		f.format("%,d ", kingaku);
		return f.toString();
	}
}
