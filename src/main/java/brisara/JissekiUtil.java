/*
 * Holds two shared remark strings; restoreSyuurouBikou resets both, and Main.loadOption may then
 * override them.
 */
package brisara;

public class JissekiUtil {

  // 実績記録票の備考の文字列
  static String gaiSienBikou = "施設外支援";
  static String gaiSyuurouBikou = "施設外就労";

  static void restoreSyuurouBikou() {
    gaiSienBikou = "施設外支援";
    gaiSyuurouBikou = "施設外就労";
  }
}
