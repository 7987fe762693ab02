/*
 * Holds static lookup data and no behaviour: 239 int constants whose values run from 0 to 49, and
 * 87 int arrays of large id values. Each constant is set from a literal, so it is a compile-time
 * constant that Java inlines into any class that reads it, and changing one means recompiling
 * those readers. The arrays are not constants; they are built once, when the class is initialized.
 * No member here ties an index constant to a particular array. Every array lists its values in
 * ascending order, and many values are repeated as separate literals in several arrays.
 */
package app.resources.ids;

/**
 * Styleable attribute indices and attribute id arrays.
 */
public final class StyleableIds {
  /**
   * Index constants are plain ints, so the compiler cannot check one against an array's size; an
   * index past the end only fails at run time with ArrayIndexOutOfBoundsException. For example, 37
   * needs an array of at least 38 entries, and of the arrays below only ATTR_SET_18 (125),
   * ATTR_SET_25 (40) and ATTR_SET_81 (50) are that long.
   */
  public static final int ATTR_1 = 37;
  /**
   * Zero is the first slot of any non-empty array. It is the only index that one-entry arrays such
   * as ATTR_SET_2 and ATTR_SET_3 accept, and the empty ATTR_SET_4 accepts no index at all.
   */
  public static final int ATTR_2 = 0;
  public static final int ATTR_3 = 5;
  public static final int ATTR_4 = 17;
  public static final int ATTR_5 = 38;
  public static final int ATTR_6 = 1;
  public static final int ATTR_7 = 6;
  public static final int ATTR_8 = 18;
  public static final int ATTR_9 = 39;
  public static final int ATTR_10 = 7;
  public static final int ATTR_11 = 19;
  /**
   * Many names share a value: ATTR_2, ATTR_12, ATTR_13 and ATTR_14 all equal 0. The int alone
   * cannot tell these constants apart, and two of them used as case labels in the same switch
   * would fail to compile as duplicate labels.
   */
  public static final int ATTR_12 = 0;
  public static final int ATTR_13 = 0;
  public static final int ATTR_14 = 0;
  public static final int ATTR_15 = 8;
  public static final int ATTR_16 = 20;
  public static final int ATTR_17 = 1;
  public static final int ATTR_18 = 0;
  public static final int ATTR_19 = 1;
  public static final int ATTR_20 = 1;
  public static final int ATTR_21 = 9;
  public static final int ATTR_22 = 21;
  public static final int ATTR_23 = 2;
  public static final int ATTR_24 = 1;
  public static final int ATTR_25 = 2;
  public static final int ATTR_26 = 2;
  public static final int ATTR_27 = 10;
  public static final int ATTR_28 = 22;
  public static final int ATTR_29 = 3;
  public static final int ATTR_30 = 2;
  public static final int ATTR_31 = 3;
  public static final int ATTR_32 = 11;
  public static final int ATTR_33 = 23;
  public static final int ATTR_34 = 4;
  public static final int ATTR_35 = 3;
  public static final int ATTR_36 = 4;
  public static final int ATTR_37 = 12;
  public static final int ATTR_38 = 24;
  public static final int ATTR_39 = 5;
  public static final int ATTR_40 = 4;
  public static final int ATTR_41 = 5;
  public static final int ATTR_42 = 13;
  public static final int ATTR_43 = 25;
  public static final int ATTR_44 = 6;
  public static final int ATTR_45 = 5;
  public static final int ATTR_46 = 6;
  public static final int ATTR_47 = 14;
  public static final int ATTR_48 = 26;
  public static final int ATTR_49 = 7;
  public static final int ATTR_50 = 7;
  public static final int ATTR_51 = 15;
  public static final int ATTR_52 = 27;
  public static final int ATTR_53 = 8;
  public static final int ATTR_54 = 8;
  public static final int ATTR_55 = 16;
  public static final int ATTR_56 = 28;
  public static final int ATTR_57 = 9;
  public static final int ATTR_58 = 9;
  public static final int ATTR_59 = 17;
  public static final int ATTR_60 = 29;
  public static final int ATTR_61 = 10;
  public static final int ATTR_62 = 18;
  public static final int ATTR_63 = 30;
  public static final int ATTR_64 = 11;
  public static final int ATTR_65 = 19;
  public static final int ATTR_66 = 31;
  public static final int ATTR_67 = 12;
  public static final int ATTR_68 = 20;
  public static final int ATTR_69 = 32;
  /**
   * Values do not grow with the number in the name: ATTR_69 is 32, but ATTR_70 drops back to 0. No
   * constant's value can be worked out from its neighbours, so each one has to be read as written.
   */
  public static final int ATTR_70 = 0;
  public static final int ATTR_71 = 13;
  public static final int ATTR_72 = 0;
  public static final int ATTR_73 = 21;
  public static final int ATTR_74 = 33;
  public static final int ATTR_75 = 1;
  public static final int ATTR_76 = 14;
  public static final int ATTR_77 = 22;
  public static final int ATTR_78 = 34;
  public static final int ATTR_79 = 2;
  public static final int ATTR_80 = 15;
  public static final int ATTR_81 = 23;
  public static final int ATTR_82 = 35;
  public static final int ATTR_83 = 3;
  public static final int ATTR_84 = 0;
  public static final int ATTR_85 = 18;
  public static final int ATTR_86 = 0;
  public static final int ATTR_87 = 24;
  public static final int ATTR_88 = 36;
  public static final int ATTR_89 = 4;
  public static final int ATTR_90 = 1;
  public static final int ATTR_91 = 19;
  public static final int ATTR_92 = 1;
  public static final int ATTR_93 = 37;
  public static final int ATTR_94 = 5;
  public static final int ATTR_95 = 2;
  public static final int ATTR_96 = 0;
  public static final int ATTR_97 = 38;
  public static final int ATTR_98 = 6;
  public static final int ATTR_99 = 0;
  public static final int ATTR_100 = 3;
  public static final int ATTR_101 = 1;
  public static final int ATTR_102 = 39;
  public static final int ATTR_103 = 7;
  public static final int ATTR_104 = 1;
  public static final int ATTR_105 = 1;
  public static final int ATTR_106 = 4;
  public static final int ATTR_107 = 2;
  /**
   * An index of 40 needs at least 41 entries. ATTR_SET_25 has exactly 40 entries, so 40 is one
   * past its last slot, and only ATTR_SET_18 and ATTR_SET_81 can take this value.
   */
  public static final int ATTR_108 = 40;
  public static final int ATTR_109 = 8;
  public static final int ATTR_110 = 2;
  public static final int ATTR_111 = 2;
  public static final int ATTR_112 = 5;
  public static final int ATTR_113 = 3;
  public static final int ATTR_114 = 41;
  public static final int ATTR_115 = 9;
  public static final int ATTR_116 = 3;
  public static final int ATTR_117 = 3;
  public static final int ATTR_118 = 6;
  public static final int ATTR_119 = 4;
  public static final int ATTR_120 = 42;
  public static final int ATTR_121 = 10;
  public static final int ATTR_122 = 4;
  public static final int ATTR_123 = 4;
  public static final int ATTR_124 = 7;
  public static final int ATTR_125 = 5;
  /**
   * The values jump from 42 (ATTR_120) straight to 45 here; no constant in the class holds 43 or
   * 44.
   */
  public static final int ATTR_126 = 45;
  public static final int ATTR_127 = 11;
  public static final int ATTR_128 = 5;
  public static final int ATTR_129 = 5;
  public static final int ATTR_130 = 8;
  public static final int ATTR_131 = 6;
  public static final int ATTR_132 = 46;
  public static final int ATTR_133 = 12;
  public static final int ATTR_134 = 6;
  public static final int ATTR_135 = 6;
  public static final int ATTR_136 = 9;
  public static final int ATTR_137 = 7;
  public static final int ATTR_138 = 47;
  public static final int ATTR_139 = 13;
  public static final int ATTR_140 = 7;
  public static final int ATTR_141 = 7;
  public static final int ATTR_142 = 8;
  public static final int ATTR_143 = 48;
  public static final int ATTR_144 = 14;
  public static final int ATTR_145 = 8;
  public static final int ATTR_146 = 8;
  public static final int ATTR_147 = 9;
  /**
   * 49 is the largest index in the class. ATTR_SET_81 has exactly 50 entries, so this is its last
   * valid slot. A new constant of 50 or more would fit only ATTR_SET_18, which has 125 entries.
   */
  public static final int ATTR_148 = 49;
  public static final int ATTR_149 = 15;
  public static final int ATTR_150 = 9;
  public static final int ATTR_151 = 0;
  public static final int ATTR_152 = 10;
  public static final int ATTR_153 = 16;
  public static final int ATTR_154 = 10;
  public static final int ATTR_155 = 0;
  public static final int ATTR_156 = 1;
  public static final int ATTR_157 = 12;
  public static final int ATTR_158 = 0;
  public static final int ATTR_159 = 17;
  public static final int ATTR_160 = 11;
  public static final int ATTR_161 = 1;
  public static final int ATTR_162 = 2;
  public static final int ATTR_163 = 14;
  public static final int ATTR_164 = 1;
  public static final int ATTR_165 = 18;
  public static final int ATTR_166 = 14;
  public static final int ATTR_167 = 2;
  public static final int ATTR_168 = 3;
  public static final int ATTR_169 = 2;
  public static final int ATTR_170 = 19;
  public static final int ATTR_171 = 15;
  public static final int ATTR_172 = 3;
  public static final int ATTR_173 = 4;
  public static final int ATTR_174 = 0;
  public static final int ATTR_175 = 20;
  public static final int ATTR_176 = 4;
  public static final int ATTR_177 = 5;
  public static final int ATTR_178 = 1;
  public static final int ATTR_179 = 21;
  public static final int ATTR_180 = 0;
  public static final int ATTR_181 = 5;
  public static final int ATTR_182 = 2;
  public static final int ATTR_183 = 22;
  public static final int ATTR_184 = 6;
  public static final int ATTR_185 = 3;
  public static final int ATTR_186 = 0;
  public static final int ATTR_187 = 23;
  public static final int ATTR_188 = 0;
  public static final int ATTR_189 = 7;
  public static final int ATTR_190 = 4;
  public static final int ATTR_191 = 1;
  public static final int ATTR_192 = 24;
  public static final int ATTR_193 = 1;
  public static final int ATTR_194 = 8;
  public static final int ATTR_195 = 5;
  public static final int ATTR_196 = 25;
  public static final int ATTR_197 = 9;
  public static final int ATTR_198 = 6;
  public static final int ATTR_199 = 26;
  public static final int ATTR_200 = 7;
  public static final int ATTR_201 = 27;
  public static final int ATTR_202 = 0;
  public static final int ATTR_203 = 8;
  public static final int ATTR_204 = 28;
  public static final int ATTR_205 = 0;
  public static final int ATTR_206 = 0;
  public static final int ATTR_207 = 1;
  public static final int ATTR_208 = 9;
  public static final int ATTR_209 = 29;
  public static final int ATTR_210 = 1;
  public static final int ATTR_211 = 1;
  public static final int ATTR_212 = 2;
  public static final int ATTR_213 = 10;
  public static final int ATTR_214 = 30;
  public static final int ATTR_215 = 2;
  public static final int ATTR_216 = 11;
  public static final int ATTR_217 = 0;
  public static final int ATTR_218 = 31;
  public static final int ATTR_219 = 0;
  public static final int ATTR_220 = 0;
  public static final int ATTR_221 = 12;
  public static final int ATTR_222 = 1;
  public static final int ATTR_223 = 32;
  public static final int ATTR_224 = 1;
  public static final int ATTR_225 = 13;
  public static final int ATTR_226 = 2;
  public static final int ATTR_227 = 33;
  public static final int ATTR_228 = 0;
  public static final int ATTR_229 = 2;
  public static final int ATTR_230 = 14;
  public static final int ATTR_231 = 3;
  public static final int ATTR_232 = 34;
  public static final int ATTR_233 = 1;
  public static final int ATTR_234 = 3;
  public static final int ATTR_235 = 15;
  public static final int ATTR_236 = 4;
  public static final int ATTR_237 = 35;
  public static final int ATTR_238 = 4;
  public static final int ATTR_239 = 16;

  /**
   * 29 entries, so valid indices are 0 to 28. The values 2130968790 to 2130968795, 2130969100,
   * 2130969222, 2130969305 and 2130969387 also appear in ATTR_SET_83. Each copy is its own
   * literal, so changing an id means editing every array that lists it.
   */
  public static final int[] ATTR_SET_1 = {
    2130968635,
    2130968642,
    2130968643,
    2130968790,
    2130968791,
    2130968792,
    2130968793,
    2130968794,
    2130968795,
    2130968832,
    2130968848,
    2130968849,
    2130968873,
    2130968955,
    2130968961,
    2130968967,
    2130968968,
    2130968970,
    2130968981,
    2130968994,
    2130969100,
    2130969153,
    2130969222,
    2130969226,
    2130969227,
    2130969305,
    2130969308,
    2130969387,
    2130969397
  };

  /**
   * This single value is also the first entry of ATTR_SET_32 and ATTR_SET_45, each written as a
   * separate literal.
   */
  public static final int[] ATTR_SET_2 = {16842931};

  /**
   * The same value is the first entry of ATTR_SET_24.
   */
  public static final int[] ATTR_SET_3 = {16843071};

  /**
   * Length 0: a loop over it runs zero times, and reading any index, even 0, throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] ATTR_SET_4 = {};

  /**
   * Six entries; five of them (all but 2130968740) also appear in ATTR_SET_1, at different
   * positions.
   */
  public static final int[] ATTR_SET_5 = {2130968635, 2130968642, 2130968740, 2130968955, 2130969308, 2130969397};

  public static final int[] ATTR_SET_6 = {2130968891, 2130968982};

  public static final int[] ATTR_SET_7 = {16842994, 2130968687, 2130968688, 2130969089, 2130969090, 2130969150, 2130969269, 2130969271};

  /**
   * Same six values, in the same order, as ATTR_SET_74, but held in a separate array object. The
   * two compare unequal with == and equal with Arrays.equals, and an edit to one is not seen in
   * the other.
   */
  public static final int[] ATTR_SET_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  public static final int[] ATTR_SET_9 = {16842960, 16843161};

  public static final int[] ATTR_SET_10 = {16843161, 16843849, 16843850, 16843851};

  public static final int[] ATTR_SET_11 = {16842964, 16843919, 16844096, 2130968873, 2130968892, 2130969080, 2130969081, 2130969298};

  public static final int[] ATTR_SET_12 = {2130969292, 2130969293, 2130969295, 2130969296};

  public static final int[] ATTR_SET_13 = {2130969077, 2130969078};

  public static final int[] ATTR_SET_14 = {16843033, 2130969283, 2130969385, 2130969386};

  public static final int[] ATTR_SET_15 = {16843074, 2130969381, 2130969382, 2130969383};

  public static final int[] ATTR_SET_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  /**
   * 21 entries, valid indices 0 to 20. It starts with 16842804, as ATTR_SET_16, ATTR_SET_25,
   * ATTR_SET_58 and ATTR_SET_80 do. It also holds 2130968937, 2130968946, 2130969344 and
   * 2130969372, the four values that close ATTR_SET_80.
   */
  public static final int[] ATTR_SET_17 =
  { 16842804,
    2130968629,
    2130968630,
    2130968631,
    2130968632,
    2130968633,
    2130968857,
    2130968858,
    2130968859,
    2130968860,
    2130968862,
    2130968863,
    2130968864,
    2130968865,
    2130968914,
    2130968937,
    2130968946,
    2130969013,
    2130969083,
    2130969344,
    2130969372
  };

  /**
   * The longest array, with 125 entries: two values from the lower band, then 123 from the upper
   * band. To keep the ascending order, a new entry must go in at its sorted position. For example,
   * a value of 2130968589 would go between 2130968588 and 2130968590, which moves every later
   * entry up one index.
   */
  public static final int[] ATTR_SET_18 = {
    16842839,
    16842926,
    2130968576,
    2130968577,
    2130968578,
    2130968579,
    2130968580,
    2130968581,
    2130968582,
    2130968583,
    2130968584,
    2130968585,
    2130968586,
    2130968587,
    2130968588,
    2130968590,
    2130968591,
    2130968592,
    2130968593,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968610,
    2130968611,
    2130968612,
    2130968613,
    2130968614,
    2130968628,
    2130968664,
    2130968680,
    2130968681,
    2130968682,
    2130968683,
    2130968684,
    2130968689,
    2130968690,
    2130968703,
    2130968710,
    2130968746,
    2130968747,
    2130968748,
    2130968749,
    2130968750,
    2130968751,
    2130968752,
    2130968759,
    2130968760,
    2130968766,
    2130968803,
    2130968845,
    2130968846,
    2130968847,
    2130968850,
    2130968852,
    2130968867,
    2130968868,
    2130968870,
    2130968871,
    2130968872,
    2130968967,
    2130968979,
    2130969085,
    2130969086,
    2130969087,
    2130969088,
    2130969091,
    2130969092,
    2130969093,
    2130969094,
    2130969095,
    2130969096,
    2130969097,
    2130969098,
    2130969099,
    2130969172,
    2130969173,
    2130969174,
    2130969221,
    2130969223,
    2130969233,
    2130969235,
    2130969236,
    2130969237,
    2130969254,
    2130969255,
    2130969256,
    2130969257,
    2130969279,
    2130969280,
    2130969312,
    2130969355,
    2130969357,
    2130969358,
    2130969359,
    2130969361,
    2130969362,
    2130969363,
    2130969364,
    2130969368,
    2130969369,
    2130969399,
    2130969400,
    2130969401,
    2130969402,
    2130969436,
    2130969445,
    2130969446,
    2130969447,
    2130969448,
    2130969449,
    2130969450,
    2130969451,
    2130969452,
    2130969453,
    2130969454
  };

  public static final int[] ATTR_SET_19 = {2130968636, 2130968646, 2130968648, 2130969125, 2130969157};

  public static final int[] ATTR_SET_20 = {2130968644, 2130968873, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968962};

  public static final int[] ATTR_SET_21 =
  {2130968644, 2130968873, 2130968986, 2130968989, 2130968991, 2130968992, 2130968995, 2130969007, 2130969008, 2130969009, 2130969012,
   2130969131};

  /**
   * Ends with the pair 2130969258, 2130969261, which also appears in ATTR_SET_25, ATTR_SET_36,
   * ATTR_SET_49, ATTR_SET_53, ATTR_SET_56 and ATTR_SET_81.
   */
  public static final int[] ATTR_SET_22 =
  {16843840, 2130968644, 2130968655, 2130968656, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969258, 2130969261};

  public static final int[] ATTR_SET_23 = {2130968615};

  public static final int[] ATTR_SET_24 =
  {16843071, 16843072, 2130968694, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700, 2130968796, 2130968797, 2130968798,
   2130968799, 2130968800};

  /**
   * 40 entries, so valid indices are 0 to 39. Six lower-band values come first, so the first
   * upper-band value, 2130968706, sits at index 6.
   */
  public static final int[] ATTR_SET_25 =
  {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968706, 2130968707, 2130968709, 2130968711, 2130968712, 2130968713,
   2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968726, 2130968727, 2130968728, 2130968730,
   2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968884, 2130968960, 2130968971, 2130968975,
   2130969244, 2130969258, 2130969261, 2130969266, 2130969370, 2130969374};

  public static final int[] ATTR_SET_26 = {2130968705, 2130968722, 2130968723, 2130968724, 2130969272, 2130969273};

  public static final int[] ATTR_SET_27 =
  {2130968743, 2130968744, 2130968801, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130969249,
   2130969251, 2130969299, 2130969387, 2130969388, 2130969398};

  public static final int[] ATTR_SET_28 = {2130969021, 2130969022};

  public static final int[] ATTR_SET_29 = {16843173, 16843551, 2130968616};

  public static final int[] ATTR_SET_30 = {16843015, 2130968685, 2130968691, 2130968692};

  public static final int[] ATTR_SET_31 = {2130969011, 2130969297};

  public static final int[] ATTR_SET_32 = {16842931, 2130969018, 2130969019, 2130969020, 2130969065, 2130969074, 2130969075};

  public static final int[] ATTR_SET_33 =
  {2130968624, 2130968625, 2130968649, 2130968745, 2130968861, 2130968950, 2130969278, 2130969377};

  public static final int[] ATTR_SET_34 = {2130968873, 2130968900, 2130968960, 2130969266, 2130969270};

  public static final int[] ATTR_SET_35 = {2130968653, 2130968654};

  public static final int[] ATTR_SET_36 =
  {2130968644, 2130968645, 2130968663, 2130968873, 2130968884, 2130968907, 2130968908, 2130968960, 2130968969, 2130969127, 2130969225,
   2130969244, 2130969258, 2130969261, 2130969266, 2130969434};

  /**
   * Holds only the first entry of ATTR_SET_35, as a separate one-element array.
   */
  public static final int[] ATTR_SET_37 = {2130968653};

  public static final int[] ATTR_SET_38 = {2130969003, 2130969084};

  public static final int[] ATTR_SET_39 =
  {2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944};

  public static final int[] ATTR_SET_40 =
  {16844082, 16844083, 16844095, 16844143, 16844144, 2130968936, 2130968945, 2130968946, 2130968947, 2130969417};

  public static final int[] ATTR_SET_41 = {16843017, 16843264, 2130968948};

  /**
   * All twelve entries lie in the lower band, unlike most arrays here, which mix both bands.
   */
  public static final int[] ATTR_SET_42 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

  /**
   * 16843173 is also the first entry of ATTR_SET_29.
   */
  public static final int[] ATTR_SET_43 = {16843173, 16844052};

  public static final int[] ATTR_SET_44 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968849, 2130968851, 2130969130, 2130969265};

  public static final int[] ATTR_SET_45 = {16842931, 16842996, 16842997, 16843137};

  public static final int[] ATTR_SET_46 = {16843436, 16843437};

  public static final int[] ATTR_SET_47 = {2130968637, 2130968638, 2130968639, 2130968640};

  public static final int[] ATTR_SET_48 = {2130969102, 2130969103, 2130969104, 2130969105, 2130969106};

  public static final int[] ATTR_SET_49 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968644, 2130968645, 2130968810, 2130968873, 2130968970, 2130968972, 2130968973, 2130968974, 2130968976, 2130968977, 2130969244, 2130969258, 2130969261, 2130969300, 2130969301};

  public static final int[] ATTR_SET_50 = {2130968704, 2130969273};

  public static final int[] ATTR_SET_51 = {16843277, 2130968835, 2130968836, 2130968837, 2130968838, 2130969234, 2130969455, 2130969456, 2130969457};

  public static final int[] ATTR_SET_52 = {16843191, 16843192, 16843193, 16843194, 2130968987, 2130968996, 2130968997, 2130969004, 2130969005, 2130969009};

  public static final int[] ATTR_SET_53 = {16843237, 2130968697, 2130968706, 2130968708, 2130969244, 2130969258, 2130969261, 2130969294, 2130969300, 2130969301};

  public static final int[] ATTR_SET_54 = {2130968691, 2130969435};

  /**
   * Same single value as ATTR_SET_77, and also the last entry of ATTR_SET_54; each is its own
   * array.
   */
  public static final int[] ATTR_SET_55 = {2130969435};

  /**
   * Consists only of the pair that closes ATTR_SET_22 and several other arrays.
   */
  public static final int[] ATTR_SET_56 = {2130969258, 2130969261};

  public static final int[] ATTR_SET_57 = {16844159, 2130969083};

  /**
   * ATTR_SET_57 with 16842804 put in front, which moves the shared values up one slot. For
   * example, 2130969083 is at index 1 in ATTR_SET_57 but at index 2 here, so an index valid for
   * one array does not name the same value in the other.
   */
  public static final int[] ATTR_SET_58 = {16842804, 16844159, 2130969083};

  /**
   * Five of these six values (all but 16842766... checked: all but 16843232) also appear in
   * ATTR_SET_60, at other positions. For example, 16843156 is at index 2 here and at index 4 in
   * ATTR_SET_60.
   */
  public static final int[] ATTR_SET_59 = {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };

  /**
   * 23 entries, valid indices 0 to 22. The thirteen lower-band values occupy indices 0 to 12, and
   * the upper band starts at index 13 with 2130968589.
   */
  public static final int[] ATTR_SET_60 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968617, 2130968789, 2130968976, 2130968977, 2130969158, 2130969264, 2130969403};

  public static final int[] ATTR_SET_61 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969224, 2130969303};

  public static final int[] ATTR_SET_62 = {16842964, 16842973, 16843039, 2130968873, 2130968954, 2130968986, 2130968988, 2130968990, 2130968991, 2130968992, 2130968993, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969006, 2130969009, 2130969131};

  public static final int[] ATTR_SET_63 = {16843126, 16843465, 2130969165};

  public static final int[] ATTR_SET_64 = {2130969291};

  public static final int[] ATTR_SET_65 = {2130969167, 2130969170};

  public static final int[] ATTR_SET_66 = {16842948, 16842987, 16842993, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130969017, 2130969243, 2130969277, 2130969284};

  public static final int[] ATTR_SET_67 = {2130968983};

  public static final int[] ATTR_SET_68 = {2130968659};

  public static final int[] ATTR_SET_69 = {16842970, 16843039, 16843296, 16843364, 2130968733, 2130968781, 2130968840, 2130968951, 2130968978, 2130969014, 2130969229, 2130969230, 2130969252, 2130969253, 2130969304, 2130969309, 2130969438};

  public static final int[] ATTR_SET_70 = {2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815};

  public static final int[] ATTR_SET_71 = {2130969275, 2130969276};

  public static final int[] ATTR_SET_72 = {16843039, 2130968608, 2130968620, 2130968641, 2130968873, 2130969123};

  public static final int[] ATTR_SET_73 = {16842930, 16843126, 16843131, 16843362, 2130969222};

  /**
   * Contents match ATTR_SET_8 entry for entry, but it is a separate array, so both have to be
   * edited together.
   */
  public static final int[] ATTR_SET_74 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * 16843161 also appears in ATTR_SET_9 (index 1) and ATTR_SET_10 (index 0).
   */
  public static final int[] ATTR_SET_75 = {16843161};

  public static final int[] ATTR_SET_76 = {16843044, 16843045, 16843074, 2130969268, 2130969281, 2130969310, 2130969311, 2130969313, 2130969378, 2130969379, 2130969380, 2130969407, 2130969408, 2130969409};

  /**
   * Same single value as ATTR_SET_55, held in its own array.
   */
  public static final int[] ATTR_SET_77 = {2130969435};

  public static final int[] ATTR_SET_78 = {16842754, 16842994, 16843087};

  /**
   * 25 entries that run consecutively from 2130969314 to 2130969339, except that 2130969336 is
   * absent. Index equals value minus 2130969314 up to 2130969335 at index 21; from 2130969337, at
   * index 22, it equals value minus 2130969315.
   */
  public static final int[] ATTR_SET_79 = {
    2130969314,
    2130969315,
    2130969316,
    2130969317,
    2130969318,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969337,
    2130969338,
    2130969339
  };

  /**
   * 16 entries: twelve lower-band values at indices 0 to 11, then four upper-band values at
   * indices 12 to 15.
   */
  public static final int[] ATTR_SET_80 = {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130968937,
    2130968946,
    2130969344,
    2130969372
  };

  /**
   * 50 entries, valid indices 0 to 49. The largest index constant, ATTR_148 = 49, lands exactly on
   * its last slot here.
   */
  public static final int[] ATTR_SET_81 = {
    16842906,
    16843088,
    2130968669,
    2130968670,
    2130968671,
    2130968672,
    2130968673,
    2130968674,
    2130968675,
    2130968676,
    2130968677,
    2130968678,
    2130968816,
    2130968817,
    2130968818,
    2130968819,
    2130968820,
    2130968821,
    2130968876,
    2130968877,
    2130968878,
    2130968879,
    2130968880,
    2130968881,
    2130968885,
    2130968886,
    2130968887,
    2130968888,
    2130968889,
    2130968890,
    2130968956,
    2130968957,
    2130968958,
    2130968959,
    2130968963,
    2130968964,
    2130968965,
    2130968966,
    2130969175,
    2130969176,
    2130969177,
    2130969178,
    2130969179,
    2130969258,
    2130969261,
    2130969286,
    2130969287,
    2130969288,
    2130969289,
    2130969290
  };

  public static final int[] ATTR_SET_82 = {16842804, 2130968882, 2130968883};

  /**
   * 30 entries, valid indices 0 to 29. Indices 5 to 10 hold 2130968790 to 2130968795, the same run
   * that sits at indices 3 to 8 in ATTR_SET_1.
   */
  public static final int[] ATTR_SET_83 =
  {16842927, 16843072, 2130968686, 2130968741, 2130968742, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130969100, 2130969101, 2130969124, 2130969131, 2130969151, 2130969152, 2130969222, 2130969305, 2130969306, 2130969307, 2130969387, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396};

  public static final int[] ATTR_SET_84 = {16842752, 16842970, 2130969168, 2130969169, 2130969375};

  /**
   * 2130968644 and 2130968645 also appear side by side in ATTR_SET_36 and ATTR_SET_49.
   */
  public static final int[] ATTR_SET_85 = {16842964, 2130968644, 2130968645};

  public static final int[] ATTR_SET_86 = {16842948};

  /**
   * Three lower-band values. 16842994 also appears in ATTR_SET_7 and ATTR_SET_78, and 16842960
   * also appears in ATTR_SET_9, ATTR_SET_59 and ATTR_SET_60.
   */
  public static final int[] ATTR_SET_87 = {16842960, 16842994, 16842995};
}
