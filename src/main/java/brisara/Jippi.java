/*
 * Holds one expense line: text, an integer amount and a tax flag.
 */
package brisara;

// 利用料請求書の実費負担分の一行
public class Jippi {
  String naiyou = "";
  int kingaku = 0;
  boolean tax = false;
}
