/*
 * Receives service lines as name, code and count, optionally with units.
 */
package brisara;

// 給付費明細のサービス行を受け取る側
public interface MeisaiIF {
	KyuhuMeisai getMeisai();
	void addServiceCode(String naiyou, String code, int count);
	void addServiceCode(String naiyou, String code, int tanisuu, int count);
}
