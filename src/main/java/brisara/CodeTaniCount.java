/*
 * Holds one service line: a code, a unit count and a count, both numbers starting at 0.
 */
package brisara;

// サービスコード、単位数、回数
public class CodeTaniCount {
	String code;
	int tani = 0;
	int count = 0;

	void setCode(String code) {
		this.code = code;
	}
}
