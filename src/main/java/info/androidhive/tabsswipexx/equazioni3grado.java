/*
 * Solves the cubic a*x^3+b*x^2+c*x+d=0 in closed form and returns its three roots as text. solve
 * must run before any getter. It stores the discriminant, the number of real roots and each root's
 * real part (plus the imaginary part of a complex pair) as strings. The getters parse those
 * strings back and render them either as decimals through nf or as fractions through frazioni.
 */
package info.androidhive.tabsswipexx;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class equazioni3grado {

	private static final double TWO_PI = 2.0 * Math.PI;
	private static final double FOUR_PI = 4.0 * Math.PI;

	final frazioni F = new frazioni();
	final NumberFormat nf = new DecimalFormat("####.######");

	private String x1,x2,x3,i1,i2;
	private double discr;
	private int nRoots;

	public void solve( double a, double b, double c, double d ) {
		
		if ( a == 0.0 ) {
			x1 = "0";
			x2 = "0";
			x3 = "0";
		} else {
			// Dividing by a gives the monic form x^3+Ax^2+Bx+C; Q and R are the depressed-cubic
			// terms, and the sign of D=Q^3+R^2 picks the branch below.
			double A = b / a;
			double B = c / a;
			double C = (d / a);
			double a_over_3 = A / 3.0;
			double Q = (3.0 * B - A * A) / 9.0;
			double Q_CUBE = Q * Q * Q;
			double R = (9.0 * A * B - 27.0 * C - 2.0 * A * A * A) / 54.0;
			double R_SQR = R * R;
			double D = Q_CUBE + R_SQR;
			
			discr=D;

			// Three distinct real roots, e.g. x^3-6x^2+11x-6: Q=-1/3, R=0, D=-1/27, theta=pi/2, so
			// x1=2*sqrt(1/3)*cos(pi/6)+2=3, and the 2pi and 4pi offsets give 1 and 2.
			if ( D < 0.0 ) {

				nRoots = 3;
				double theta = Math.acos( R / Math.sqrt( -Q_CUBE ) );
				double SQRT_Q = Math.sqrt( - Q );
				x1 =  ( String.valueOf(2.0 * SQRT_Q * Math.cos( theta / 3.0 )-a_over_3));
				x2 =  ( String.valueOf(2.0 * SQRT_Q * Math.cos( (TWO_PI + theta) / 3.0 )-a_over_3));
				x3 =  ( String.valueOf(2.0 * SQRT_Q * Math.cos( (FOUR_PI + theta) / 3.0 )-a_over_3));

			} else if ( D > 0.0 ) {

				// One real root and a conjugate pair, e.g. x^3-1: R=0.5, D=0.25, S=1, T=0, so x1=1
				// and the pair is -0.5 +/- 0.866i; x2/x3 and i1/i2 hold equal values and the
				// getters supply the + and - signs.
				nRoots = 1;
				double SQRT_D = Math.sqrt( D );
				double S = Math.cbrt( R + SQRT_D );
				double T = Math.cbrt( R - SQRT_D );
				x1 =  ( String.valueOf((S + T) - a_over_3));
				double term1 = a_over_3 + (S + T) / 2.0;
				double term1_i = Math.sqrt( 3.0 ) * (-T + S) / 2.0;
				x2 =  (String.valueOf(-(term1)));
				x3 =  (String.valueOf(-(term1)));
				i1=  (String.valueOf(term1_i));
				i2=  (String.valueOf(term1_i));
			} else {

				nRoots = 3;
				double CBRT_R = Math.cbrt( R );
				x1 =  ( String.valueOf(2.0 * CBRT_R - a_over_3));
				x2 =  ( String.valueOf(-CBRT_R - a_over_3));
				x3=x2;
			}

		}
	}

	public int getRealRoots() {
		return nRoots;
	}

	public int getImmaginaryRoots() {
		return 3-nRoots;
	}

	public double getDiscr() {
		return discr;
	}

	public String getSol1AsDecimal() {
		// Before solve has run the root strings are null, so Double.parseDouble throws here.
		return (nRoots == 3)? nf.format(Double.parseDouble(x1)): nf.format(Double.parseDouble(x1))+" + 0i";
	}

	public String getSol2AsDecimal() {
		return (nRoots == 3)? nf.format(Double.parseDouble(x2)): nf.format(Double.parseDouble(x2))+" + "+nf.format(Double.parseDouble(i1))+"i";
	}

	public String getSol3AsDecimal() {
		return (nRoots == 3)? nf.format(Double.parseDouble(x3)): nf.format(Double.parseDouble(x3))+" - "+nf.format(Double.parseDouble(i2))+"i";
	}
	
	public String getSol1AsFraction() {
		return (nRoots == 3)? F.getFraction(Double.parseDouble(x1)): F.getFraction(Double.parseDouble(x1))+" + 0i";
	}

	public String getSol2AsFraction() {
		return (nRoots == 3)? F.getFraction(Double.parseDouble(x2)): F.getFraction(Double.parseDouble(x2))+" + "+F.getFraction(Double.parseDouble(i1))+"i";
	}

	public String getSol3AsFraction() {
		return (nRoots == 3)? F.getFraction(Double.parseDouble(x3)): F.getFraction(Double.parseDouble(x3))+" - "+F.getFraction(Double.parseDouble(i2))+"i";
	}
}
