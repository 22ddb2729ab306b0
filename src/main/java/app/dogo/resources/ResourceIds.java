package app.dogo.resources;

/**
 * Declarations are grouped by base letter: resourcee, e0, e1, e2, e3, then the f group, and so on.
 * Value order instead follows name order: a..z, A..Z, then the same cycle with suffix 0, 1, 2 and
 * 3. Reading top to bottom, values therefore jump up and back down, for example resourcee3 is
 * 2131558747 and the next line, resourcef, is 2131558433. A field's rank by value is 52m+k, where
 * m is 0 with no suffix or n+1 with suffix n, and k is the cycle position. So resourcee0 has rank
 * 52+4 = 56. Across all 235 fields no value repeats. As in the other tables, the fields are not
 * final and are not constant expressions.
 */
public final class ResourceIds {

    public static int resourcee = 2131558432;
    public static int resourcee0 = 2131558493;
    public static int resourcee1 = 2131558581;
    public static int resourcee2 = 2131558633;
    public static int resourcee3 = 2131558747;
    public static int resourcef = 2131558433;
    public static int resourcef0 = 2131558494;
    public static int resourcef1 = 2131558582;
    public static int resourcef2 = 2131558634;
    public static int resourcef3 = 2131558748;
    public static int resourceg = 2131558434;
    public static int resourceg0 = 2131558495;
    public static int resourceg1 = 2131558583;
    /**
     * resourcef2 holds 2131558634 and this field holds 2131558697, a step of 63 that splits the
     * suffix-2 run. The rest of that run climbs by one up to resourceZ2.
     */
    public static int resourceg2 = 2131558697;
    public static int resourceg3 = 2131558749;
    public static int resourceh = 2131558435;
    public static int resourceh0 = 2131558496;
    public static int resourceh1 = 2131558584;
    public static int resourceh2 = 2131558698;
    public static int resourceh3 = 2131558750;
    public static int resourcei = 2131558436;
    public static int resourcei0 = 2131558497;
    public static int resourcei1 = 2131558585;
    public static int resourcei2 = 2131558699;
    public static int resourcei3 = 2131558751;
    public static int resourcej = 2131558437;
    public static int resourcej0 = 2131558503;
    public static int resourcej1 = 2131558586;
    public static int resourcej2 = 2131558700;
    public static int resourcej3 = 2131558752;
    public static int resourcek = 2131558438;
    public static int resourcek0 = 2131558522;
    public static int resourcek1 = 2131558587;
    public static int resourcek2 = 2131558701;
    public static int resourcek3 = 2131558753;
    public static int resourcel = 2131558439;
    public static int resourcel0 = 2131558523;
    public static int resourcel1 = 2131558588;
    public static int resourcel2 = 2131558702;
    public static int resourcel3 = 2131558754;
    public static int resourcem = 2131558440;
    public static int resourcem0 = 2131558524;
    public static int resourcem1 = 2131558589;
    public static int resourcem2 = 2131558703;
    public static int resourcem3 = 2131558755;
    /**
     * resourcem to resourcen skips one value (2131558441), and resourceo to resourcep skips eight.
     */
    public static int resourcen = 2131558442;
    public static int resourcen0 = 2131558525;
    public static int resourcen1 = 2131558590;
    public static int resourcen2 = 2131558704;
    public static int resourcen3 = 2131558756;
    public static int resourceo = 2131558443;
    public static int resourceo0 = 2131558526;
    public static int resourceo1 = 2131558591;
    public static int resourceo2 = 2131558705;
    public static int resourceo3 = 2131558757;
    public static int resourcep = 2131558452;
    public static int resourcep0 = 2131558527;
    public static int resourcep1 = 2131558592;
    public static int resourcep2 = 2131558706;
    public static int resourcep3 = 2131558758;
    public static int resourceq = 2131558453;
    public static int resourceq0 = 2131558528;
    public static int resourceq1 = 2131558593;
    public static int resourceq2 = 2131558707;
    public static int resourceq3 = 2131558759;
    public static int resourcer = 2131558454;
    public static int resourcer0 = 2131558529;
    public static int resourcer1 = 2131558594;
    public static int resourcer2 = 2131558708;
    public static int resourcer3 = 2131558760;
    public static int resources = 2131558455;
    public static int resources0 = 2131558530;
    public static int resources1 = 2131558595;
    public static int resources2 = 2131558709;
    public static int resources3 = 2131558761;
    public static int resourcet = 2131558456;
    public static int resourcet0 = 2131558531;
    public static int resourcet1 = 2131558596;
    public static int resourcet2 = 2131558710;
    public static int resourcet3 = 2131558762;
    public static int resourceu = 2131558457;
    public static int resourceu0 = 2131558532;
    public static int resourceu1 = 2131558597;
    public static int resourceu2 = 2131558711;
    public static int resourceu3 = 2131558763;
    public static int resourcev = 2131558458;
    public static int resourcev0 = 2131558533;
    public static int resourcev1 = 2131558598;
    public static int resourcev2 = 2131558712;
    public static int resourcev3 = 2131558764;
    public static int resourcew = 2131558459;
    public static int resourcew0 = 2131558534;
    public static int resourcew1 = 2131558599;
    public static int resourcew2 = 2131558713;
    public static int resourcew3 = 2131558765;
    public static int resourcex = 2131558460;
    public static int resourcex0 = 2131558535;
    public static int resourcex1 = 2131558600;
    public static int resourcex2 = 2131558714;
    public static int resourcex3 = 2131558766;
    public static int resourcey = 2131558461;
    public static int resourcey0 = 2131558536;
    public static int resourcey1 = 2131558601;
    public static int resourcey2 = 2131558715;
    /**
     * Inside the suffix-3 run, values step by one up to resourcex3 (2131558766). resourcey3 then
     * jumps 95 to 2131558861.
     */
    public static int resourcey3 = 2131558861;
    public static int resourcez = 2131558462;
    public static int resourcez0 = 2131558537;
    public static int resourcez1 = 2131558602;
    public static int resourcez2 = 2131558716;
    public static int resourcez3 = 2131558862;
    public static int resourceA = 2131558463;
    public static int resourceA0 = 2131558538;
    public static int resourceA1 = 2131558603;
    public static int resourceA2 = 2131558717;
    /**
     * resourceA3 holds the largest value, 2131558863, and is the only upper-case name with suffix
     * 3. From resourceB onward each letter has four fields, not five.
     */
    public static int resourceA3 = 2131558863;
    public static int resourceB = 2131558464;
    public static int resourceB0 = 2131558539;
    public static int resourceB1 = 2131558604;
    public static int resourceB2 = 2131558718;
    public static int resourceC = 2131558465;
    public static int resourceC0 = 2131558540;
    public static int resourceC1 = 2131558605;
    public static int resourceC2 = 2131558719;
    public static int resourceD = 2131558466;
    public static int resourceD0 = 2131558541;
    public static int resourceD1 = 2131558606;
    public static int resourceD2 = 2131558720;
    public static int resourceE = 2131558467;
    public static int resourceE0 = 2131558543;
    public static int resourceE1 = 2131558607;
    public static int resourceE2 = 2131558721;
    public static int resourceF = 2131558468;
    public static int resourceF0 = 2131558556;
    public static int resourceF1 = 2131558608;
    public static int resourceF2 = 2131558722;
    public static int resourceG = 2131558469;
    public static int resourceG0 = 2131558557;
    public static int resourceG1 = 2131558609;
    public static int resourceG2 = 2131558723;
    public static int resourceH = 2131558470;
    public static int resourceH0 = 2131558558;
    public static int resourceH1 = 2131558610;
    public static int resourceH2 = 2131558724;
    public static int resourceI = 2131558471;
    public static int resourceI0 = 2131558559;
    public static int resourceI1 = 2131558611;
    public static int resourceI2 = 2131558725;
    public static int resourceJ = 2131558472;
    public static int resourceJ0 = 2131558560;
    public static int resourceJ1 = 2131558612;
    public static int resourceJ2 = 2131558726;
    public static int resourceK = 2131558473;
    public static int resourceK0 = 2131558561;
    public static int resourceK1 = 2131558613;
    public static int resourceK2 = 2131558727;
    public static int resourceL = 2131558474;
    public static int resourceL0 = 2131558562;
    public static int resourceL1 = 2131558614;
    public static int resourceL2 = 2131558728;
    public static int resourceM = 2131558475;
    public static int resourceM0 = 2131558563;
    public static int resourceM1 = 2131558615;
    public static int resourceM2 = 2131558729;
    public static int resourceN = 2131558476;
    public static int resourceN0 = 2131558564;
    public static int resourceN1 = 2131558616;
    public static int resourceN2 = 2131558730;
    public static int resourceO = 2131558477;
    public static int resourceO0 = 2131558565;
    public static int resourceO1 = 2131558617;
    public static int resourceO2 = 2131558731;
    public static int resourceP = 2131558478;
    public static int resourceP0 = 2131558566;
    public static int resourceP1 = 2131558618;
    public static int resourceP2 = 2131558732;
    public static int resourceQ = 2131558479;
    public static int resourceQ0 = 2131558567;
    public static int resourceQ1 = 2131558619;
    public static int resourceQ2 = 2131558733;
    public static int resourceR = 2131558480;
    public static int resourceR0 = 2131558568;
    public static int resourceR1 = 2131558620;
    public static int resourceR2 = 2131558734;
    public static int resourceS = 2131558481;
    public static int resourceS0 = 2131558569;
    public static int resourceS1 = 2131558621;
    public static int resourceS2 = 2131558735;
    public static int resourceT = 2131558482;
    public static int resourceT0 = 2131558570;
    public static int resourceT1 = 2131558622;
    public static int resourceT2 = 2131558736;
    public static int resourceU = 2131558483;
    public static int resourceU0 = 2131558571;
    public static int resourceU1 = 2131558623;
    public static int resourceU2 = 2131558737;
    public static int resourceV = 2131558484;
    public static int resourceV0 = 2131558572;
    public static int resourceV1 = 2131558624;
    public static int resourceV2 = 2131558738;
    public static int resourceW = 2131558485;
    public static int resourceW0 = 2131558573;
    public static int resourceW1 = 2131558625;
    public static int resourceW2 = 2131558739;
    public static int resourceX = 2131558486;
    public static int resourceX0 = 2131558574;
    public static int resourceX1 = 2131558626;
    public static int resourceX2 = 2131558740;
    public static int resourceY = 2131558487;
    public static int resourceY0 = 2131558575;
    public static int resourceY1 = 2131558627;
    public static int resourceY2 = 2131558741;
    public static int resourceZ = 2131558488;
    public static int resourceZ0 = 2131558576;
    public static int resourceZ1 = 2131558628;
    public static int resourceZ2 = 2131558742;
    /**
     * Although declared last, resourcea through resourced hold the four smallest values,
     * 2131558428 to 2131558431, just below resourcee.
     */
    public static int resourcea = 2131558428;
    public static int resourcea0 = 2131558489;
    public static int resourcea1 = 2131558577;
    public static int resourcea2 = 2131558629;
    public static int resourcea3 = 2131558743;
    public static int resourceb = 2131558429;
    public static int resourceb0 = 2131558490;
    public static int resourceb1 = 2131558578;
    public static int resourceb2 = 2131558630;
    public static int resourceb3 = 2131558744;
    public static int resourcec = 2131558430;
    public static int resourcec0 = 2131558491;
    public static int resourcec1 = 2131558579;
    public static int resourcec2 = 2131558631;
    public static int resourcec3 = 2131558745;
    public static int resourced = 2131558431;
    public static int resourced0 = 2131558492;
    public static int resourced1 = 2131558580;
    public static int resourced2 = 2131558632;
    public static int resourced3 = 2131558746;
    public static int dogtracker_insurance_faq_a1 = app.dogo.com.dogo_android.R.string.dogtracker_insurance_faq_a1;
    public static int dogtracker_insurance_faq_a2 = app.dogo.com.dogo_android.R.string.dogtracker_insurance_faq_a2;
    public static int dogtracker_insurance_faq_q1 = app.dogo.com.dogo_android.R.string.dogtracker_insurance_faq_q1;
    public static int dogtracker_insurance_faq_q2 = app.dogo.com.dogo_android.R.string.dogtracker_insurance_faq_q2;
    public static int dogtracker_insurance_partner_header = app.dogo.com.dogo_android.R.string.dogtracker_insurance_partner_header;
    public static int dogtracker_insurance_subtitle = app.dogo.com.dogo_android.R.string.dogtracker_insurance_subtitle;
    public static int dogtracker_insurance_title = app.dogo.com.dogo_android.R.string.dogtracker_insurance_title;
    public static int dogtracker_insurance_value_prop = app.dogo.com.dogo_android.R.string.dogtracker_insurance_value_prop;
    public static int timePicker = app.dogo.com.dogo_android.R.layout.timePicker;
}
