package info.androidhive.tabsswipexx;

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
		double[][] M = new double[n][];
		for (int i = 0; i < n; i++) {
			M[i] = A[i].clone();
		}
		double[] v = b.clone();

		for (int p = 0; p < n; p++) {
			// Porta in riga p quella con il pivot più grande in valore assoluto.
			int max = p;
			for (int i = p + 1; i < n; i++) {
				if (Math.abs(M[i][p]) > Math.abs(M[max][p])) max = i;
			}
			double[] riga = M[p]; M[p] = M[max]; M[max] = riga;
			double t = v[p]; v[p] = v[max]; v[max] = t;

			if (Math.abs(M[p][p]) <= EPSILON) return new double[0];

			for (int i = p + 1; i < n; i++) {
				double alpha = M[i][p] / M[p][p];
				v[i] -= alpha * v[p];
				for (int j = p; j < n; j++) {
					M[i][j] -= alpha * M[p][j];
				}
			}
		}

		// Sostituzione all'indietro.
		double[] x = new double[n];
		for (int i = n - 1; i >= 0; i--) {
			double sum = 0.0;
			for (int j = i + 1; j < n; j++) {
				sum += M[i][j] * x[j];
			}
			x[i] = (v[i] - sum) / M[i][i];
		}
		return x;
	}

	// Rango: quante righe restano non nulle dopo l'eliminazione. Modifica le righe ricevute.
	public static int rank(double[][] M) {
		int r = 0;
		for (int c = 0; c < M[0].length && r < M.length; c++) {
			int max = r;
			for (int i = r + 1; i < M.length; i++) {
				if (Math.abs(M[i][c]) > Math.abs(M[max][c])) max = i;
			}
			if (Math.abs(M[max][c]) <= EPSILON) continue;
			double[] riga = M[r]; M[r] = M[max]; M[max] = riga;

			for (int i = r + 1; i < M.length; i++) {
				double alpha = M[i][c] / M[r][c];
				for (int j = c; j < M[0].length; j++) {
					M[i][j] -= alpha * M[r][j];
				}
			}
			r++;
		}
		return r;
	}
}
