/*
 * Returns fixed integer amounts for a KyuhuMeisai line item by walking nested switch tables.
 * getTanka, getTaikenTanka and getTokureiTanka each build a new City to get a region code, then
 * select a cell using office.houkatu, jininHaiti33 (not read by getTaikenTanka), that code and
 * user.syogaiKubun. getNasiTanka and getTaikenNasiTanka skip the region and office type and key
 * only on the item's jininHaiti33 and syogaiKubun fields. Four further getters return constants
 * that ignore the item entirely. Every method is static, keeps no state between calls and can be
 * called in any order; unmatched codes land in a default branch rather than raising an error.
 */
package brisara;

/**
 * Has no fields and every member is static, so callers use it without creating an instance; all
 * methods are package-private, so only code in brisara can reach them.
 */
public class ServiceCodeTokyoGH {
	//地域区分に関係なく単価は一緒
	static int getYakanTanka() { return 991; }
	static int getTuukagataTanka() { return 800 ; }

	/**
	 * These two getters also take no argument, so their values cannot depend on region, office or
	 * user fields of any item.
	 */
	static int getSeisinTanka() { return 330 ; }
	static int getSisetuTanka() { return 69800 ; }

	//東京グループホームの場合
	static int getTanka(KyuhuMeisai meisai) {
		// ret stays 0 only when office.houkatu is none of 0, 1 or 2, because the outer switch
		// below has no default; every other path either assigns ret in an innermost switch or
		// returns early.
		int ret = 0;
		// Region codes 1 to 7 each have their own row in every table below; any other code the
		// City lookup returns, whether 8, 0 or negative, falls into the default row.
		int chiiki = (new City()).getChiikiKubunCode(meisai);
		//区分2以上とそれ未満で単価を分ける
		int syogaiLevel = meisai.user.syogaiKubun>=2 ? 2 : 1;
		// houkatu 0 looks up by the two-level syogaiLevel, while houkatu 1 and 2 switch on the raw
		// syogaiKubun with separate cells for 2 through 6 and a default cell for everything else.
		// For example, syogaiKubun 2 and 6 give the same value under houkatu 0 but different
		// values under houkatu 1.
		switch (meisai.office.houkatu) {
		case 0:
			// jininHaiti33 1 and 2 have their own tables; any other value, including 0, goes to
			// the default branch, which is the only place that consults the staff-placement
			// setting.
			switch (meisai.jininHaiti33) {
			case 1:
				switch (chiiki) {
				case 1:
					// Worked example: houkatu 0, jininHaiti33 1, region 1, syogaiKubun 4 gives
					// syogaiLevel 2 and so 1383; syogaiKubun 1 or 0 gives level 1 and so 233.
					switch (syogaiLevel) { case 2: ret = 1383; break; default: ret = 233; }
					break;
				case 2:
					switch (syogaiLevel) { case 2: ret = 1461; break; default: ret = 311; }
					break;
				case 3:
					switch (syogaiLevel) { case 2: ret = 1480; break; default: ret = 330; }
					break;
				case 4:
					switch (syogaiLevel) { case 2: ret = 1538; break; default: ret = 388; }
					break;
				case 5:
					switch (syogaiLevel) { case 2: ret = 1577; break; default: ret = 427; }
					break;
				case 6:
					switch (syogaiLevel) { case 2: ret = 1654; break; default: ret = 504; }
					break;
				case 7:
					switch (syogaiLevel) { case 2: ret = 1712; break; default: ret = 562; }
					break;
				default:
					// Reached for any region code outside 1 to 7, so this row is also the fallback
					// when the code is unexpected.
					switch (syogaiLevel) { case 2: ret = 1770; break; default: ret = 620; }
					break;
				}
				break;
			case 2:
				// Same layout as the jininHaiti33 1 table: a level 2 cell and a level 1 cell per
				// region; for example region 4 with syogaiKubun 3 gives 1310.
				switch (chiiki) {
				case 1:
					switch (syogaiLevel) { case 2: ret = 1184; break; default: ret = 234; }
					break;
				case 2:
					switch (syogaiLevel) { case 2: ret = 1247; break; default: ret = 297; }
					break;
				case 3:
					switch (syogaiLevel) { case 2: ret = 1263; break; default: ret = 313; }
					break;
				case 4:
					switch (syogaiLevel) { case 2: ret = 1310; break; default: ret = 360; }
					break;
				case 5:
					switch (syogaiLevel) { case 2: ret = 1342; break; default: ret = 392; }
					break;
				case 6:
					switch (syogaiLevel) { case 2: ret = 1405; break; default: ret = 455; }
					break;
				case 7:
					switch (syogaiLevel) { case 2: ret = 1453; break; default: ret = 503; }
					break;
				default:
					switch (syogaiLevel) { case 2: ret = 1500; break; default: ret = 550; }
					break;
				}
				break;
			// The braces only scope shokuinHaitiForThisService to this branch; it runs for every
			// jininHaiti33 value other than 1 and 2.
			default:
				{
				//事業所に職員配置が複数あり、利用者側に設定があればそちらを使う
				int shokuinHaitiForThisService = meisai.office.shokuinhaiti;
				// office.shokuinhaitis must be non-null because size() is called unconditionally.
				// With zero or one entry the office's own shokuinhaiti is kept even if the user
				// has a value; with two or more, only a user value greater than 0 replaces it.
				if (meisai.office.shokuinhaitis.size() > 1) {
					if (meisai.user.shokuinhaiti > 0) {
						shokuinHaitiForThisService = meisai.user.shokuinhaiti;
					}
				}
				// A resolved value of 5 returns 0 at once and skips the region table; jininHaiti33
				// 1 and 2 never reach this check, so they never return early.
				if (shokuinHaitiForThisService == 5) return 0;
				switch (chiiki) {
				case 1:
					// Example: region 1, syogaiKubun 1 gives 558; syogaiKubun 3 gives 1508.
					switch (syogaiLevel) { case 2: ret = 1508; break; default: ret = 558; }
					break;
				case 2:
					switch (syogaiLevel) { case 2: ret = 1563; break; default: ret = 613; }
					break;
				case 3:
					switch (syogaiLevel) { case 2: ret = 1576; break; default: ret = 626; }
					break;
				case 4:
					switch (syogaiLevel) { case 2: ret = 1617; break; default: ret = 667; }
					break;
				case 5:
					switch (syogaiLevel) { case 2: ret = 1644; break; default: ret = 694; }
					break;
				case 6:
					switch (syogaiLevel) { case 2: ret = 1699; break; default: ret = 749; }
					break;
				case 7:
					switch (syogaiLevel) { case 2: ret = 1740; break; default: ret = 790; }
					break;
				default:
					switch (syogaiLevel) { case 2: ret = 1780; break; default: ret = 830; }
					break;
				}
				break;
			   }
			}
			break;
		// houkatu 1 keeps the three-way jininHaiti33 split but has a cell per syogaiKubun.
		// Example: jininHaiti33 2, region 3, syogaiKubun 5 gives 1617.
		case 1:
			switch (meisai.jininHaiti33) {
			case 1:
				switch (chiiki) {
				case 1:
					// Example: region 1, syogaiKubun 6 gives 1706; a syogaiKubun of 0, 1 or 7 or
					// above falls to the default and gives 187.
					switch (meisai.user.syogaiKubun) { case 2: ret = 1139; break; case 3: ret = 1147; break; case 4: ret = 1397; break; case 5: ret = 1564; break; case 6: ret = 1706; break; default: ret = 187; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1224; break; case 3: ret = 1266; break; case 4: ret = 1542; break; case 5: ret = 1736; break; case 6: ret = 1922; break; default: ret = 266; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1244; break; case 3: ret = 1295; break; case 4: ret = 1578; break; case 5: ret = 1779; break; case 6: ret = 1977; break; default: ret = 285; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1308; break; case 3: ret = 1384; break; case 4: ret = 1687; break; case 5: ret = 1906; break; case 6: ret = 2140; break; default: ret = 344; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1350; break; case 3: ret = 1444; break; case 4: ret = 1759; break; case 5: ret = 1992; break; case 6: ret = 2248; break; default: ret = 384; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1434; break; case 3: ret = 1563; break; case 4: ret = 1903; break; case 5: ret = 2164; break; case 6: ret = 2465; break; default: ret = 462; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1497; break; case 3: ret = 1652; break; case 4: ret = 2011; break; case 5: ret = 2292; break; case 6: ret = 2628; break; default: ret = 521; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1560; break; case 3: ret = 1740; break; case 4: ret = 2120; break; case 5: ret = 2420; break; case 6: ret = 2790; break; default: ret = 580; }
					break;
				}
				break;
			case 2:
				switch (chiiki) {
				case 1:
					// Cells are set independently and do not always grow with syogaiKubun: in this
					// row 5 gives 1423 but 6 gives 1375, so edits must not assume any ordering.
					switch (meisai.user.syogaiKubun) { case 2: ret = 963; break; case 3: ret = 959; break; case 4: ret = 1267; break; case 5: ret = 1423; break; case 6: ret = 1375; break; default: ret = 199; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1033; break; case 3: ret = 1064; break; case 4: ret = 1396; break; case 5: ret = 1579; break; case 6: ret = 1575; break; default: ret = 263; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1050; break; case 3: ret = 1089; break; case 4: ret = 1428; break; case 5: ret = 1617; break; case 6: ret = 1626; break; default: ret = 279; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1102; break; case 3: ret = 1168; break; case 4: ret = 1525; break; case 5: ret = 1734; break; case 6: ret = 1777; break; default: ret = 328; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1137; break; case 3: ret = 1220; break; case 4: ret = 1589; break; case 5: ret = 1812; break; case 6: ret = 1878; break; default: ret = 360; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1206; break; case 3: ret = 1324; break; case 4: ret = 1717; break; case 5: ret = 1967; break; case 6: ret = 2079; break; default: ret = 424; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1258; break; case 3: ret = 1402; break; case 4: ret = 1813; break; case 5: ret = 2083; break; case 6: ret = 2230; break; default: ret = 472; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1310; break; case 3: ret = 1480; break; case 4: ret = 1910; break; case 5: ret = 2200; break; case 6: ret = 2380; break; default: ret = 520; }
					break;
				}
				break;
			// Unlike the houkatu 0 default branch, this one does not look at shokuinhaiti, so no
			// staff-placement value forces a 0 result here.
			default:
				switch (chiiki) {
				case 1:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1312; break; case 3: ret = 1319; break; case 4: ret = 1650; break; case 5: ret = 1806; break; case 6: ret = 1757; break; default: ret = 558; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1371; break; case 3: ret = 1413; break; case 4: ret = 1768; break; case 5: ret = 1951; break; case 6: ret = 1947; break; default: ret = 613; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1387; break; case 3: ret = 1437; break; case 4: ret = 1798; break; case 5: ret = 1987; break; case 6: ret = 1995; break; default: ret = 626; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1431; break; case 3: ret = 1507; break; case 4: ret = 1886; break; case 5: ret = 2096; break; case 6: ret = 2138; break; default: ret = 667; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1461; break; case 3: ret = 1555; break; case 4: ret = 1945; break; case 5: ret = 2168; break; case 6: ret = 2233; break; default: ret = 694; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1520; break; case 3: ret = 1649; break; case 4: ret = 2064; break; case 5: ret = 2313; break; case 6: ret = 2424; break; default: ret = 749; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1565; break; case 3: ret = 1720; break; case 4: ret = 2152; break; case 5: ret = 2421; break; case 6: ret = 2567; break; default: ret = 790; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 2: ret = 1610; break; case 3: ret = 1790; break; case 4: ret = 2240; break; case 5: ret = 2530; break; case 6: ret = 2710; break; default: ret = 830; }
					break;
				}
				break;
			}
			break;
		// The braces only add a block; houkatu 2 has the same three jininHaiti33 tables, each with
		// a cell per syogaiKubun 2 to 6 and a default cell. Example: jininHaiti33 3 goes to the
		// default table, where region 8 with syogaiKubun 3 gives 2040.
		case 2:
			{
				switch (meisai.jininHaiti33) {
				case 1:
					switch (chiiki) {
					case 1:
						// In this table syogaiKubun 3 can exceed 4: for region 1, 3 gives 1912 and
						// 4 gives 1188, so each cell must be checked on its own when editing.
						switch (meisai.user.syogaiKubun) { case 2: ret = 1696; break; case 3: ret = 1912; break; case 4: ret = 1188; break; case 5: ret = 1309; break; case 6: ret = 1543; break; default: ret = 627; }
						break;
					case 2:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1766; break; case 3: ret = 2010; break; case 4: ret = 1339; break; case 5: ret = 1487; break; case 6: ret = 1765; break; default: ret = 694; }
						break;
					case 3:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1782; break; case 3: ret = 2034; break; case 4: ret = 1377; break; case 5: ret = 1532; break; case 6: ret = 1819; break; default: ret = 710; }
						break;
					case 4:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1834; break; case 3: ret = 2108; break; case 4: ret = 1489; break; case 5: ret = 1665; break; case 6: ret = 1986; break; default: ret = 761; }
						break;
					case 5:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1869; break; case 3: ret = 2156; break; case 4: ret = 1564; break; case 5: ret = 1755; break; case 6: ret = 2097; break; default: ret = 794; }
						break;
					case 6:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1937; break; case 3: ret = 2255; break; case 4: ret = 1714; break; case 5: ret = 1933; break; case 6: ret = 2318; break; default: ret = 860; }
						break;
					case 7:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1989; break; case 3: ret = 2328; break; case 4: ret = 1827; break; case 5: ret = 2067; break; case 6: ret = 2484; break; default: ret = 910; }
						break;
					default:
						switch (meisai.user.syogaiKubun) { case 2: ret = 2040; break; case 3: ret = 2400; break; case 4: ret = 1940; break; case 5: ret = 2200; break; case 6: ret = 2650; break; default: ret = 960; }
						break;
					}
					break;
				case 2:
					switch (chiiki) {
					case 1:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1510; break; case 3: ret = 1820; break; case 4: ret = 1188; break; case 5: ret = 1309; break; case 6: ret = 1555; break; default: ret = 557; }
						break;
					case 2:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1585; break; case 3: ret = 1920; break; case 4: ret = 1339; break; case 5: ret = 1487; break; case 6: ret = 1775; break; default: ret = 627; }
						break;
					case 3:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1603; break; case 3: ret = 1945; break; case 4: ret = 1377; break; case 5: ret = 1532; break; case 6: ret = 1831; break; default: ret = 643; }
						break;
					case 4:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1659; break; case 3: ret = 2020; break; case 4: ret = 1489; break; case 5: ret = 1665; break; case 6: ret = 1997; break; default: ret = 695; }
						break;
					case 5:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1696; break; case 3: ret = 2070; break; case 4: ret = 1564; break; case 5: ret = 1755; break; case 6: ret = 2108; break; default: ret = 729; }
						break;
					case 6:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1770; break; case 3: ret = 2170; break; case 4: ret = 1715; break; case 5: ret = 1933; break; case 6: ret = 2328; break; default: ret = 798; }
						break;
					case 7:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1825; break; case 3: ret = 2245; break; case 4: ret = 1828; break; case 5: ret = 2066; break; case 6: ret = 2494; break; default: ret = 849; }
						break;
					default:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1880; break; case 3: ret = 2320; break; case 4: ret = 1940; break; case 5: ret = 2200; break; case 6: ret = 2660; break; default: ret = 900; }
						break;
					}
					break;
				default:
					// Reached for any jininHaiti33 other than 1 and 2; example: region 6 with
					// syogaiKubun 2 gives 1500.
					switch (chiiki) {
					case 1:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1287; break; case 3: ret = 1609; break; case 4: ret = 1070; break; case 5: ret = 1202; break; case 6: ret = 1246; break; default: ret = 536; }
						break;
					case 2:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1349; break; case 3: ret = 1695; break; case 4: ret = 1205; break; case 5: ret = 1365; break; case 6: ret = 1451; break; default: ret = 591; }
						break;
					case 3:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1363; break; case 3: ret = 1717; break; case 4: ret = 1237; break; case 5: ret = 1404; break; case 6: ret = 1502; break; default: ret = 604; }
						break;
					case 4:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1409; break; case 3: ret = 1781; break; case 4: ret = 1338; break; case 5: ret = 1525; break; case 6: ret = 1656; break; default: ret = 645; }
						break;
					case 5:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1439; break; case 3: ret = 1825; break; case 4: ret = 1406; break; case 5: ret = 1606; break; case 6: ret = 1759; break; default: ret = 673; }
						break;
					case 6:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1500; break; case 3: ret = 1911; break; case 4: ret = 1539; break; case 5: ret = 1768; break; case 6: ret = 1963; break; default: ret = 727; }
						break;
					case 7:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1545; break; case 3: ret = 1976; break; case 4: ret = 1639; break; case 5: ret = 1889; break; case 6: ret = 2117; break; default: ret = 769; }
						break;
					default:
						switch (meisai.user.syogaiKubun) { case 2: ret = 1590; break; case 3: ret = 2040; break; case 4: ret = 1740; break; case 5: ret = 2010; break; case 6: ret = 2270; break; default: ret = 810; }
						break;
					}
					break;
				}
				break;
			}
		}
		// The single exit point for every path except the early return for staff placement 5.
		return ret;
	}

	static int getTaikenTanka(KyuhuMeisai meisai) {
		// This method has an explicit default for houkatu, so any value other than 0, 1 or 2
		// leaves ret at 0; jininHaiti33 is not consulted anywhere in it.
		int ret = 0;
		int chiiki = (new City()).getChiikiKubunCode(meisai);
		// Used only by the houkatu 0 branch; houkatu 1 and 2 read the raw syogaiKubun.
		int syogaiLevel = meisai.user.syogaiKubun>=2 ? 2 : 1;
		// Case labels are listed as 1, 2, 0, but Java matches by value, so their order has no
		// effect on the result.
		switch (meisai.office.houkatu) {
		case 1:
			switch (chiiki) {
			case 1:
					// The default cell, which covers syogaiKubun outside 2 to 6, varies by row: it
					// is 0 for regions 1 and 2 and 5, 70, 114, 200, 265 and 330 for regions 3 to 8
					// and beyond. Example: region 4 with syogaiKubun 1 gives 70.
					switch (meisai.user.syogaiKubun) { case 2: ret = 849; break; case 3: ret = 729; break; case 4: ret = 1096; break; case 5: ret = 1216; break; case 6: ret = 1311; break; default: ret = 0; }
				break;
			case 2:
				switch (meisai.user.syogaiKubun) { case 2: ret = 941; break; case 3: ret = 859; break; case 4: ret = 1249; break; case 5: ret = 1397; break; case 6: ret = 1539; break; default: ret = 0; }
				break;
			case 3:
				switch (meisai.user.syogaiKubun) { case 2: ret = 964; break; case 3: ret = 891; break; case 4: ret = 1287; break; case 5: ret = 1443; break; case 6: ret = 1596; break; default: ret = 5; }
				break;
			case 4:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1034; break; case 3: ret = 990; break; case 4: ret = 1402; break; case 5: ret = 1578; break; case 6: ret = 1767; break; default: ret = 70; }
				break;
			case 5:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1080; break; case 3: ret = 1055; break; case 4: ret = 1479; break; case 5: ret = 1668; break; case 6: ret = 1881; break; default: ret = 114; }
				break;
			case 6:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1172; break; case 3: ret = 1185; break; case 4: ret = 1632; break; case 5: ret = 1849; break; case 6: ret = 2109; break; default: ret = 200; }
				break;
			case 7:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1241; break; case 3: ret = 1283; break; case 4: ret = 1746; break; case 5: ret = 1985; break; case 6: ret = 2280; break; default: ret = 265; }
				break;
			default:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1310; break; case 3: ret = 1380; break; case 4: ret = 1860; break; case 5: ret = 2120; break; case 6: ret = 2450; break; default: ret = 330; }
				break;
			}
			break;
		// Example: region 5, syogaiKubun 3 gives 2019; syogaiKubun 0 gives 824.
		case 2:
			switch (chiiki) {
			case 1:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1613; break; case 3: ret = 1817; break; case 4: ret = 1070; break; case 5: ret = 1191; break; case 6: ret = 1189; break; default: ret = 698; }
				break;
			case 2:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1664; break; case 3: ret = 1898; break; case 4: ret = 1205; break; case 5: ret = 1354; break; case 6: ret = 1394; break; default: ret = 749; }
				break;
			case 3:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1677; break; case 3: ret = 1918; break; case 4: ret = 1238; break; case 5: ret = 1393; break; case 6: ret = 1446; break; default: ret = 761; }
				break;
			case 4:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1716; break; case 3: ret = 1978; break; case 4: ret = 1338; break; case 5: ret = 1515; break; case 6: ret = 1601; break; default: ret = 798; }
				break;
			case 5:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1742; break; case 3: ret = 2019; break; case 4: ret = 1405; break; case 5: ret = 1596; break; case 6: ret = 1705; break; default: ret = 824; }
				break;
			case 6:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1793; break; case 3: ret = 2100; break; case 4: ret = 1539; break; case 5: ret = 1757; break; case 6: ret = 1911; break; default: ret = 874; }
				break;
			case 7:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1832; break; case 3: ret = 2160; break; case 4: ret = 1639; break; case 5: ret = 1879; break; case 6: ret = 2066; break; default: ret = 912; }
				break;
			default:
				switch (meisai.user.syogaiKubun) { case 2: ret = 1870; break; case 3: ret = 2220; break; case 4: ret = 1740; break; case 5: ret = 2000; break; case 6: ret = 2220; break; default: ret = 950; }
				break;
			}
			break;
		// Only syogaiLevel matters here, so any syogaiKubun of 2 or above yields the level 2 cell.
		// Example: region 5 gives 1264 for syogaiKubun 6 and 114 for syogaiKubun 1.
		case 0:
			switch (chiiki) {
			case 1:
				switch (syogaiLevel) { case 2: ret = 1047; break; default: ret = 0; }
				break;
			case 2:
				switch (syogaiLevel) { case 2: ret = 1133; break; default: ret = 0; }
				break;
			case 3:
				switch (syogaiLevel) { case 2: ret = 1155; break; default: ret = 5; }
				break;
			case 4:
				switch (syogaiLevel) { case 2: ret = 1220; break; default: ret = 70; }
				break;
			case 5:
				switch (syogaiLevel) { case 2: ret = 1264; break; default: ret = 114; }
				break;
			case 6:
				switch (syogaiLevel) { case 2: ret = 1350; break; default: ret = 200; }
				break;
			case 7:
				switch (syogaiLevel) { case 2: ret = 1415; break; default: ret = 265; }
				break;
			default:
				switch (syogaiLevel) { case 2: ret = 1480; break; default: ret = 330; }
				break;
			}
			break;
		// Leaves ret at its initial 0.
		default:
			break;
		}
		return ret;
	}

	static int getTokureiTanka(KyuhuMeisai meisai) {
		// Only syogaiKubun 4 and 5 can give a nonzero result; every default cell is 0, and houkatu
		// 0 or values other than 1 and 2 also give 0.
		int ret = 0;
		int chiiki = (new City()).getChiikiKubunCode(meisai);
		switch (meisai.office.houkatu) {
		// houkatu 0 has no table here, so the result stays 0 whatever the region or syogaiKubun.
		case 0:
			break;
		case 1:
			switch (meisai.jininHaiti33) {
			case 1:
				switch (chiiki) {
				case 1:
					// The explicit case 5 yields the same 0 as the default; under jininHaiti33 1,
					// syogaiKubun 5 first becomes nonzero from region 5, where it gives 10.
					switch (meisai.user.syogaiKubun) { case 4: ret = 107; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 4: ret = 219; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 4: ret = 248; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 4: ret = 333; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 4: ret = 389; break; case 5: ret = 10; break; default: ret = 0; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 4: ret = 502; break; case 5: ret = 134; break; default: ret = 0; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 4: ret = 587; break; case 5: ret = 228; break; default: ret = 0; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 4: ret = 670; break; case 5: ret = 320; break; default: ret = 0; }
					break;
				}
				break;
			case 2:
				switch (chiiki) {
				case 1:
					// Every cell in this row is 0, so region 1 with jininHaiti33 2 returns 0 for
					// any syogaiKubun.
					switch (meisai.user.syogaiKubun) { case 4: ret = 0; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 4: ret = 85; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 4: ret = 109; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 4: ret = 182; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 4: ret = 230; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 4: ret = 326; break; case 5: ret = 0; break; default: ret = 0; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 4: ret = 399; break; case 5: ret = 29; break; default: ret = 0; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 4: ret = 470; break; case 5: ret = 110; break; default: ret = 0; }
					break;
				}
				break;
			default:
				switch (chiiki) {
				case 1:
					// This row has no case 5, so syogaiKubun 5 reaches the default and gives 0,
					// while syogaiKubun 4 gives 372.
					switch (meisai.user.syogaiKubun) { case 4: ret = 372; break; default: ret = 0; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 4: ret = 458; break; case 5: ret = 51; break; default: ret = 0; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 4: ret = 479; break; case 5: ret = 75; break; default: ret = 0; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 4: ret = 543; break; case 5: ret = 149; break; default: ret = 0; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 4: ret = 586; break; case 5: ret = 197; break; default: ret = 0; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 4: ret = 672; break; case 5: ret = 295; break; default: ret = 0; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 4: ret = 737; break; case 5: ret = 367; break; default: ret = 0; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 4: ret = 800; break; case 5: ret = 440; break; default: ret = 0; }
					break;
				}
				break;
			}
			break;
		case 2:
			// Under houkatu 2, syogaiKubun 5 has a nonzero cell in every row. Example:
			// jininHaiti33 2, region 7, syogaiKubun 5 gives 258.
			switch (meisai.jininHaiti33) {
			case 1:
				switch (chiiki) {
				case 1:
					switch (meisai.user.syogaiKubun) { case 4: ret = 177; break; case 5: ret = 128; break; default: ret = 0; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 4: ret = 287; break; case 5: ret = 125; break; default: ret = 0; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 4: ret = 315; break; case 5: ret = 124; break; default: ret = 0; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 4: ret = 399; break; case 5: ret = 121; break; default: ret = 0; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 4: ret = 454; break; case 5: ret = 119; break; default: ret = 0; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 4: ret = 564; break; case 5: ret = 177; break; default: ret = 0; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 4: ret = 647; break; case 5: ret = 269; break; default: ret = 0; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 4: ret = 730; break; case 5: ret = 360; break; default: ret = 0; }
					break;
				}
				break;
			case 2:
				switch (chiiki) {
				case 1:
					switch (meisai.user.syogaiKubun) { case 4: ret = 177; break; case 5: ret = 116; break; default: ret = 0; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 4: ret = 287; break; case 5: ret = 113; break; default: ret = 0; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 4: ret = 315; break; case 5: ret = 112; break; default: ret = 0; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 4: ret = 398; break; case 5: ret = 110; break; default: ret = 0; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 4: ret = 454; break; case 5: ret = 108; break; default: ret = 0; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 4: ret = 564; break; case 5: ret = 166; break; default: ret = 0; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 4: ret = 647; break; case 5: ret = 258; break; default: ret = 0; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 4: ret = 730; break; case 5: ret = 350; break; default: ret = 0; }
					break;
				}
				break;
			default:
				switch (chiiki) {
				case 1:
					// Example for the default jininHaiti33 table: region 1 gives 162 for
					// syogaiKubun 4 and 104 for syogaiKubun 5.
					switch (meisai.user.syogaiKubun) { case 4: ret = 162; break; case 5: ret = 104; break; default: ret = 0; }
					break;
				case 2:
					switch (meisai.user.syogaiKubun) { case 4: ret = 158; break; case 5: ret = 101; break; default: ret = 0; }
					break;
				case 3:
					switch (meisai.user.syogaiKubun) { case 4: ret = 157; break; case 5: ret = 100; break; default: ret = 0; }
					break;
				case 4:
					switch (meisai.user.syogaiKubun) { case 4: ret = 225; break; case 5: ret = 99; break; default: ret = 0; }
					break;
				case 5:
					switch (meisai.user.syogaiKubun) { case 4: ret = 273; break; case 5: ret = 97; break; default: ret = 0; }
					break;
				case 6:
					switch (meisai.user.syogaiKubun) { case 4: ret = 367; break; case 5: ret = 94; break; default: ret = 0; }
					break;
				case 7:
					switch (meisai.user.syogaiKubun) { case 4: ret = 439; break; case 5: ret = 92; break; default: ret = 0; }
					break;
				default:
					switch (meisai.user.syogaiKubun) { case 4: ret = 510; break; case 5: ret = 140; break; default: ret = 0; }
					break;
				}
				break;
			}
			break;
		default:
			// Restates the initial value so any houkatu other than 0, 1 or 2 returns 0.
			ret = 0;
			break;
		}
		return ret;
	}

	static int getNasiTanka(KyuhuMeisai meisai) {
		// Uses neither City nor houkatu, so the result is the same in every region and for every
		// office type.
		int ret = 0;
			int syogaiLevel = meisai.user.syogaiKubun>=2 ? 2 : 1;
			// jininHaiti33 2 and the default branch hold identical values, so only jininHaiti33 1
			// changes the result. Example: jininHaiti33 1 with syogaiKubun 3 gives 4190;
			// jininHaiti33 0 with syogaiKubun 1 gives 2530.
			switch (meisai.jininHaiti33) {
			case 1:
				switch (syogaiLevel) { case 2: ret = 4190; break; default: ret = 3040; }
				break;
			case 2:
				switch (syogaiLevel) { case 2: ret = 3480; break; default: ret = 2530; }
				break;
			default:
				switch (syogaiLevel) { case 2: ret = 3480; break; default: ret = 2530; }
				break;
			}
		return ret;
	}

	static int getTaikenNasiTanka(KyuhuMeisai meisai) {
		// Depends only on syogaiLevel, so region, office and jininHaiti33 have no effect; its two
		// values equal getNasiTanka's jininHaiti33 1 row.
		int ret = 0;
			int syogaiLevel = meisai.user.syogaiKubun>=2 ? 2 : 1;
			// Example: syogaiKubun 2 or higher gives 4190; 0 or 1 gives 3040.
			switch (syogaiLevel) {
			case 2:
				ret = 4190;
			break;
			default:
				ret = 3040;
			break;
			}
		return ret;
	}

}
