/*
 * Sends each meisai service line, named through ServiceCode, to the receiver's count-only
 * addServiceCode.
 */
package brisara;

public class MeisaiUtil {
	MeisaiIF mif;

	public MeisaiUtil(MeisaiIF mif) {
		this.mif = mif;
	}

	// 明細の各サービス行をサービス内容と共に渡す
	void serviceNaiyou() {
		KyuhuMeisai meisai = mif.getMeisai();
		for(CodeTaniCount line : meisai.lines)
			mif.addServiceCode(ServiceCode.getName(line.code, meisai), line.code, line.count);
	}
}
