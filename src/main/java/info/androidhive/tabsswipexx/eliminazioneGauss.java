/*
 * Solves square linear systems and computes rank with one shared elimination routine. solveSystem
 * builds the augmented matrix, eliminates over the n coefficient columns, then back-substitutes.
 * rank instead eliminates across every column of the rows it is given.
 */
package info.androidhive.tabsswipexx;

import java.util.Arrays;

/**
 * Solves A x = b by Gaussian elimination with partial pivoting and back substitution, working on
 * copies so the caller's arrays stay as they are.
 */
public class eliminazioneGauss {

	// Un pivot più piccolo di questo valore rende la matrice singolare.
	private static final double EPSILON = 1e-10;

	// Restituisce x, oppure un vettore vuoto se la matrice è singolare.
	public double[] solveSystem(double[][] A, double[] b) {
		int n = b.length;
		// Matrice completa [A | b].
		double[][] M = new double[n][];
		for (int i = 0; i < n; i++) {
			// copyOf zero-pads rows of A shorter than n and cuts longer ones; slot n is then
			// overwritten with b.
			M[i] = Arrays.copyOf(A[i], n + 1);
			M[i][n] = b[i];
		}

		// With n pivots over n columns, every column got one, so each M[i][i] used below is a
		// pivot above EPSILON.
		if (eliminate(M, n) < n) return new double[0];

		// Sostituzione all'indietro.
		double[] x = new double[n];
		for (int i = n - 1; i >= 0; i--) {
			double sum = 0.0;
			for (int j = i + 1; j < n; j++) {
				sum += M[i][j] * x[j];
			}
			x[i] = (M[i][n] - sum) / M[i][i];
		}
		return x;
	}

	// Rango: quante righe restano non nulle dopo l'eliminazione. Modifica le righe ricevute.
	public static int rank(double[][] M) {
		// The column count comes from the first row, so an augmented column is counted too; an
		// empty M throws here.
		return eliminate(M, M[0].length);
	}

	// Riduce M a scala sulle prime cols colonne, portando in alto la riga con il pivot più grande
	// in valore assoluto; una colonna senza pivot oltre EPSILON resta indietro. Restituisce i pivot.
	private static int eliminate(double[][] M, int cols) {
		int r = 0;
		for (int c = 0; c < cols && r < M.length; c++) {
			int max = r;
			for (int i = r + 1; i < M.length; i++) {
				if (Math.abs(M[i][c]) > Math.abs(M[max][c])) max = i;
			}
			// A column without a usable pivot is skipped without advancing r, so the next column
			// tries to pivot on the same row.
			if (Math.abs(M[max][c]) <= EPSILON) continue;
			double[] riga = M[r]; M[r] = M[max]; M[max] = riga;

			for (int i = r + 1; i < M.length; i++) {
				// Example: pivot row [2, 4, 6] and row [1, 5, 7] at c = 0 give alpha = 0.5, and
				// the row becomes [0, 3, 4].
				double alpha = M[i][c] / M[r][c];
				// Starts at c because entries left of c are already zero in row r and below.
				for (int j = c; j < M[0].length; j++) {
					M[i][j] -= alpha * M[r][j];
				}
			}
			r++;
		}
		return r;
	}
}
