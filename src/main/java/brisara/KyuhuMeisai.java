/*
 * Gathers what one user's monthly benefit statement needs: the user row, the service start date
 * split into year, month and day, the special benefit amount, that month's statement lines in
 * service code order, and how many record rows fall in the month. Two office-wide values are
 * copied from Main.office when the object is built, so Main.office must be set first.
 */
package brisara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

// 利用者一人の当月の給付費明細
public class KyuhuMeisai {
	DB db;
	User user;
	Office office = Main.office;
	/**
	 * Copied once here, so a caller can override it on one object without touching the office.
	 */
	int jininHaiti33 = office.jininHaiti33;
	int tanisuuTanka1000 = office.tanisuuTanka1000;
	int serviceStartYear;
	int serviceStartMonth;
	int serviceStartDate;
	int tokuteiKyuhuhi;	// 特定障害者特別給付費
	int tokyoGHKijunNissuu;	// 当月の実績の日数
	ArrayList<CodeTaniCount> lines = new ArrayList<CodeTaniCount>();	// 明細テーブルの行

	// rs は利用者テーブルの行。db の Statement とは別の Statement で読むこと
	KyuhuMeisai(DB db, ResultSet rs, int year, int month) throws SQLException {
		this.db = db;
		user = new User(rs);
		// サービス終了は終了日が当月にあるときだけ
		if(user.serviceEndDate == null || user.serviceEndDate.get(Calendar.YEAR) != year || user.serviceEndDate.get(Calendar.MONTH) + 1 != month)
			user.serviceEnd = 0;
		Calendar start = User.toCalendar(rs.getDate("サービス開始日"));
		if(start != null) {
			serviceStartYear = start.get(Calendar.YEAR);
			serviceStartMonth = start.get(Calendar.MONTH) + 1;
			serviceStartDate = start.get(Calendar.DATE);
		}
		tokuteiKyuhuhi = rs.getInt("特定障害者特別給付費");

		ResultSet lineRs = db.s.executeQuery("SELECT サービスコード, 回数 FROM 明細テーブル WHERE 受給者証番号=" + user.no
				+ " AND 年=" + year + " AND 月=" + month + " ORDER BY サービスコード");
		while(lineRs.next()) {
			CodeTaniCount line = new CodeTaniCount();
			line.setCode(lineRs.getString(1));
			line.count = lineRs.getInt(2);
			lines.add(line);
		}
		lineRs.close();
		// The count is cast to Number and narrowed with intValue, so any numeric type the query
		// returns is accepted.
		tokyoGHKijunNissuu = ((Number)db.getValue("SELECT COUNT(*) FROM 実績テーブルV41 WHERE 受給者証番号=?"
				+ " AND YEAR(日付)=? AND MONTH(日付)=?", user.no, year, month)).intValue();
	}

	// 四捨五入
	static double mathRound(double value) {
		// Rounds half up: 2.5 gives 3.0, while -2.5 gives -2.0 because floor moves toward negative
		// infinity.
		return Math.floor(value + 0.5);
	}
}
