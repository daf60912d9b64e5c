/*
 * Solves a three-equation, three-unknown linear system by Cramer's rule, following the same flow
 * as the two-equation screen. The calculate button checks and parses twelve fields and stores det,
 * detx, dety and detz. It then writes x, y and z as F.getFraction text and as six-decimal numbers,
 * or marks all six outputs indeterminate or impossible when det is zero. The det button reads the
 * stored values into a dialog, and the C button empties the fields and zeroes them, so the four
 * determinant fields are the state the three listeners share.
 */
package info.androidhive.tabsswipexx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class sistemi3eq extends Fragment {

    public frazioni F = new frazioni();
    /**
     * Three-decimal format used only by checkDouble for the determinant dialog; onCreateView
     * shadows it with a six-decimal local for the solutions.
     */
    NumberFormat nf = new DecimalFormat("####.###");
    /**
     * Hold the determinants of the most recent parsed system for the det dialog; they stay zero
     * until a calculation runs and return to zero on the C button.
     */
    private double det = 0.0;
    private double detx = 0.0;
    private double dety = 0.0;
    private double detz = 0.0;

    /**
     * Accepts one or more digits, slashes, dots and minus signs, so empty fields, spaces and comma
     * decimals fail; it checks characters only, so malformed text such as '--' still passes and is
     * caught later by the exception handler.
     */
    public static boolean isNumeric(String inputData){
        return inputData.matches("[0-9/.-]+");
    }

    /**
     * Integral values print through String.valueOf, so −4.0 gives '−4.0'; any other value prints
     * rounded to three decimals followed by F.getFraction's text in parentheses.
     */
    public String checkDouble(double a) {
        String res = "";
        if ((a % 1) == 0) {
            res = String.valueOf(a);
        }
        else {
            res = nf.format(a) + " (" + F.getFraction(a) + ")";
        }
        return res;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_sistemi3eq, container, false);
		// Six-decimal format for sol4 to sol6; 2/3 prints as 0.666667 here but as 0.667 in the
		// dialog, which uses the three-decimal field.
		NumberFormat nf = new DecimalFormat("####.######");
        // Imposto l'azione del bottone calculate di sistemi a tre equazioni in tre incognite
        Button button_2 = (Button) view.findViewById(R.id.button2);
        button_2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Punto x alle caselle di testo
                EditText a1 = (EditText) view.findViewById(R.id.editText7);
                EditText a2 = (EditText) view.findViewById(R.id.editText8);
                EditText a3 = (EditText) view.findViewById(R.id.editText9);
                EditText a4 = (EditText) view.findViewById(R.id.editText11);
                EditText a5 = (EditText) view.findViewById(R.id.editText12);
                EditText a6 = (EditText) view.findViewById(R.id.editText13);
                EditText a7 = (EditText) view.findViewById(R.id.editText15);
                EditText a8 = (EditText) view.findViewById(R.id.editText16);
                EditText a9 = (EditText) view.findViewById(R.id.editText17);
                EditText b10 = (EditText) view.findViewById(R.id.editText10);
                EditText b11 = (EditText) view.findViewById(R.id.editText14);
                EditText b12 = (EditText) view.findViewById(R.id.editText18);
                EditText sol1 = (EditText) view.findViewById(R.id.editText_sol1_1);
                EditText sol2 = (EditText) view.findViewById(R.id.editText_sol2_1);
                EditText sol3 = (EditText) view.findViewById(R.id.editText_sol3_1);
                EditText sol4 = (EditText) view.findViewById(R.id.editText_sol4_1);
                EditText sol5 = (EditText) view.findViewById(R.id.editText_sol5_1);
                EditText sol6 = (EditText) view.findViewById(R.id.editText_sol6_1);

                try {
                    // All twelve fields must pass isNumeric; evaluation stops at the first
                    // failure, so a single empty field sends control to the error toast.
                    if (isNumeric(a1.getText().toString()) && isNumeric(a2.getText().toString())
                            && isNumeric(a3.getText().toString()) && isNumeric(a4.getText().toString())
                            && isNumeric(a5.getText().toString()) && isNumeric(a6.getText().toString())
                            && isNumeric(a7.getText().toString()) && isNumeric(a8.getText().toString())
                            && isNumeric(a9.getText().toString()) && isNumeric(b10.getText().toString())
                            && isNumeric(b11.getText().toString()) && isNumeric(b12.getText().toString()))
                    {
                        double a11 = F.getDecimal(a1.getText().toString());
                        double a12 = F.getDecimal(a2.getText().toString());
                        double a13 = F.getDecimal(a3.getText().toString());
                        double a21 = F.getDecimal(a4.getText().toString());
                        double a22 = F.getDecimal(a5.getText().toString());
                        double a23 = F.getDecimal(a6.getText().toString());
                        double a31 = F.getDecimal(a7.getText().toString());
                        double a32 = F.getDecimal(a8.getText().toString());
                        double a33 = F.getDecimal(a9.getText().toString());
                        double b1 = F.getDecimal(b10.getText().toString());
                        double b2 = F.getDecimal(b11.getText().toString());
                        double b3 = F.getDecimal(b12.getText().toString());

                        // Calcolo i determinanti
                        det = a11*(a22*a33 - a32*a23) - a12*(a21*a33 - a31*a23) + a13*(a21*a32 - a31*a22);
                        // det expands along the first row, while detx, dety and detz expand by
                        // Sarrus' rule the matrix whose first, second or third column is replaced
                        // by b. For x + y = 3, y + z = 5 and x + z = 4 they give det = 2, detx =
                        // 2, dety = 4 and detz = 6, so x = 1, y = 2 and z = 3.
                        detx = b1*a22*a33 + a12*a23*b3 + a13*b2*a32 - (a13*a22*b3 + b1*a23*a32 + a12*b2*a33);
                        dety = a11*b2*a33 + b1*a23*a31 + a13*a21*b3 - (a13*b2*a31 + a11*a23*b3 + b1*a21*a33);
                        detz = a11*a22*b3 + a12*b2*a31 + b1*a21*a32 - (b1*a22*a31 + a11*b2*a32 + a12*a21*b3);

                        // The test is exact: any non-zero det, however small, counts as a unique
                        // solution, and only an exact zero reaches the rank comparison.
                        if (det != 0) {
                            // Abbiamo 1 e una sola soluzione
                            double x = detx/det;
                            double y = dety/det;
                            double z = detz/det;

                            // Scrivo nei campi la soluzione
                            sol1.setText(F.getFraction(x));
                            sol2.setText(F.getFraction(y));
                            sol3.setText(F.getFraction(z));
                            sol4.setText(nf.format(x));
                            sol5.setText(nf.format(y));
                            sol6.setText(nf.format(z));
                        }
                        else {
                            // The system is indeterminate when b adds nothing to the rank of the
                            // coefficients; zero numerator determinants alone miss parallel planes.
                            if (eliminazioneGauss.rank(new double[][] {{a11, a12, a13}, {a21, a22, a23}, {a31, a32, a33}})
                                    == eliminazioneGauss.rank(new double[][] {{a11, a12, a13, b1}, {a21, a22, a23, b2}, {a31, a32, a33, b3}})) {
                                // Abbiamo infinite soluzioni
                                sol1.setText(getString(R.string.indet));
                                sol2.setText(getString(R.string.indet));
                                sol3.setText(getString(R.string.indet));
                                sol4.setText(getString(R.string.indet));
                                sol5.setText(getString(R.string.indet));
                                sol6.setText(getString(R.string.indet));
                            }
                            else {
                                // Non esiste soluzione
                                sol1.setText(getString(R.string.imposs));
                                sol2.setText(getString(R.string.imposs));
                                sol3.setText(getString(R.string.imposs));
                                sol4.setText(getString(R.string.imposs));
                                sol5.setText(getString(R.string.imposs));
                                sol6.setText(getString(R.string.imposs));
                            }
                        }
                    }
                    else {
                        // Rejected characters show the generic error toast and leave the outputs
                        // and stored determinants from the previous calculation untouched.
                        Context context = view.getContext();
                        CharSequence text = getString(R.string.error);
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }
                }
                catch (Exception e) {
                    // Any exception thrown while parsing or solving ends in the same toast as
                    // rejected characters, so the click handler never ends abruptly.
                    Context context = view.getContext();
                    CharSequence text = getString(R.string.error);
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
            }
        });
        // Imposto l'azione del bottone C di sistemi a tre equazioni in tre incognite
        Button clear2 = (Button) view.findViewById(R.id.clear2);
        clear2.setOnClickListener(new OnClickListener() {
            // Empties all twelve inputs and six outputs and zeroes the four stored determinants,
            // so the det dialog afterwards shows 0.0 for each.
            public void onClick(View v) {
                // Punto x alle caselle di testo
                EditText a1 = (EditText) view.findViewById(R.id.editText7);
                EditText a2 = (EditText) view.findViewById(R.id.editText8);
                EditText a3 = (EditText) view.findViewById(R.id.editText9);
                EditText a4 = (EditText) view.findViewById(R.id.editText11);
                EditText a5 = (EditText) view.findViewById(R.id.editText12);
                EditText a6 = (EditText) view.findViewById(R.id.editText13);
                EditText a7 = (EditText) view.findViewById(R.id.editText15);
                EditText a8 = (EditText) view.findViewById(R.id.editText16);
                EditText a9 = (EditText) view.findViewById(R.id.editText17);
                EditText b10 = (EditText) view.findViewById(R.id.editText10);
                EditText b11 = (EditText) view.findViewById(R.id.editText14);
                EditText b12 = (EditText) view.findViewById(R.id.editText18);
                EditText sol1 = (EditText) view.findViewById(R.id.editText_sol1_1);
                EditText sol2 = (EditText) view.findViewById(R.id.editText_sol2_1);
                EditText sol3 = (EditText) view.findViewById(R.id.editText_sol3_1);
                EditText sol4 = (EditText) view.findViewById(R.id.editText_sol4_1);
                EditText sol5 = (EditText) view.findViewById(R.id.editText_sol5_1);
                EditText sol6 = (EditText) view.findViewById(R.id.editText_sol6_1);

                a1.setText("");
                a2.setText("");
                a3.setText("");
                a4.setText("");
                a5.setText("");
                a6.setText("");
                a7.setText("");
                a8.setText("");
                a9.setText("");
                b10.setText("");
                b11.setText("");
                b12.setText("");
                sol1.setText("");
                sol2.setText("");
                sol3.setText("");
                sol4.setText("");
                sol5.setText("");
                sol6.setText("");

                det = detx = dety = detz = 0;
            }
        });
        // Imposto l'azione del  bottone det di sistemi a tre equazioni in tre incognite
        Button det2 = (Button) view.findViewById(R.id.det2);
        det2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                AlertDialog alertDialog;
                alertDialog = new AlertDialog.Builder(view.getContext()).create();
                alertDialog.setTitle(R.string.eq_3);
                // Lists D(x), D(y) and D(z), then D after a blank line, each through checkDouble,
                // so integral values such as 2.0 appear without a fraction. The values come from
                // the last parsed calculation, not from the fields as currently edited.
                alertDialog.setMessage("D(x) = " + checkDouble(detx) + "\nD(y) = " + checkDouble(dety) + "\nD(z) = " + checkDouble(detz) + "\n\nD = " + checkDouble(det));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No action is needed: AlertDialog closes itself when one of its buttons
                        // is pressed.
                        return;} });
                alertDialog.setIcon(R.mipmap.ic_communities);
                alertDialog.show();
            }
        });
		return view;
	}
}
