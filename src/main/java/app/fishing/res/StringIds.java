package app.fishing.res;

/**
 * Compile-time constants, inlined into every caller, so a changed value only takes effect once
 * callers are rebuilt. Numeric order does not follow name order: stringIdA0 is 2132018144, while
 * stringIdB is lower at 2132018077. Never work out one field's value from a neighbour's, and never
 * replace a field with arithmetic on another.
 */
public abstract class StringIds {
	public static final int stringIdA = 2132017885;
	public static final int stringIdA0 = 2132018144;
	public static final int stringIdB = 2132018077;
	public static final int stringIdB0 = 2132018145;
	public static final int stringIdC = 2132018078;
	public static final int stringIdC0 = 2132018146;
	public static final int stringIdD = 2132018079;
	public static final int stringIdD0 = 2132018147;
	public static final int stringIdE = 2132018181;
	public static final int stringIdE0 = 2132018148;
	public static final int stringIdF = 2132018182;
	public static final int stringIdF0 = 2132018149;
	public static final int stringIdG = 2132018183;
	public static final int stringIdG0 = 2132018150;
	public static final int stringIdH = 2132018184;
	public static final int stringIdH0 = 2132018151;
	public static final int stringIdI = 2132018185;
	public static final int stringIdI0 = 2132018152;
	public static final int stringIdJ = 2132018186;
	public static final int stringIdJ0 = 2132018154;
	public static final int stringIdK = 2132018187;
	public static final int stringIdK0 = 2132018155;
	public static final int stringIdL = 2132018188;
	public static final int stringIdL0 = 2132018158;
	public static final int stringIdM = 2132018189;
	public static final int stringIdM0 = 2132018159;
	public static final int stringIdN = 2132018190;
	public static final int stringIdN0 = 2132018160;
	public static final int stringIdO = 2132018191;
	public static final int stringIdO0 = 2132018161;
	public static final int stringIdP = 2132018192;
	public static final int stringIdP0 = 2132018164;
	public static final int stringIdQ = 2132018083;
	public static final int stringIdQ0 = 2132018165;
	public static final int stringIdR = 2132018084;
	public static final int stringIdR0 = 2132018166;
	public static final int stringIdS = 2132018087;
	public static final int stringIdS0 = 2132018168;
	public static final int stringIdT = 2132018089;
	public static final int stringIdT0 = 2132018173;
	public static final int stringIdU = 2132018095;
	public static final int stringIdU0 = 2132018174;
	public static final int stringIdV = 2132018096;
	public static final int stringIdV0 = 2132018176;
	public static final int stringIdW = 2132018097;
	public static final int stringIdW0 = 2132018177;
	public static final int stringIdX = 2132018098;
	public static final int stringIdX0 = 2132018178;
	public static final int stringIdY = 2132018101;
	public static final int stringIdY0 = 2132018180;
	public static final int stringIdZ = 2132018104;
	/**
	 * stringIdZ0 breaks the run of the other 0 variants, so no pattern gives its value.
	 */
	public static final int stringIdZ0 = 2132018326;
	/**
	 * The lowercase series has three variants per letter up to M, but from N onward only the bare
	 * and 0 forms exist. A name like stringIdLowerN1 is not defined here.
	 */
	public static final int stringIdLowerA = 2132017215;
	public static final int stringIdLowerA0 = 2132018105;
	public static final int stringIdLowerA1 = 2132018327;
	public static final int stringIdLowerB = 2132017273;
	public static final int stringIdLowerB0 = 2132018106;
	public static final int stringIdLowerB1 = 2132018328;
	public static final int stringIdLowerC = 2132017275;
	public static final int stringIdLowerC0 = 2132018110;
	public static final int stringIdLowerC1 = 2132018330;
	public static final int stringIdLowerD = 2132017276;
	public static final int stringIdLowerD0 = 2132018111;
	public static final int stringIdLowerD1 = 2132018331;
	public static final int stringIdLowerE = 2132017278;
	public static final int stringIdLowerE0 = 2132018112;
	public static final int stringIdLowerE1 = 2132018332;
	public static final int stringIdLowerF = 2132017303;
	public static final int stringIdLowerF0 = 2132018113;
	public static final int stringIdLowerF1 = 2132018333;
	public static final int stringIdLowerG = 2132017364;
	public static final int stringIdLowerG0 = 2132018114;
	public static final int stringIdLowerG1 = 2132018530;
	public static final int stringIdLowerH = 2132017383;
	public static final int stringIdLowerH0 = 2132018115;
	public static final int stringIdLowerH1 = 2132018692;
	public static final int stringIdLowerI = 2132017384;
	public static final int stringIdLowerI0 = 2132018116;
	public static final int stringIdLowerI1 = 2132018821;
	public static final int stringIdLowerJ = 2132017506;
	public static final int stringIdLowerJ0 = 2132018117;
	public static final int stringIdLowerJ1 = 2132018835;
	public static final int stringIdLowerK = 2132017528;
	public static final int stringIdLowerK0 = 2132018118;
	public static final int stringIdLowerK1 = 2132018837;
	public static final int stringIdLowerL = 2132017536;
	public static final int stringIdLowerL0 = 2132018121;
	public static final int stringIdLowerL1 = 2132018838;
	public static final int stringIdLowerM = 2132017585;
	public static final int stringIdLowerM0 = 2132018122;
	public static final int stringIdLowerM1 = 2132018839;
	public static final int stringIdLowerN = 2132017596;
	public static final int stringIdLowerN0 = 2132018123;
	public static final int stringIdLowerO = 2132017597;
	public static final int stringIdLowerO0 = 2132018125;
	public static final int stringIdLowerP = 2132017598;
	public static final int stringIdLowerP0 = 2132018126;
	public static final int stringIdLowerQ = 2132017600;
	public static final int stringIdLowerQ0 = 2132018128;
	public static final int stringIdLowerR = 2132017603;
	public static final int stringIdLowerR0 = 2132018129;
	public static final int stringIdLowerS = 2132017604;
	public static final int stringIdLowerS0 = 2132018130;
	public static final int stringIdLowerT = 2132017611;
	public static final int stringIdLowerT0 = 2132018132;
	public static final int stringIdLowerU = 2132017612;
	public static final int stringIdLowerU0 = 2132018136;
	public static final int stringIdLowerV = 2132017613;
	public static final int stringIdLowerV0 = 2132018137;
	public static final int stringIdLowerW = 2132017614;
	public static final int stringIdLowerW0 = 2132018138;
	public static final int stringIdLowerX = 2132017619;
	public static final int stringIdLowerX0 = 2132018139;
	public static final int stringIdLowerY = 2132017652;
	public static final int stringIdLowerY0 = 2132018141;
	public static final int stringIdLowerZ = 2132017884;
	public static final int stringIdLowerZ0 = 2132018142;
}
