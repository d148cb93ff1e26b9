/*
 * Holds fixed tables of int values, one public static final array per field, which other code
 * reads by field name and then by position within the array. Nothing here computes or selects
 * anything. The class only allocates and fills these arrays once, when it is first initialized,
 * and every reader then shares the same array objects. Each non-empty array lists its values in
 * strictly ascending numeric order with no repeats inside one array, while one value may appear in
 * several arrays at different positions.
 */
package app.resources;

/**
 * Attribute id arrays used for styled attribute lookups.
 */
public final class StyleableIds {
	/**
	 * The final modifier fixes only the reference, not the contents. The elements stay writable,
	 * and because each array is one shared object, a write made through any reader would be seen
	 * by all others. Array fields are not compile-time constants, so callers fetch them at run
	 * time instead of inlining them. An edit here therefore takes effect without rebuilding
	 * callers, unlike an edit to a plain static final int.
	 */
	public final static int[] attrIds1 = {
		0x7f04020e, 0x7f040210
	};
	/**
	 * An empty array has length zero, so a loop over it runs no times and any index, even 0,
	 * throws ArrayIndexOutOfBoundsException. Each empty field is still its own distinct array
	 * object and never null, so readers need no null check.
	 */
	public final static int[] attrIds2 = {	};
	public final static int[] attrIds3 = {
		0x010100b3
	};
	public final static int[] attrIds4 = {
		0x0101013f
	};
	public final static int[] attrIds5 = {	};
	public final static int[] attrIds6 = {
		0x7f04004b, 0x7f040052, 0x7f0400d5, 0x7f0401ef,
		0x7f0403c6, 0x7f040426
	};
	public final static int[] attrIds7 = {
		0x7f040194, 0x7f040211
	};
	public final static int[] attrIds8 = {	};
	/**
	 * Holds the same six values in the same order as attrIds132, but the two are separate objects.
	 * Arrays.equals returns true for them while == returns false, and changing an element of one
	 * leaves the other untouched.
	 */
	public final static int[] attrIds9 = {
		0x0101011c, 0x01010194, 0x01010195, 0x01010196,
		0x0101030c, 0x0101030d
	};
	public final static int[] attrIds10 = {
		0x010100d0, 0x01010199
	};
	public final static int[] attrIds11 = {
		0x01010199, 0x01010449, 0x0101044a, 0x0101044b
	};
	public final static int[] attrIds12 = {	};
	public final static int[] attrIds13 = {
		0x7f0403b7, 0x7f0403b8, 0x7f0403ba, 0x7f0403bb
	};
	public final static int[] attrIds14 = {
		0x7f04027c, 0x7f04027d
	};
	public final static int[] attrIds15 = {
		0x01010119, 0x7f0403ae, 0x7f04041a, 0x7f04041b
	};
	public final static int[] attrIds16 = {
		0x01010142, 0x7f040417, 0x7f040418, 0x7f040419
	};
	public final static int[] attrIds17 = {
		0x01010034, 0x0101016d, 0x0101016e, 0x0101016f,
		0x01010170, 0x01010392, 0x01010393
	};
	public final static int[] attrIds18 = {	};
	public final static int[] attrIds19 = {	};
	/**
	 * Thirteen consecutive values, each one greater than the last, so the entry at position i
	 * equals the first entry plus i. Position 12 therefore holds 0x7f040034 + 12 = 0x7f040040.
	 * Only some tables form such gap-free runs; the ascending order is the one rule that holds for
	 * all of them.
	 */
	public final static int[] attrIds20 = {
		0x7f040034, 0x7f040035, 0x7f040036, 0x7f040037,
		0x7f040038, 0x7f040039, 0x7f04003a, 0x7f04003b,
		0x7f04003c, 0x7f04003d, 0x7f04003e, 0x7f04003f,
		0x7f040040
	};
	public final static int[] attrIds21 = {
		0x7f04004c, 0x7f040056, 0x7f040058, 0x7f0401ff,
		0x7f0402d2, 0x7f04031f, 0x7f040461
	};
	public final static int[] attrIds22 = {	};
	public final static int[] attrIds23 = {	};
	public final static int[] attrIds24 = {	};
	public final static int[] attrIds25 = {	};
	public final static int[] attrIds26 = {
		0x7f040027
	};
	public final static int[] attrIds27 = {
		0x7f04035c, 0x7f040388
	};
	public final static int[] attrIds28 = {	};
	public final static int[] attrIds29 = {	};
	public final static int[] attrIds30 = {
		0x7f04009e, 0x7f0400af, 0x7f0400b0, 0x7f0400b1,
		0x7f040382, 0x7f04039e, 0x7f04039f
	};
	public final static int[] attrIds31 = {
		0x7f0400c5, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8
	};
	public final static int[] attrIds32 = {
		0x7f0400bb, 0x7f0400bc, 0x7f0400bd, 0x7f0400be,
		0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f0400c2
	};
	public final static int[] attrIds33 = {	};
	public final static int[] attrIds34 = {
		0x7f040119, 0x7f04011a, 0x7f04011b, 0x7f04011c,
		0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f040120,
		0x7f040121, 0x7f040122, 0x7f040123, 0x7f040124,
		0x7f040125, 0x7f040126
	};
	public final static int[] attrIds35 = {	};
	public final static int[] attrIds36 = {
		0x7f040244, 0x7f040245
	};
	public final static int[] attrIds37 = {
		0x010101a5, 0x0101031f, 0x7f040028
	};
	public final static int[] attrIds38 = {
		0x01010107, 0x7f04007f, 0x7f040086, 0x7f040087
	};
	public final static int[] attrIds39 = {	};
	/**
	 * The largest table, with 90 entries at positions 0 to 89. The values are not gap-free: for
	 * example, 0x7f0401cd is followed directly by 0x7f0401cf. A position therefore can't be
	 * derived from a value by subtraction and must be found by counting or searching. Because the
	 * order is ascending, Arrays.binarySearch works here and returns a negative result for an
	 * absent value.
	 */
	public final static int[] attrIds40 = {
		0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7,
		0x010100d8, 0x010100d9, 0x010100dc, 0x0101011f,
		0x01010120, 0x0101013f, 0x01010140, 0x010103b3,
		0x010103b4, 0x01010440, 0x7f04005a, 0x7f04005b,
		0x7f04005c, 0x7f04009b, 0x7f0400f2, 0x7f0400f5,
		0x7f0401c1, 0x7f0401c2, 0x7f0401c3, 0x7f0401c4,
		0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8,
		0x7f0401c9, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc,
		0x7f0401cd, 0x7f0401cf, 0x7f0401d0, 0x7f0401d1,
		0x7f0401d2, 0x7f0401d3, 0x7f04023e, 0x7f040246,
		0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a,
		0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e,
		0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040252,
		0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256,
		0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a,
		0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f04025e,
		0x7f04025f, 0x7f040260, 0x7f040261, 0x7f040262,
		0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266,
		0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026a,
		0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e,
		0x7f04026f, 0x7f040271, 0x7f040272, 0x7f040273,
		0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277,
		0x7f040278, 0x7f04027b
	};
	public final static int[] attrIds41 = {
		0x7f0400f7, 0x7f04034e
	};
	public final static int[] attrIds42 = {	};
	public final static int[] attrIds43 = {
		0x7f040234, 0x7f0403bc
	};
	public final static int[] attrIds44 = {
		0x010100b3, 0x7f040241, 0x7f040242, 0x7f040243,
		0x7f040270, 0x7f040279, 0x7f04027a
	};
	public final static int[] attrIds45 = {
		0x7f040127, 0x7f040128, 0x7f040129, 0x7f04012a,
		0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e,
		0x7f04012f, 0x7f040130, 0x7f040131, 0x7f040132,
		0x7f040133, 0x7f040134, 0x7f040135, 0x7f040136,
		0x7f040137, 0x7f040138, 0x7f040139, 0x7f04013a,
		0x7f04013b, 0x7f04013c, 0x7f04013d, 0x7f04013e,
		0x7f04013f, 0x7f040140, 0x7f040141, 0x7f040142,
		0x7f040143, 0x7f040144, 0x7f040145, 0x7f040146
	};
	public final static int[] attrIds46 = {	};
	public final static int[] attrIds47 = {
		0x7f040155, 0x7f04042b, 0x7f040476
	};
	public final static int[] attrIds48 = {	};
	public final static int[] attrIds49 = {
		0x7f04017f, 0x7f04019d, 0x7f0401f6, 0x7f04038b,
		0x7f04038f
	};
	public final static int[] attrIds50 = {
		0x7f04005d, 0x7f04005e
	};
	public final static int[] attrIds51 = {	};
	/**
	 * Its single entry equals the first entry of attrIds50, so that value sits at position 0 in
	 * both tables. The lengths differ, 1 here against 2 there, so only index 0 is valid here.
	 */
	public final static int[] attrIds52 = {
		0x7f04005d
	};
	public final static int[] attrIds53 = {
		0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd,
		0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1,
		0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5,
		0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9,
		0x7f0402ea, 0x7f0402eb, 0x7f0402ec, 0x7f0402ed,
		0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f0402f1,
		0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f5,
		0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f0402f9,
		0x7f0402fa, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd,
		0x7f0402fe, 0x7f0402ff, 0x7f040300
	};
	public final static int[] attrIds54 = {
		0x7f0403a1, 0x7f0403a2, 0x7f0403a3, 0x7f0403a4
	};
	public final static int[] attrIds55 = {
		0x7f04022b, 0x7f040283
	};
	public final static int[] attrIds56 = {
		0x7f0401d5
	};
	public final static int[] attrIds57 = {
		0x7f0401df
	};
	public final static int[] attrIds58 = {
		0x7f0401d7, 0x7f0401d8, 0x7f0401d9, 0x7f0401da,
		0x7f0401db, 0x7f0401dc, 0x7f0401dd
	};
	public final static int[] attrIds59 = {	};
	public final static int[] attrIds60 = {
		0x7f0401e0
	};
	public final static int[] attrIds61 = {
		0x01010109, 0x01010200, 0x7f0401e3
	};
	/**
	 * Shares two values with attrIds63 but adds 0x010100d0 between them. So 0x010100d1 sits at
	 * position 2 here and at position 1 there. Inserting an entry into any table shifts every
	 * later entry up by one, and any code reading by position must change with it.
	 */
	public final static int[] attrIds62 = {
		0x01010003, 0x010100d0, 0x010100d1
	};
	/**
	 * Here 0x01010003 is at position 0 and 0x010100d1 at position 1. In attrIds62 the same
	 * 0x010100d1 is at position 2, so positions from one table never carry over to the other.
	 */
	public final static int[] attrIds63 = {
		0x01010003, 0x010100d1
	};
	public final static int[] attrIds64 = {	};
	public final static int[] attrIds65 = {
		0x010101a5, 0x01010514
	};
	public final static int[] attrIds66 = {	};
	public final static int[] attrIds67 = {
		0x7f04032a, 0x7f04032c, 0x7f04032d
	};
	/**
	 * Eight empty arrays in a row, from attrIds68 through attrIds75. Each is a separate
	 * zero-length object, so they are not interchangeable by identity even though Arrays.equals
	 * treats all of them as equal.
	 */
	public final static int[] attrIds68 = {	};
	public final static int[] attrIds69 = {	};
	public final static int[] attrIds70 = {	};
	public final static int[] attrIds71 = {	};
	public final static int[] attrIds72 = {	};
	public final static int[] attrIds73 = {	};
	public final static int[] attrIds74 = {	};
	public final static int[] attrIds75 = {	};
	/**
	 * Shares a long run of values with attrIds40 but is not a copy of it. Here 0x7f040264 is
	 * followed directly by 0x7f040266, while attrIds40 has 0x7f040265 between them. Shared values
	 * therefore sit at different positions in the two tables, and an index found in one must not
	 * be used in the other.
	 */
	public final static int[] attrIds76 = {
		0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7,
		0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
		0x010103b6, 0x7f04005a, 0x7f04005b, 0x7f04005c,
		0x7f04009b, 0x7f0400f5, 0x7f040246, 0x7f040247,
		0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b,
		0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f,
		0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253,
		0x7f040254, 0x7f040255, 0x7f040256, 0x7f040257,
		0x7f040258, 0x7f040259, 0x7f04025a, 0x7f04025b,
		0x7f04025c, 0x7f04025d, 0x7f04025e, 0x7f04025f,
		0x7f040260, 0x7f040261, 0x7f040262, 0x7f040263,
		0x7f040264, 0x7f040266, 0x7f040267, 0x7f040268,
		0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c,
		0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040271,
		0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275,
		0x7f040276, 0x7f040277, 0x7f040278, 0x7f0402d3,
		0x7f0402d7, 0x7f040301, 0x7f040303
	};
	public final static int[] attrIds77 = {	};
	public final static int[] attrIds78 = {
		0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
	};
	public final static int[] attrIds79 = {
		0x010102ac, 0x010102ad
	};
	public final static int[] attrIds80 = {
		0x7f0400b8, 0x7f04020a, 0x7f04020b
	};
	public final static int[] attrIds81 = {
		0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c,
		0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0,
		0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0402a4,
		0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8
	};
	public final static int[] attrIds82 = {	};
	public final static int[] attrIds83 = {
		0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050
	};
	public final static int[] attrIds84 = {
		0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be,
		0x7f0402bf
	};
	public final static int[] attrIds85 = {
		0x01010220
	};
	public final static int[] attrIds86 = {	};
	public final static int[] attrIds87 = {
		0x7f04009d, 0x7f040382, 0x7f04039f
	};
	public final static int[] attrIds88 = {	};
	public final static int[] attrIds89 = {	};
	public final static int[] attrIds90 = {	};
	public final static int[] attrIds91 = {
		0x7f040086, 0x7f04045e
	};
	/**
	 * Same two values in the same order as attrIds91, held in a distinct array object. Because
	 * both are ascending, a binary search for 0x7f04045e returns position 1 in either one.
	 */
	public final static int[] attrIds92 = {
		0x7f040086, 0x7f04045e
	};
	public final static int[] attrIds93 = {
		0x7f040368, 0x7f040369, 0x7f04036a, 0x7f04036b,
		0x7f04036c, 0x7f04036d, 0x7f04036e, 0x7f04036f,
		0x7f040370, 0x7f040371, 0x7f040372
	};
	public final static int[] attrIds94 = {
		0x7f040383, 0x7f040386
	};
	public final static int[] attrIds95 = {
		0x0101057f, 0x7f040282
	};
	/**
	 * Equals attrIds95 with 0x01010034 placed in front. That single smaller value moves 0x0101057f
	 * from position 0 to 1 and 0x7f040282 from position 1 to 2. The ascending rule decides that
	 * the new value goes first.
	 */
	public final static int[] attrIds96 = {
		0x01010034, 0x0101057f, 0x7f040282
	};
	public final static int[] attrIds97 = {
		0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
		0x010101df, 0x010101e0
	};
	public final static int[] attrIds98 = {	};
	public final static int[] attrIds99 = {	};
	public final static int[] attrIds100 = {
		0x7f040304, 0x7f040305, 0x7f040306, 0x7f040307,
		0x7f040308, 0x7f040309
	};
	public final static int[] attrIds101 = {
		0x7f04002d, 0x7f04016e, 0x7f04030c, 0x7f04030e,
		0x7f040338, 0x7f04043b
	};
	public final static int[] attrIds102 = {
		0x7f040322, 0x7f040325
	};
	public final static int[] attrIds103 = {
		0x7f040031, 0x7f040148, 0x7f04023e, 0x7f04030a,
		0x7f04030d, 0x7f04038c
	};
	/**
	 * Declared between attrIds103 and attrIds104, so the numeric suffixes do not follow
	 * declaration order. Static initializers run in textual order, but no field here refers to
	 * another, so that order changes no value.
	 */
	public final static int[] attrIds158 = {
		0x7f04015b, 0x7f04023f
	};
	public final static int[] attrIds104 = {
		0x7f0403ea, 0x7f0403eb, 0x7f0403ec
	};
	public final static int[] attrIds105 = {	};
	public final static int[] attrIds106 = {
		0x01010095, 0x01010098, 0x7f040318, 0x7f040319,
		0x7f04031a, 0x7f04031b, 0x7f04031c
	};
	public final static int[] attrIds107 = {
		0x7f0400cd, 0x7f0403e9
	};
	public final static int[] attrIds108 = {	};
	public final static int[] attrIds109 = {	};
	public final static int[] attrIds110 = {
		0x7f040347
	};
	public final static int[] attrIds111 = {
		0x01010176, 0x010102c9, 0x7f040327
	};
	public final static int[] attrIds112 = {
		0x7f0403b6
	};
	public final static int[] attrIds113 = {
		0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4,
		0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8,
		0x7f0402b9, 0x7f0402ba
	};
	public final static int[] attrIds114 = {
		0x010100dc, 0x0101031f, 0x7f040265, 0x7f04030d,
		0x7f040464
	};
	public final static int[] attrIds115 = {
		0x7f040460
	};
	public final static int[] attrIds116 = {
		0x7f040329, 0x7f04032f
	};
	public final static int[] attrIds117 = {	};
	public final static int[] attrIds118 = {
		0x7f040443
	};
	public final static int[] attrIds119 = {
		0x7f0401e7, 0x7f040349, 0x7f04034a, 0x7f040373,
		0x7f040427
	};
	public final static int[] attrIds120 = {
		0x7f040212
	};
	public final static int[] attrIds121 = {
		0x7f040064
	};
	public final static int[] attrIds122 = {	};
	public final static int[] attrIds123 = {
		0x7f040390, 0x7f040391, 0x7f040392, 0x7f040393,
		0x7f040394, 0x7f040395, 0x7f040396, 0x7f040397,
		0x7f040398, 0x7f040399, 0x7f04039a, 0x7f04039b,
		0x7f04039c
	};
	public final static int[] attrIds124 = {
		0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04010b,
		0x7f04010c, 0x7f04010e, 0x7f04010f, 0x7f040110,
		0x7f040111, 0x7f040112
	};
	public final static int[] attrIds125 = {
		0x7f040383, 0x7f040386, 0x7f0403bf, 0x7f0403c0
	};
	public final static int[] attrIds126 = {
		0x7f040083, 0x7f0400ec, 0x7f040377
	};
	public final static int[] attrIds127 = {	};
	public final static int[] attrIds128 = {
		0x7f0403a6, 0x7f0403a7, 0x7f0403a8
	};
	public final static int[] attrIds129 = {	};
	public final static int[] attrIds130 = {
		0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
		0x7f040351
	};
	public final static int[] attrIds131 = {
		0x010100d0, 0x7f0400f6
	};
	/**
	 * Identical in content and order to attrIds9, yet a separate array. Code that needs both must
	 * read each field, since writing into one leaves the other as it was.
	 */
	public final static int[] attrIds132 = {
		0x0101011c, 0x01010194, 0x01010195, 0x01010196,
		0x0101030c, 0x0101030d
	};
	public final static int[] attrIds133 = {
		0x01010199
	};
	public final static int[] attrIds134 = {
		0x7f04015e
	};
	public final static int[] attrIds135 = {	};
	public final static int[] attrIds136 = {	};
	/**
	 * Its one value, 0x7f04045e, is at position 0 here but at position 1 in attrIds91 and
	 * attrIds92. The same value's position depends on which table is read.
	 */
	public final static int[] attrIds137 = {
		0x7f04045e
	};
	public final static int[] attrIds138 = {
		0x01010002, 0x010100f2, 0x0101014f
	};
	public final static int[] attrIds139 = {
		0x7f0403cf, 0x7f0403d0, 0x7f0403d1, 0x7f0403d2,
		0x7f0403d3, 0x7f0403d4, 0x7f0403d5, 0x7f0403d6,
		0x7f0403d7, 0x7f0403d8, 0x7f0403d9, 0x7f0403da,
		0x7f0403db, 0x7f0403dc, 0x7f0403dd, 0x7f0403de,
		0x7f0403df, 0x7f0403e0, 0x7f0403e1, 0x7f0403e2,
		0x7f0403e3, 0x7f0403e4, 0x7f0403e6, 0x7f0403e7,
		0x7f0403e8
	};
	public final static int[] attrIds140 = {	};
	public final static int[] attrIds141 = {
		0x7f040407
	};
	public final static int[] attrIds142 = {	};
	public final static int[] attrIds143 = {
		0x01010034, 0x7f040189, 0x7f04018a
	};
	public final static int[] attrIds144 = {
		0x7f040033, 0x7f0400b9, 0x7f04016a
	};
	public final static int[] attrIds145 = {	};
	/**
	 * Mixes values below 0x7f000000 with one above it, and ascending order puts 0x7f040054 last at
	 * position 6. Any value added here must be inserted at the place its size dictates, not
	 * appended at the end.
	 */
	public final static int[] attrIds146 = {
		0x01010034, 0x010100d5, 0x010100f6, 0x0101013f,
		0x01010140, 0x0101014f, 0x7f040054
	};
	public final static int[] attrIds147 = {
		0x01010320, 0x01010321, 0x01010322, 0x01010323,
		0x01010324, 0x01010325, 0x01010326, 0x01010327,
		0x01010328, 0x010103fa, 0x01010440
	};
	public final static int[] attrIds148 = {	};
	public final static int[] attrIds149 = {
		0x7f0400f6, 0x7f040363, 0x7f040364, 0x7f040365,
		0x7f040366
	};
	public final static int[] attrIds150 = {
		0x01010000, 0x010100da, 0x7f04032b, 0x7f04032e,
		0x7f04040b
	};
	/**
	 * Ends with 0x7f040054 and 0x7f040055, the first of which is also the last entry of
	 * attrIds146. Here it sits at position 1 of 3 rather than position 6 of 7.
	 */
	public final static int[] attrIds151 = {
		0x010100d4, 0x7f040054, 0x7f040055
	};
	public final static int[] attrIds152 = {
		0x010100c4
	};
	public final static int[] attrIds153 = {
		0x010100d0, 0x010100f2, 0x010100f3
	};
	public final static int[] attrIds154 = {
		0x7f040030, 0x7f04018c, 0x7f0401e4, 0x7f0401e5
	};
	public final static int[] attrIds155 = {
		0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b,
		0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad,
		0x7f0402ae, 0x7f0402af, 0x7f0402b0
	};
	public final static int[] attrIds156 = {
		0x7f040444, 0x7f040445, 0x7f040446
	};
	/**
	 * Thirteen consecutive values from 0x7f040447 to 0x7f040453, continuing straight on from
	 * attrIds156, whose last entry 0x7f040446 is one less than this table's first. The two are
	 * still separate arrays, so position 0 here is a different slot from position 3 of a joined
	 * view, and a reader needing both must read each.
	 */
	public final static int[] attrIds157 = {
		0x7f040447, 0x7f040448, 0x7f040449, 0x7f04044a,
		0x7f04044b, 0x7f04044c, 0x7f04044d, 0x7f04044e,
		0x7f04044f, 0x7f040450, 0x7f040451, 0x7f040452,
		0x7f040453
	};
}
