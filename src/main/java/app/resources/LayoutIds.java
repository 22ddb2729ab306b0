package app.resources;

/**
 * These fields follow the same rules as ViewIds: they are static, mutable and not constant
 * expressions. The L and plain groups interleave the same way. The unsuffixed L run (layoutLa
 * 2131558428 to layoutLz 2131558462) comes first. Then comes layoutA 2131558463, and band N of the
 * L groups follows band N-1 of the plain letters.
 */
public final class LayoutIds {
	/**
	 * Unlike ViewIds, the unsuffixed plain letters form one unbroken run. layoutA 2131558463 plus
	 * 25 gives layoutZ 2131558488, and layoutLa0 2131558489 comes right after. Nothing checks
	 * this, so do not rely on it for other bands.
	 */
	public static int layoutA = 2131558463;
	/**
	 * Band 0 is not unbroken. layoutD0 is 2131558541 and layoutE0 is 2131558543, then layoutF0
	 * jumps to 2131558556.
	 */
	public static int layoutA0 = 2131558538;
	public static int layoutA1 = 2131558603;
	public static int layoutA2 = 2131558717;
	/**
	 * layoutA3 is the only plain letter with suffix 3; all other plain letters stop at 2. Its
	 * value 2131558863 directly follows layoutLz3 2131558862.
	 */
	public static int layoutA3 = 2131558863;
	public static int layoutB = 2131558464;
	public static int layoutB0 = 2131558539;
	public static int layoutB1 = 2131558604;
	public static int layoutB2 = 2131558718;
	public static int layoutC = 2131558465;
	public static int layoutC0 = 2131558540;
	public static int layoutC1 = 2131558605;
	public static int layoutC2 = 2131558719;
	public static int layoutD = 2131558466;
	public static int layoutD0 = 2131558541;
	public static int layoutD1 = 2131558606;
	public static int layoutD2 = 2131558720;
	public static int layoutE = 2131558467;
	public static int layoutE0 = 2131558543;
	public static int layoutE1 = 2131558607;
	public static int layoutE2 = 2131558721;
	public static int layoutF = 2131558468;
	public static int layoutF0 = 2131558556;
	public static int layoutF1 = 2131558608;
	public static int layoutF2 = 2131558722;
	public static int layoutG = 2131558469;
	public static int layoutG0 = 2131558557;
	public static int layoutG1 = 2131558609;
	public static int layoutG2 = 2131558723;
	public static int layoutH = 2131558470;
	public static int layoutH0 = 2131558558;
	public static int layoutH1 = 2131558610;
	public static int layoutH2 = 2131558724;
	public static int layoutI = 2131558471;
	public static int layoutI0 = 2131558559;
	public static int layoutI1 = 2131558611;
	public static int layoutI2 = 2131558725;
	public static int layoutJ = 2131558472;
	public static int layoutJ0 = 2131558560;
	public static int layoutJ1 = 2131558612;
	public static int layoutJ2 = 2131558726;
	public static int layoutK = 2131558473;
	public static int layoutK0 = 2131558561;
	public static int layoutK1 = 2131558613;
	public static int layoutK2 = 2131558727;
	public static int layoutL = 2131558474;
	public static int layoutL0 = 2131558562;
	public static int layoutL1 = 2131558614;
	public static int layoutL2 = 2131558728;
	public static int layoutM = 2131558475;
	public static int layoutM0 = 2131558563;
	public static int layoutM1 = 2131558615;
	public static int layoutM2 = 2131558729;
	public static int layoutN = 2131558476;
	public static int layoutN0 = 2131558564;
	public static int layoutN1 = 2131558616;
	public static int layoutN2 = 2131558730;
	public static int layoutO = 2131558477;
	public static int layoutO0 = 2131558565;
	public static int layoutO1 = 2131558617;
	public static int layoutO2 = 2131558731;
	public static int layoutP = 2131558478;
	public static int layoutP0 = 2131558566;
	public static int layoutP1 = 2131558618;
	public static int layoutP2 = 2131558732;
	public static int layoutQ = 2131558479;
	public static int layoutQ0 = 2131558567;
	public static int layoutQ1 = 2131558619;
	public static int layoutQ2 = 2131558733;
	public static int layoutR = 2131558480;
	public static int layoutR0 = 2131558568;
	public static int layoutR1 = 2131558620;
	public static int layoutR2 = 2131558734;
	public static int layoutS = 2131558481;
	public static int layoutS0 = 2131558569;
	public static int layoutS1 = 2131558621;
	public static int layoutS2 = 2131558735;
	public static int layoutT = 2131558482;
	public static int layoutT0 = 2131558570;
	public static int layoutT1 = 2131558622;
	public static int layoutT2 = 2131558736;
	public static int layoutU = 2131558483;
	public static int layoutU0 = 2131558571;
	public static int layoutU1 = 2131558623;
	public static int layoutU2 = 2131558737;
	public static int layoutV = 2131558484;
	public static int layoutV0 = 2131558572;
	public static int layoutV1 = 2131558624;
	public static int layoutV2 = 2131558738;
	public static int layoutW = 2131558485;
	public static int layoutW0 = 2131558573;
	public static int layoutW1 = 2131558625;
	public static int layoutW2 = 2131558739;
	public static int layoutX = 2131558486;
	public static int layoutX0 = 2131558574;
	public static int layoutX1 = 2131558626;
	public static int layoutX2 = 2131558740;
	public static int layoutY = 2131558487;
	public static int layoutY0 = 2131558575;
	public static int layoutY1 = 2131558627;
	public static int layoutY2 = 2131558741;
	public static int layoutZ = 2131558488;
	public static int layoutZ0 = 2131558576;
	public static int layoutZ1 = 2131558628;
	public static int layoutZ2 = 2131558742;
	/**
	 * The L run is unbroken only from layoutLa to layoutLm (2131558428 to 2131558440). layoutLn is
	 * 2131558442, and layoutLp jumps to 2131558452.
	 */
	public static int layoutLa = 2131558428;
	public static int layoutLa0 = 2131558489;
	public static int layoutLa1 = 2131558577;
	public static int layoutLa2 = 2131558629;
	/**
	 * Every L group carries a suffix-3 field. The plain letters, apart from layoutA3, end at
	 * suffix 2.
	 */
	public static int layoutLa3 = 2131558743;
	public static int layoutLb = 2131558429;
	public static int layoutLb0 = 2131558490;
	public static int layoutLb1 = 2131558578;
	public static int layoutLb2 = 2131558630;
	public static int layoutLb3 = 2131558744;
	public static int layoutLc = 2131558430;
	public static int layoutLc0 = 2131558491;
	public static int layoutLc1 = 2131558579;
	public static int layoutLc2 = 2131558631;
	public static int layoutLc3 = 2131558745;
	public static int layoutLd = 2131558431;
	public static int layoutLd0 = 2131558492;
	public static int layoutLd1 = 2131558580;
	public static int layoutLd2 = 2131558632;
	public static int layoutLd3 = 2131558746;
	public static int layoutLe = 2131558432;
	public static int layoutLe0 = 2131558493;
	public static int layoutLe1 = 2131558581;
	public static int layoutLe2 = 2131558633;
	public static int layoutLe3 = 2131558747;
	public static int layoutLf = 2131558433;
	public static int layoutLf0 = 2131558494;
	public static int layoutLf1 = 2131558582;
	public static int layoutLf2 = 2131558634;
	public static int layoutLf3 = 2131558748;
	public static int layoutLg = 2131558434;
	public static int layoutLg0 = 2131558495;
	public static int layoutLg1 = 2131558583;
	public static int layoutLg2 = 2131558697;
	public static int layoutLg3 = 2131558749;
	public static int layoutLh = 2131558435;
	public static int layoutLh0 = 2131558496;
	public static int layoutLh1 = 2131558584;
	public static int layoutLh2 = 2131558698;
	public static int layoutLh3 = 2131558750;
	public static int layoutLi = 2131558436;
	public static int layoutLi0 = 2131558497;
	public static int layoutLi1 = 2131558585;
	public static int layoutLi2 = 2131558699;
	public static int layoutLi3 = 2131558751;
	public static int layoutLj = 2131558437;
	public static int layoutLj0 = 2131558503;
	public static int layoutLj1 = 2131558586;
	public static int layoutLj2 = 2131558700;
	public static int layoutLj3 = 2131558752;
	public static int layoutLk = 2131558438;
	public static int layoutLk0 = 2131558522;
	public static int layoutLk1 = 2131558587;
	public static int layoutLk2 = 2131558701;
	public static int layoutLk3 = 2131558753;
	public static int layoutLl = 2131558439;
	public static int layoutLl0 = 2131558523;
	public static int layoutLl1 = 2131558588;
	public static int layoutLl2 = 2131558702;
	public static int layoutLl3 = 2131558754;
	public static int layoutLm = 2131558440;
	public static int layoutLm0 = 2131558524;
	public static int layoutLm1 = 2131558589;
	public static int layoutLm2 = 2131558703;
	public static int layoutLm3 = 2131558755;
	public static int layoutLn = 2131558442;
	public static int layoutLn0 = 2131558525;
	public static int layoutLn1 = 2131558590;
	public static int layoutLn2 = 2131558704;
	public static int layoutLn3 = 2131558756;
	public static int layoutLo = 2131558443;
	public static int layoutLo0 = 2131558526;
	public static int layoutLo1 = 2131558591;
	public static int layoutLo2 = 2131558705;
	public static int layoutLo3 = 2131558757;
	public static int layoutLp = 2131558452;
	public static int layoutLp0 = 2131558527;
	public static int layoutLp1 = 2131558592;
	public static int layoutLp2 = 2131558706;
	public static int layoutLp3 = 2131558758;
	public static int layoutLq = 2131558453;
	public static int layoutLq0 = 2131558528;
	public static int layoutLq1 = 2131558593;
	public static int layoutLq2 = 2131558707;
	public static int layoutLq3 = 2131558759;
	public static int layoutLr = 2131558454;
	public static int layoutLr0 = 2131558529;
	public static int layoutLr1 = 2131558594;
	public static int layoutLr2 = 2131558708;
	public static int layoutLr3 = 2131558760;
	public static int layoutLs = 2131558455;
	public static int layoutLs0 = 2131558530;
	public static int layoutLs1 = 2131558595;
	public static int layoutLs2 = 2131558709;
	public static int layoutLs3 = 2131558761;
	public static int layoutLt = 2131558456;
	public static int layoutLt0 = 2131558531;
	public static int layoutLt1 = 2131558596;
	public static int layoutLt2 = 2131558710;
	public static int layoutLt3 = 2131558762;
	public static int layoutLu = 2131558457;
	public static int layoutLu0 = 2131558532;
	public static int layoutLu1 = 2131558597;
	public static int layoutLu2 = 2131558711;
	public static int layoutLu3 = 2131558763;
	public static int layoutLv = 2131558458;
	public static int layoutLv0 = 2131558533;
	public static int layoutLv1 = 2131558598;
	public static int layoutLv2 = 2131558712;
	public static int layoutLv3 = 2131558764;
	public static int layoutLw = 2131558459;
	public static int layoutLw0 = 2131558534;
	public static int layoutLw1 = 2131558599;
	public static int layoutLw2 = 2131558713;
	public static int layoutLw3 = 2131558765;
	public static int layoutLx = 2131558460;
	public static int layoutLx0 = 2131558535;
	public static int layoutLx1 = 2131558600;
	public static int layoutLx2 = 2131558714;
	public static int layoutLx3 = 2131558766;
	public static int layoutLy = 2131558461;
	public static int layoutLy0 = 2131558536;
	public static int layoutLy1 = 2131558601;
	public static int layoutLy2 = 2131558715;
	/**
	 * layoutLy3 2131558861 is far above layoutLx3 2131558766, so the suffix-3 band is not
	 * contiguous either.
	 */
	public static int layoutLy3 = 2131558861;
	public static int layoutLz = 2131558462;
	public static int layoutLz0 = 2131558537;
	public static int layoutLz1 = 2131558602;
	public static int layoutLz2 = 2131558716;
	public static int layoutLz3 = 2131558862;
}
