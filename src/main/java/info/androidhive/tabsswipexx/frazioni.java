/*
 * Turns doubles into fraction strings by continued-fraction expansion and offers helpers that
 * parse, reduce, compare and mix fractions written as 'num/den'. The string helpers go through
 * getDecimal and come back through getFraction. isNegative is instance state, overwritten on every
 * getFraction call.
 */
package info.androidhive.tabsswipexx;

import java.util.Arrays;

public class frazioni {

	private final double limit;
	private boolean isNegative;


	public frazioni(){
		this.limit = 0.000001;
		this.isNegative=false;

	}

	public String getFraction(double x) {
		if(x < 0){
			isNegative=true;
		} else{
			isNegative=false;
		}
		// The expansion works on |x| and restores the sign as a leading '-'. Each pass takes the
		// integer part a of y and builds the next convergent h1/k1, e.g. 0.75 gives 0/1, 1/1 and
		// then 3/4, which matches and ends the loop. A denominator of 1 prints as a plain integer.
		x=Math.abs(x);
		double a, h1 = 1, h2 = 0, k1 = 0, k2 = 1, y = x, t;
		do {
			a = Math.floor(y);
			t = h1; h1 = a*h1+h2; h2 = t;
			t = k1; k1 = a*k1+k2; k2 = t;
			y = 1/(y - a);
		} while (Math.abs(x-h1/k1) > x*limit);

		if ((int) k1 != 1)
			return ((isNegative)? "-": "")+(int) h1 + "/" + (int) k1;
		else
			return ((isNegative)? "-": "")+String.valueOf((int)h1);
	}

	// Restituisce la frazione 'a/b' sotto forma di 'd n/b' se : 1) è impropria. 2) non corrisponde a un numero intero
	public String getMixedFraction(String y) {

		String s;

		if (y.contains("/")) {
			String[] temp = y.split("/");
			// Both parts must be integers or Integer.parseInt throws; e.g. '7/2' gives '3 1/2' and
			// '6/3' gives '2'.
			int num = Integer.parseInt(temp[0]);
			int den = Integer.parseInt(temp[1]);

			if (num > den && den != 1) {
				final int a = num / den;
				final int b = num % den;
				if (b == 0) {
					s = String.valueOf(a);
				} else if (a != 0) {
					s = a + " " + b + "/" + den;
				} else {
					s = b + "/" + den;
				}
			} else if (den == 1) {
				s = temp[0];
			} else {
				s = y + " is not an improper fraction.";
			}

		} else {
			s = y + " is not a fraction.";
		}
		return s;

	}

	// Risolve la frazione mista 'd a/b' ( come 1 1/2). Yuield 'c/b' 
	public String solveMixedFraction(int a, String frac) {

		String s;

		if (frac.contains("/")) {
			String[] temp = frac.split("/");
			final int num = Integer.parseInt(temp[0]);
			final int den = Integer.parseInt(temp[1]);

			// The int addition runs before string concatenation, so a=1 and '1/2' give 2+1, i.e.
			// '3/2'.
			s =(den * a) + num + "/" + temp[1];
		} else {
			s = "Wrong input format.";
		}
		return s;
	}

	// Converte una frazione 'a/b' in formato decimale
	public double getDecimal(String x) {
		double d;
		if (x.contains("/")) {
			String[] temp = x.split("/");
			d = (Double.parseDouble(temp[0]) / Double.parseDouble(temp[1]));
		} else {
			d = Double.parseDouble(x);
		}

		return d;
	}

	// Riduce una frazione ai minimi termini
	public String reduceFraction(String y) {
		double k = getDecimal(y);
		return getFraction(k);
	}

	public String compareFraction(String a, String b){
		double x = getDecimal(a);
		double y = getDecimal(b);	
		return (x > y) ? getFraction(x) : (x < y)? getFraction(y) : "Same value";
	}

	// Abilitta confrontotra frazioni
	public String[] compareFraction(String[] a, int order) {

		double[] temp = new double[a.length];
		String[] results = new String[a.length];

		for(int k = 0; k < a.length; k++){
			temp[k] = getDecimal(a[k]);
		}

		// Results come out in ascending numeric order, each rebuilt by getFraction, so '2/4'
		// returns as '1/2'.
		Arrays.sort(temp);
		
		for(int k = 0; k < a.length; k++){
			results[k] = getFraction(temp[k]);
		}

		return results;
	}

	// Algoritmo di Euclide.
	private int GCD(int a, int b) {
		return (b != 0)?GCD(b, a%b):a;
	}

	// Restituisce Massimo Comune Divisore 
	public int getGCD( int[] x ) {
		// Needs at least one element; e.g. {12,18,8}: GCD(12,18)=6, then GCD(6,8)=2.
		int gcd = x[0];
		for ( int i = 1; i < x.length; i++) {
			gcd = GCD( gcd, x[i] ); 
		}
		return gcd;

	}

}
