/*
 * Looks up the office's area class in the city table by its city number. A missing row or a null
 * value becomes 8, which is labelled その他.
 */
package brisara;

// 市町村テーブル
public class City {
	// 事業所の市町村の地域区分 1～7=1級地～7級地、8=その他
	int getChiikiKubunCode(KyuhuMeisai meisai) {
		Object kubun = meisai.db.getValue("SELECT 地域区分 FROM 市町村テーブル WHERE 市町村番号=?", meisai.office.cityNo);
		return (kubun == null) ? 8 : ((Number)kubun).intValue();
	}

	String getChiikiKubunCodeLabel(KyuhuMeisai meisai) {
		int code = getChiikiKubunCode(meisai);
		return (code >= 1 && code <= 7) ? code + "級地" : "その他";
	}
}
