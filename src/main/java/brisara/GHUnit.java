/*
 * Holds one unit's name and flag, as read from the unit table by Office.
 */
package brisara;

// グループホームのユニット
public class GHUnit {
	String name;
	int tuukagata;	// 通過型 1=指定有

	GHUnit(String name, int tuukagata) {
		this.name = name;
		this.tuukagata = tuukagata;
	}
}
