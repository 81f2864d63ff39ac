/*
 * Loads the office settings from the first row of the office table, keeping the field defaults if
 * the table is empty, and then every unit row sorted by name. Comma-separated lists become integer
 * vectors through toVector. The unit price is stored as an integer scaled by 1000.
 */
package brisara;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

// 事業所テーブルの一行とユニットテーブル
public class Office {
	long no;
	String name = "";
	String cityNo = "";	// 市町村番号
	Vector<Integer> syuruis = new Vector<Integer>();	// サービス種類
	int houkatu;	// 類型 0=外部サービス利用型 1=介護サービス包括型 2=日中サービス支援型
	ArrayList<GHUnit> ghunits = new ArrayList<GHUnit>();
	int shokuinhaiti;	// デフォルトの職員配置
	Vector<Integer> shokuinhaitis = new Vector<Integer>();
	int jininHaiti33;	// 人員配置体制加算
	int tokyoGHseisinkasan;	// 都GH精神科医療連携 1=算定可
	int tanisuuTanka1000;	// 単位数単価×1000

	Office(Statement s) throws SQLException {
		ResultSet rs = s.executeQuery("SELECT * FROM 事業所テーブル");
		if(rs.next()) {
			no = rs.getLong("事業所番号");
			name = rs.getString("名称");
			cityNo = rs.getString("市町村番号");
			syuruis = toVector(rs.getString("サービス種類"));
			houkatu = rs.getInt("類型");
			shokuinhaitis = toVector(rs.getString("職員配置"));
			// The first listed staffing value becomes the default; an empty list leaves it at 0.
			if(shokuinhaitis.size() > 0)
				shokuinhaiti = shokuinhaitis.get(0);
			jininHaiti33 = rs.getInt("人員配置体制加算");
			tokyoGHseisinkasan = rs.getInt("都GH精神科医療連携");
			BigDecimal tanka = rs.getBigDecimal("単位数単価");
			// For example, 11.20 becomes 11200; intValue drops any digits past the third decimal
			// place.
			if(tanka != null)
				tanisuuTanka1000 = tanka.movePointRight(3).intValue();
		}
		rs.close();
		rs = s.executeQuery("SELECT 名称, 通過型 FROM ユニットテーブル ORDER BY 名称");
		while(rs.next())
			ghunits.add(new GHUnit(rs.getString(1), rs.getInt(2)));
		rs.close();
	}

	// "33,34" → [33, 34]
	static Vector<Integer> toVector(String list) {
		// Null gives an empty vector, and blank pieces are skipped while the rest are trimmed, so
		// " 33, ,34" gives [33, 34]. A piece that is not a number throws NumberFormatException.
		Vector<Integer> v = new Vector<Integer>();
		if(list != null)
			for(String s : list.split(","))
				if(!s.isBlank())
					v.add(Integer.parseInt(s.trim()));
		return v;
	}
}
