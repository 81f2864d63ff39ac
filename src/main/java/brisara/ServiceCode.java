/*
 * Looks up a service code's unit count and name, with one query per call. An unknown code gives 0
 * units and an empty name.
 */
package brisara;

// サービスコードテーブル
public class ServiceCode {
	static int getTanisuu(String code, KyuhuMeisai meisai) {
		Object tanisuu = meisai.db.getValue("SELECT 単位数 FROM サービスコードテーブル WHERE サービスコード=?", code);
		return (tanisuu == null) ? 0 : ((Number)tanisuu).intValue();
	}

	static String getName(String code, KyuhuMeisai meisai) {
		Object name = meisai.db.getValue("SELECT サービス内容 FROM サービスコードテーブル WHERE サービスコード=?", code);
		return (name == null) ? "" : name.toString();
	}
}
