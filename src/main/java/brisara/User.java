/*
 * Reads one user row by column name into fields, turning date columns into Calendar objects and
 * the unit name into the matching GHUnit from Main.office.ghunits.
 */
package brisara;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

// 利用者テーブルの一行
public class User {
	long no;	// 受給者証番号
	String name;
	int syogaiSyubetu;	// 1=知的 2=精神 3=身体 4=難病等
	int syogaiKubun;
	int syogaiKubun1;	// -1=未設定
	GHUnit ghunit;	// null=未設定
	int shokuinhaiti;	// 0=無し
	Calendar taikyobi;
	int serviceEnd;	// 1=サービス終了
	Calendar serviceEndDate;
	int yachin;

	User(ResultSet rs) throws SQLException {
		no = rs.getLong("受給者証番号");
		name = rs.getString("氏名");
		syogaiSyubetu = rs.getInt("障害種別");
		syogaiKubun = rs.getInt("障害支援区分");
		syogaiKubun1 = rs.getInt("区分1");
		String unitName = rs.getString("ユニット");
		// If several units share the name, the last one wins; with no match or a null name, ghunit
		// stays null.
		for(GHUnit unit : Main.office.ghunits)
			if(unit.name.equals(unitName))
				ghunit = unit;
		shokuinhaiti = rs.getInt("職員配置");
		taikyobi = toCalendar(rs.getDate("退居日"));
		serviceEnd = rs.getInt("サービス終了");
		serviceEndDate = toCalendar(rs.getDate("サービス終了日"));
		yachin = rs.getInt("家賃");
	}

	/**
	 * A null SQL date gives null, so an unset date stays absent; otherwise the Calendar uses the
	 * default time zone.
	 */
	static Calendar toCalendar(Date date) {
		if(date == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}
}
