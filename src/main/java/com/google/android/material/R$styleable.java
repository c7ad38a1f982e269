/*
 * Defines a fixed table of named integers: many int constants whose values run from 0 to 62, and a
 * set of int arrays filled once by the static block. Nothing is computed here; other code only
 * reads these values by name. The int fields are compile-time constants, so each reader gets the
 * literal copied into its own bytecode. The arrays are built at class initialization and read
 * through their fields at run time. Every array lists its values in ascending order, and where an
 * array mixes values below 16845000 with values near 2130903000, the smaller ones come first.
 */
package com.google.android.material;

/**
 * The class is final, so no subclass can add members. Every field is static, so code reads values
 * through the class name and an instance carries no state of its own.
 */
public final class R$styleable {
   /**
    * Each int field is static final with a constant initializer, which makes it a Java constant
    * variable. The compiler copies its value into every class that reads it, so a new number here
    * reaches callers only once they are recompiled too. Reading one of these fields also does not
    * run the static block below.
    */
   public static final int A = 6;
   public static final int A0 = 8;
   /**
    * Array fields like this one are blank finals: the declaration gives no value, so the static
    * block must assign each one exactly once. Deleting or repeating an assignment there fails
    * compilation. Final fixes only the reference, so a write to an element by any caller is seen
    * by every other reader of the same array.
    */
   public static final int[] A1;
   public static final int A2 = 0;
   public static final int A3 = 1;
   public static final int A4 = 10;
   public static final int A5 = 11;
   public static final int A6 = 25;
   public static final int A7 = 34;
   public static final int B = 7;
   public static final int B0 = 9;
   public static final int B1 = 0;
   public static final int B2 = 1;
   public static final int B3 = 2;
   public static final int B4 = 11;
   public static final int B5 = 12;
   public static final int[] B6;
   public static final int B7 = 35;
   public static final int C = 8;
   public static final int C0 = 10;
   public static final int C1 = 1;
   public static final int C2 = 2;
   public static final int C3 = 3;
   public static final int C4 = 12;
   public static final int C5 = 13;
   public static final int C6 = 0;
   public static final int C7 = 36;
   public static final int[] D;
   public static final int D0 = 11;
   public static final int D1 = 2;
   public static final int[] D2;
   public static final int D3 = 4;
   public static final int D4 = 13;
   public static final int D5 = 14;
   public static final int D6 = 1;
   public static final int D7 = 37;
   /**
    * Values repeat freely across names. E, E2, I2, K3 and L2 all hold 0, so a value alone does not
    * tell which name a caller used, and two names with equal values cannot be told apart once
    * inlined.
    */
   public static final int E = 0;
   public static final int E0 = 12;
   public static final int E1 = 3;
   public static final int E2 = 0;
   public static final int E3 = 5;
   public static final int E4 = 14;
   public static final int E5 = 15;
   public static final int E6 = 2;
   public static final int E7 = 38;
   public static final int F = 1;
   public static final int F0 = 13;
   public static final int F1 = 4;
   public static final int F2 = 1;
   public static final int F3 = 6;
   public static final int F4 = 15;
   public static final int F5 = 16;
   public static final int F6 = 3;
   public static final int F7 = 39;
   public static final int G = 2;
   public static final int G0 = 14;
   public static final int G1 = 5;
   public static final int G2 = 2;
   public static final int G3 = 7;
   public static final int G4 = 16;
   public static final int G5 = 17;
   public static final int G6 = 4;
   public static final int G7 = 40;
   public static final int H = 3;
   public static final int H0 = 15;
   public static final int H1 = 6;
   public static final int[] H2;
   public static final int H3 = 8;
   public static final int H4 = 17;
   public static final int H5 = 18;
   public static final int H6 = 5;
   public static final int H7 = 41;
   public static final int I = 4;
   public static final int I0 = 16;
   public static final int I1 = 7;
   public static final int I2 = 0;
   public static final int I3 = 9;
   public static final int I4 = 18;
   public static final int I5 = 19;
   public static final int I6 = 6;
   public static final int I7 = 42;
   public static final int J = 5;
   public static final int J0 = 17;
   public static final int J1 = 8;
   public static final int J2 = 1;
   public static final int[] J3;
   public static final int J4 = 19;
   public static final int J5 = 20;
   public static final int J6 = 7;
   public static final int J7 = 43;
   public static final int K = 6;
   public static final int K0 = 18;
   public static final int K1 = 9;
   public static final int[] K2;
   public static final int K3 = 0;
   public static final int K4 = 20;
   public static final int K5 = 21;
   public static final int K6 = 8;
   public static final int K7 = 44;
   public static final int L = 7;
   public static final int L0 = 19;
   public static final int L1 = 10;
   public static final int L2 = 0;
   public static final int L3 = 1;
   public static final int[] L4;
   public static final int[] L5;
   public static final int L6 = 9;
   public static final int L7 = 45;
   public static final int M = 8;
   public static final int M0 = 20;
   public static final int M1 = 11;
   public static final int M2 = 1;
   public static final int M3 = 2;
   public static final int M4 = 0;
   /**
    * M4 and M5 are both 0. Values that sit next to each other in the listing need not differ or
    * follow one another.
    */
   public static final int M5 = 0;
   public static final int M6 = 10;
   public static final int M7 = 46;
   public static final int N = 9;
   public static final int N0 = 21;
   public static final int N1 = 12;
   public static final int N2 = 2;
   public static final int N3 = 3;
   public static final int[] N4;
   public static final int N5 = 1;
   public static final int N6 = 12;
   public static final int N7 = 47;
   public static final int O = 10;
   public static final int O0 = 22;
   public static final int O1 = 13;
   public static final int O2 = 3;
   public static final int O3 = 4;
   public static final int O4 = 0;
   public static final int O5 = 2;
   public static final int O6 = 14;
   public static final int O7 = 48;
   public static final int[] P;
   public static final int P0 = 23;
   public static final int P1 = 14;
   public static final int[] P2;
   public static final int P3 = 5;
   public static final int P4 = 1;
   public static final int P5 = 3;
   public static final int[] P6;
   public static final int P7 = 49;
   public static final int Q = 0;
   public static final int Q0 = 24;
   public static final int Q1 = 15;
   public static final int Q2 = 0;
   public static final int Q3 = 6;
   public static final int[] Q4;
   public static final int Q5 = 4;
   public static final int Q6 = 0;
   public static final int Q7 = 50;
   public static final int R = 1;
   public static final int R0 = 25;
   public static final int R1 = 16;
   public static final int[] R2;
   public static final int R3 = 10;
   public static final int R4 = 0;
   public static final int R5 = 5;
   public static final int[] R6;
   public static final int R7 = 51;
   public static final int S = 2;
   public static final int S0 = 26;
   public static final int[] S1;
   public static final int S2 = 0;
   public static final int S3 = 11;
   public static final int[] S4;
   public static final int S5 = 6;
   public static final int S6 = 0;
   public static final int S7 = 52;
   public static final int T = 3;
   public static final int T0 = 27;
   public static final int T1 = 0;
   public static final int T2 = 1;
   public static final int[] T3;
   public static final int T4 = 0;
   public static final int T5 = 7;
   public static final int T6 = 1;
   /**
    * Values need not be contiguous within a run of names sharing a suffix. S7 is 52 and T7 is 55,
    * with nothing in between under that suffix.
    */
   public static final int T7 = 55;
   public static final int U = 4;
   public static final int U0 = 28;
   public static final int U1 = 1;
   public static final int U2 = 2;
   public static final int U3 = 0;
   public static final int[] U4;
   public static final int[] U5;
   public static final int U6 = 2;
   public static final int U7 = 56;
   public static final int V = 5;
   public static final int V0 = 29;
   public static final int[] V1;
   public static final int V2 = 3;
   public static final int V3 = 1;
   public static final int V4 = 0;
   public static final int V5 = 0;
   public static final int V6 = 3;
   public static final int V7 = 57;
   public static final int W = 6;
   public static final int W0 = 30;
   public static final int W1 = 0;
   public static final int W2 = 4;
   public static final int[] W3;
   public static final int W4 = 1;
   public static final int[] W5;
   public static final int W6 = 4;
   public static final int W7 = 58;
   public static final int X = 7;
   public static final int X0 = 31;
   public static final int X1 = 2;
   public static final int X2 = 5;
   public static final int X3 = 0;
   public static final int X4 = 2;
   public static final int X5 = 0;
   public static final int X6 = 5;
   public static final int X7 = 59;
   public static final int Y = 8;
   public static final int Y0 = 32;
   public static final int Y1 = 3;
   public static final int Y2 = 6;
   public static final int Y3 = 1;
   public static final int Y4 = 3;
   public static final int Y5 = 1;
   public static final int Y6 = 6;
   public static final int Y7 = 60;
   public static final int Z = 9;
   public static final int Z0 = 33;
   public static final int Z1 = 4;
   public static final int Z2 = 7;
   public static final int[] Z3;
   public static final int Z4 = 4;
   public static final int Z5 = 2;
   public static final int Z6 = 7;
   public static final int Z7 = 61;
   public static final int[] a;
   public static final int a0 = 10;
   public static final int a1 = 34;
   public static final int a2 = 5;
   public static final int a3 = 8;
   public static final int a4 = 0;
   public static final int a5 = 5;
   public static final int[] a6;
   public static final int a7 = 8;
   /**
    * At 62, a8 holds the largest int value in the class. R6 below has 63 entries, so every int
    * constant here falls within its zero-based positions 0 to 62. A shorter array such as j, with
    * 2 entries, only has positions 0 and 1, so using a larger constant as an index into it would
    * throw ArrayIndexOutOfBoundsException.
    */
   public static final int a8 = 62;
   public static final int b = 0;
   public static final int b0 = 11;
   public static final int b1 = 35;
   public static final int[] b2;
   public static final int b3 = 9;
   public static final int b4 = 1;
   public static final int b5 = 6;
   public static final int b6 = 0;
   public static final int b7 = 9;
   public static final int[] b8;
   public static final int c = 1;
   public static final int[] c0;
   public static final int c1 = 36;
   public static final int c2 = 0;
   public static final int c3 = 10;
   public static final int[] c4;
   public static final int c5 = 7;
   public static final int c6 = 1;
   public static final int c7 = 10;
   public static final int c8 = 0;
   public static final int d = 2;
   public static final int d0 = 0;
   public static final int d1 = 37;
   public static final int d2 = 1;
   public static final int d3 = 11;
   public static final int d4 = 0;
   public static final int d5 = 8;
   public static final int d6 = 2;
   public static final int d7 = 11;
   public static final int d8 = 1;
   public static final int e = 3;
   public static final int e0 = 1;
   public static final int e1 = 39;
   public static final int[] e2;
   public static final int e3 = 12;
   public static final int e4 = 1;
   public static final int e5 = 9;
   public static final int e6 = 3;
   public static final int e7 = 12;
   public static final int e8 = 2;
   public static final int f = 4;
   public static final int f0 = 2;
   public static final int f1 = 40;
   public static final int f2 = 0;
   public static final int f3 = 13;
   public static final int f4 = 2;
   public static final int[] f5;
   public static final int f6 = 4;
   public static final int f7 = 13;
   public static final int[] f8;
   public static final int g = 5;
   public static final int g0 = 3;
   public static final int g1 = 41;
   public static final int g2 = 1;
   public static final int g3 = 14;
   public static final int[] g4;
   public static final int g5 = 0;
   public static final int g6 = 5;
   public static final int g7 = 14;
   public static final int g8 = 0;
   public static final int h = 6;
   public static final int h0 = 4;
   public static final int[] h1;
   public static final int h2 = 2;
   public static final int h3 = 15;
   public static final int h4 = 0;
   public static final int h5 = 1;
   public static final int h6 = 6;
   public static final int h7 = 15;
   public static final int h8 = 1;
   public static final int i = 7;
   public static final int i0 = 5;
   public static final int i1 = 0;
   public static final int i2 = 3;
   public static final int i3 = 16;
   public static final int i4 = 1;
   public static final int i5 = 2;
   public static final int i6 = 7;
   public static final int i7 = 16;
   public static final int i8 = 2;
   public static final int[] j;
   public static final int j0 = 6;
   public static final int j1 = 1;
   public static final int j2 = 4;
   public static final int j3 = 19;
   public static final int j4 = 2;
   public static final int j5 = 3;
   public static final int j6 = 8;
   public static final int j7 = 17;
   public static final int j8 = 3;
   public static final int k = 0;
   public static final int k0 = 7;
   public static final int k1 = 2;
   public static final int k2 = 5;
   public static final int k3 = 20;
   public static final int[] k4;
   public static final int k5 = 4;
   public static final int k6 = 9;
   public static final int k7 = 18;
   public static final int k8 = 4;
   public static final int l = 1;
   public static final int l0 = 8;
   public static final int l1 = 3;
   public static final int l2 = 6;
   public static final int[] l3;
   public static final int l4 = 0;
   public static final int l5 = 5;
   public static final int l6 = 10;
   public static final int l7 = 19;
   public static final int l8 = 5;
   public static final int[] m;
   public static final int m0 = 9;
   public static final int m1 = 4;
   public static final int m2 = 7;
   public static final int m3 = 0;
   public static final int m4 = 1;
   public static final int m5 = 6;
   public static final int m6 = 11;
   public static final int m7 = 20;
   public static final int m8 = 6;
   public static final int n = 0;
   public static final int n0 = 10;
   public static final int n1 = 5;
   public static final int n2 = 8;
   public static final int n3 = 1;
   public static final int[] n4;
   public static final int n5 = 9;
   public static final int n6 = 12;
   public static final int n7 = 21;
   public static final int o = 1;
   public static final int o0 = 11;
   public static final int o1 = 6;
   public static final int o2 = 9;
   public static final int o3 = 2;
   public static final int o4 = 0;
   public static final int o5 = 10;
   public static final int o6 = 13;
   public static final int o7 = 22;
   public static final int p = 2;
   public static final int[] p0;
   public static final int[] p1;
   public static final int p2 = 10;
   public static final int[] p3;
   public static final int[] p4;
   public static final int[] p5;
   public static final int p6 = 14;
   public static final int p7 = 23;
   public static final int q = 3;
   public static final int q0 = 3;
   public static final int q1 = 0;
   public static final int q2 = 11;
   public static final int q3 = 1;
   public static final int q4 = 0;
   public static final int q5 = 0;
   public static final int q6 = 15;
   public static final int q7 = 24;
   public static final int r = 4;
   public static final int[] r0;
   public static final int r1 = 1;
   public static final int r2 = 12;
   public static final int r3 = 2;
   public static final int r4 = 1;
   public static final int r5 = 2;
   public static final int r6 = 16;
   public static final int r7 = 25;
   public static final int s = 5;
   public static final int s0 = 0;
   public static final int s1 = 2;
   public static final int s2 = 15;
   public static final int s3 = 3;
   public static final int s4 = 2;
   public static final int s5 = 3;
   public static final int s6 = 17;
   public static final int s7 = 26;
   public static final int t = 6;
   public static final int t0 = 1;
   public static final int[] t1;
   public static final int t2 = 16;
   public static final int t3 = 4;
   public static final int t4 = 3;
   public static final int t5 = 4;
   public static final int t6 = 18;
   public static final int t7 = 27;
   public static final int[] u;
   public static final int u0 = 2;
   public static final int u1 = 0;
   public static final int[] u2;
   public static final int u3 = 6;
   public static final int u4 = 4;
   public static final int u5 = 5;
   public static final int u6 = 19;
   public static final int u7 = 28;
   public static final int v = 1;
   public static final int v0 = 3;
   public static final int v1 = 1;
   public static final int v2 = 0;
   public static final int v3 = 7;
   public static final int v4 = 5;
   public static final int v5 = 6;
   public static final int v6 = 20;
   public static final int v7 = 29;
   public static final int w = 2;
   public static final int w0 = 4;
   public static final int[] w1;
   public static final int[] w2;
   public static final int w3 = 8;
   public static final int w4 = 6;
   public static final int w5 = 7;
   public static final int w6 = 21;
   public static final int w7 = 30;
   public static final int x = 3;
   public static final int x0 = 5;
   public static final int x1 = 0;
   public static final int x2 = 0;
   public static final int x3 = 9;
   public static final int x4 = 7;
   public static final int x5 = 8;
   public static final int x6 = 22;
   public static final int x7 = 31;
   public static final int y = 4;
   public static final int y0 = 6;
   public static final int y1 = 1;
   public static final int y2 = 1;
   public static final int[] y3;
   public static final int y4 = 8;
   public static final int y5 = 9;
   public static final int y6 = 23;
   public static final int y7 = 32;
   public static final int z = 5;
   public static final int z0 = 7;
   public static final int z1 = 2;
   public static final int[] z2;
   public static final int z3 = 0;
   public static final int z4 = 9;
   public static final int z5 = 10;
   public static final int z6 = 24;
   public static final int z7 = 33;

   static {
      // The block runs once, when the class is first initialized, for example on the first read of
      // any array field. The assignments run top to bottom, but none reads another field, so their
      // order does not affect the results. Here a gets 8 values: three small ones, then five large
      // ones.
      a = new int[]{16842964, 16843919, 16844096, 2130903358, 2130903382, 2130903591, 2130903592, 2130903828};
      // j holds two consecutive values, 2130903588 and 2130903589.
      j = new int[]{2130903588, 2130903589};
      m = new int[]{2130903106, 2130903116, 2130903118, 2130903463, 2130903646, 2130903684, 2130903999};
      u = new int[]{16843065, 2130903453, 2130903480, 2130903656, 2130903789, 2130903791, 2130903977, 2130903980, 2130903982};
      // D has 11 entries. Its last three equal the whole of D2, yet the two are separate array
      // objects, so writing to one leaves the other unchanged.
      D = new int[]{2130903114, 2130903358, 2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903456, 2130903697, 2130903699, 2130903700};
      // P has 12 entries. Its first two values, 2130903114 and 2130903358, are also the first two
      // of D.
      P = new int[]{2130903114, 2130903358, 2130903493, 2130903496, 2130903498, 2130903499, 2130903502, 2130903514, 2130903515, 2130903516, 2130903523, 2130903653};
      c0 = new int[]{16843840, 2130903114, 2130903125, 2130903126, 2130903127, 2130903128, 2130903129, 2130903131, 2130903132, 2130903133, 2130903442, 2130903782, 2130903785};
      p0 = new int[]{16843071, 16843072, 2130903166, 2130903167, 2130903168, 2130903170, 2130903171, 2130903172, 2130903267, 2130903268, 2130903270, 2130903271, 2130903273};
      // r0 is the second-longest array, with 42 entries: 7 small values, then 35 large ones.
      // Because the values stay sorted, inserting a value moves every later entry one place
      // further in. Any int constant holding a position in this array would then need to change
      // with it.
      r0 = new int[]{
         16842804,
         16842901,
         16842904,
         16842923,
         16843039,
         16843087,
         16843237,
         2130903179,
         2130903180,
         2130903183,
         2130903184,
         2130903186,
         2130903187,
         2130903188,
         2130903190,
         2130903191,
         2130903192,
         2130903193,
         2130903194,
         2130903195,
         2130903196,
         2130903201,
         2130903202,
         2130903203,
         2130903205,
         2130903214,
         2130903215,
         2130903216,
         2130903217,
         2130903218,
         2130903219,
         2130903220,
         2130903371,
         2130903454,
         2130903466,
         2130903471,
         2130903762,
         2130903782,
         2130903785,
         2130903793,
         2130903912,
         2130903916
      };
      // h1 has 7 entries. Its last two values, 2130903780 and 2130903802, are also the last two of
      // l3.
      h1 = new int[]{2130903178, 2130903197, 2130903198, 2130903199, 2130903780, 2130903800, 2130903802};
      p1 = new int[]{2130903481, 2130903483, 2130903484};
      t1 = new int[]{2130903210, 2130903213};
      w1 = new int[]{2130903211, 2130903638, 2130903781};
      // A1 holds 17 values, all from the large range. It contains no small ones.
      A1 = new int[]{
         2130903225,
         2130903226,
         2130903274,
         2130903384,
         2130903385,
         2130903386,
         2130903387,
         2130903388,
         2130903389,
         2130903390,
         2130903649,
         2130903768,
         2130903770,
         2130903829,
         2130903937,
         2130903938,
         2130903948
      };
      // S1 holds two consecutive values, 2130903532 and 2130903533.
      S1 = new int[]{2130903532, 2130903533};
      V1 = new int[]{2130903224, 2130903358, 2130903391, 2130903454, 2130903793, 2130903798};
      b2 = new int[]{2130903123, 2130903124};
      // e2 has 17 entries: one small value first, then 16 large ones, kept in ascending order like
      // every other array.
      e2 = new int[]{
         16842766,
         2130903114,
         2130903115,
         2130903134,
         2130903358,
         2130903371,
         2130903398,
         2130903399,
         2130903454,
         2130903464,
         2130903648,
         2130903742,
         2130903762,
         2130903782,
         2130903785,
         2130903793,
         2130903995
      };
      // u2 has a single entry equal to b2[0]. A one-element array still has only position 0.
      u2 = new int[]{2130903123};
      w2 = new int[]{2130903510, 2130903595};
      z2 = new int[]{16843017, 16843264, 2130903437};
      // D2 repeats the last three values of D in the same order.
      D2 = new int[]{2130903697, 2130903699, 2130903700};
      H2 = new int[]{2130903478, 2130903482};
      K2 = new int[]{2130903107, 2130903108, 2130903109, 2130903110};
      // P2 has one entry. P2 and W5 are the only arrays holding nothing but small values.
      P2 = new int[]{16843296};
      // R2 has 21 entries: 6 small values, then 15 large ones. Its second to fifth values,
      // 16843191 to 16843194, also open y3.
      R2 = new int[]{
         16842964,
         16843191,
         16843192,
         16843193,
         16843194,
         16843237,
         2130903114,
         2130903115,
         2130903284,
         2130903358,
         2130903465,
         2130903467,
         2130903468,
         2130903469,
         2130903472,
         2130903473,
         2130903762,
         2130903782,
         2130903785,
         2130903830,
         2130903831
      };
      l3 = new int[]{2130903177, 2130903780, 2130903802};
      // p3 has 10 entries: one small value, then nine large ones. Its last three are consecutive.
      p3 = new int[]{16843277, 2130903308, 2130903309, 2130903310, 2130903311, 2130903683, 2130903748, 2130904020, 2130904021, 2130904022};
      y3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903494, 2130903503, 2130903504, 2130903511, 2130903512, 2130903516};
      J3 = new int[]{16843237, 2130903169, 2130903179, 2130903181, 2130903182, 2130903183, 2130903762, 2130903782, 2130903785, 2130903824, 2130903830, 2130903831};
      // T3 and W3 receive the same two values but are distinct objects. Arrays.equals reports them
      // equal while == does not, and a write to one is not seen through the other.
      T3 = new int[]{2130903164, 2130903996};
      W3 = new int[]{2130903164, 2130903996};
      // The pair 2130903782, 2130903785 in Z3 also appears in c0, r0, e2, R2, J3, p4, f5 and R6.
      Z3 = new int[]{2130903782, 2130903785};
      // c4 and g4 share their last two values and differ only in the first entry: 16843958 here,
      // 16842804 in g4.
      c4 = new int[]{16843958, 16844159, 2130903594};
      g4 = new int[]{16842804, 16844159, 2130903594};
      k4 = new int[]{2130903212, 2130903519};
      n4 = new int[]{2130903678};
      // p4 has 23 entries: 3 small values, then 20 large ones. Many of its large values fall in
      // the same span as those of P and y3.
      p4 = new int[]{
         16842964,
         16842973,
         16843039,
         2130903358,
         2130903447,
         2130903493,
         2130903495,
         2130903497,
         2130903498,
         2130903499,
         2130903500,
         2130903503,
         2130903504,
         2130903505,
         2130903506,
         2130903507,
         2130903508,
         2130903509,
         2130903513,
         2130903516,
         2130903653,
         2130903782,
         2130903785
      };
      L4 = new int[]{2130903638};
      N4 = new int[]{2130903657, 2130903998};
      Q4 = new int[]{2130903487};
      S4 = new int[]{2130903130};
      // U4 has 10 ascending entries from 2130903279 to 2130903289. The value 2130903284 is
      // skipped.
      U4 = new int[]{2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289};
      // f5 has 11 entries. Its first seven are the consecutive values 2130903267 to 2130903273,
      // which include all five values at the end of p0 plus 2130903269 and 2130903272.
      f5 = new int[]{2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903782, 2130903785, 2130903830, 2130903831};
      // p5 has 22 entries: 5 small values, then 17 large ones. Its first value, 16842766, is also
      // the first of e2 and R6.
      p5 = new int[]{
         16842766,
         16842788,
         16843078,
         16843486,
         16843487,
         2130903445,
         2130903446,
         2130903521,
         2130903522,
         2130903920,
         2130903921,
         2130903922,
         2130903923,
         2130903924,
         2130903928,
         2130903929,
         2130903930,
         2130903934,
         2130903977,
         2130903978,
         2130903979,
         2130903981
      };
      // L5 has 8 entries, one small value first. Like a, it includes 2130903358, which recurs in
      // many arrays.
      L5 = new int[]{16843039, 2130903072, 2130903091, 2130903111, 2130903114, 2130903115, 2130903358, 2130903644};
      U5 = new int[]{2130903996};
      // W5 has three entries, all from the small range.
      W5 = new int[]{16842754, 16842994, 16843087};
      // a6 has 26 entries. The first 23 run consecutively from 2130903856 to 2130903878, then
      // 2130903879 is skipped, and the last three run from 2130903880 to 2130903882.
      a6 = new int[]{
         2130903856,
         2130903857,
         2130903858,
         2130903859,
         2130903860,
         2130903861,
         2130903862,
         2130903863,
         2130903864,
         2130903865,
         2130903866,
         2130903867,
         2130903868,
         2130903869,
         2130903870,
         2130903871,
         2130903872,
         2130903873,
         2130903874,
         2130903875,
         2130903876,
         2130903877,
         2130903878,
         2130903880,
         2130903881,
         2130903882
      };
      // B6 has 16 entries: 12 small values, then 4 large ones. It opens with 16842901, which also
      // appears in r0.
      B6 = new int[]{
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
         2130903427,
         2130903435,
         2130903887,
         2130903915
      };
      // P6 holds one value, 2130903913.
      P6 = new int[]{2130903913};
      // R6 is the longest array, with 63 entries: 3 small values, then 60 large ones in
      // consecutive runs separated by gaps. Its last valid index is 62, which equals a8, the
      // largest int constant.
      R6 = new int[]{
         16842766,
         16842906,
         16843088,
         2130903140,
         2130903141,
         2130903142,
         2130903143,
         2130903144,
         2130903145,
         2130903146,
         2130903147,
         2130903148,
         2130903149,
         2130903150,
         2130903290,
         2130903291,
         2130903292,
         2130903293,
         2130903294,
         2130903295,
         2130903363,
         2130903364,
         2130903365,
         2130903366,
         2130903367,
         2130903368,
         2130903374,
         2130903375,
         2130903376,
         2130903377,
         2130903378,
         2130903379,
         2130903380,
         2130903383,
         2130903449,
         2130903450,
         2130903451,
         2130903452,
         2130903457,
         2130903458,
         2130903459,
         2130903460,
         2130903706,
         2130903707,
         2130903708,
         2130903709,
         2130903710,
         2130903720,
         2130903721,
         2130903722,
         2130903738,
         2130903739,
         2130903740,
         2130903782,
         2130903785,
         2130903816,
         2130903817,
         2130903818,
         2130903819,
         2130903820,
         2130903840,
         2130903841,
         2130903842
      };
      // b8 has three entries. Its first value, 16842804, also opens r0, g4 and f8.
      b8 = new int[]{16842804, 2130903369, 2130903370};
      // f8 is the last array assigned, with 7 entries: six small values, then one large one. Once
      // this line runs, every blank final array field has been set.
      f8 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903114};
   }
}
