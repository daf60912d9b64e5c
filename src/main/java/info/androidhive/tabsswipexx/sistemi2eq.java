/*
 * Solves a two-equation, two-unknown linear system a·x + b·y = c, d·x + e·y = f by Cramer's rule,
 * reading the six coefficients from text fields. The calculate button checks and parses the fields
 * and stores the three determinants in fields. It then writes x and y both through F.getFraction
 * and as decimals, or marks every output indeterminate or impossible when det is zero. The det
 * button shows in a dialog whatever determinants the last parsed calculation left, and the C
 * button empties every field and zeroes them, so these three fields are the state the listeners
 * share.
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

public class sistemi2eq extends Fragment {
	
    public frazioni F = new frazioni();
    /**
     * Rounds to at most three decimals with no forced trailing zeros; only checkDouble uses it,
     * because onCreateView shadows it with a six-decimal local.
     */
    NumberFormat nf = new DecimalFormat("####.###");
    /**
     * Hold the determinants of the most recent parsed system so the det dialog can show them; they
     * are zero before any calculation and after the C button.
     */
    private double det = 0.0;
    private double detx = 0.0;
    private double dety = 0.0;
	
    /**
     * Accepts one or more digits, slashes, dots and minus signs, so an empty field, a space or a
     * comma decimal is rejected; it checks characters only, so malformed text such as '1-/.' still
     * passes and is left to the catch below.
     */
    public static boolean isNumeric(String inputData){ 
    	return inputData.matches("[0-9/.-]+"); 
    }
    
    /**
     * Integral values print through String.valueOf, so 6.0 gives '6.0'; other values print rounded
     * to three decimals followed by F.getFraction's text in parentheses.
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
		final View view = inflater.inflate(R.layout.fragment_sistemi2eq, container, false);
		// Six-decimal format for the solution fields; because it shadows the field nf, x = 1/3
		// shows as 0.333333 here but as 0.333 in the determinant dialog.
		NumberFormat nf = new DecimalFormat("####.######");
		// Imposto l'azione del bottone calculate di sistemi a due equazioni in due incognite
		Button button = (Button) view.findViewById(R.id.button1);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Punto x alle caselle di testo
				EditText a = (EditText) view.findViewById(R.id.editText1);
				EditText b = (EditText) view.findViewById(R.id.editText2);
				EditText c = (EditText) view.findViewById(R.id.editText3);
				EditText d = (EditText) view.findViewById(R.id.editText4);
				EditText e = (EditText) view.findViewById(R.id.editText5);
				EditText f = (EditText) view.findViewById(R.id.editText6);
				EditText sol1 = (EditText) view.findViewById(R.id.editText_sol1);
				EditText sol2 = (EditText) view.findViewById(R.id.editText_sol2);
				EditText sol3 = (EditText) view.findViewById(R.id.editText_sol3);
				EditText sol4 = (EditText) view.findViewById(R.id.editText_sol4);
				
				try {
					if (isNumeric(a.getText().toString()) && isNumeric(b.getText().toString()) && isNumeric(c.getText().toString()) && isNumeric(d.getText().toString()) && isNumeric(e.getText().toString()) && isNumeric(f.getText().toString())) {
						double vala = F.getDecimal(a.getText().toString());
						double valb = F.getDecimal(b.getText().toString());
						double valc = F.getDecimal(c.getText().toString());
						double vald = F.getDecimal(d.getText().toString());
						double vale = F.getDecimal(e.getText().toString());
						double valf = F.getDecimal(f.getText().toString());
						
						// Calcolo i determinanti
						detx = valc * vale - valb * valf;
						dety = vala * valf - valc * vald;
						det = vala * vale - vald * valb;
						
						// With det zero the quotients cannot be formed, so the rank comparison
						// below chooses the message: x + y = 1 with 2x + 2y = 2 is indeterminate,
						// while x + y = 1 with 2x + 2y = 3 is impossible.
						if (det != 0) {
							// Abbiamo 1 e una sola soluzione
							double x = detx/det;
							double y = dety/det;
						
							// Scrivo nei campi la soluzione
							sol1.setText(F.getFraction(x));
							sol2.setText(F.getFraction(y));
							sol3.setText(nf.format(x));
							sol4.setText(nf.format(y));
						}
						else {
							// An all-zero left side with a non-zero constant has zero determinants too.
							if (eliminazioneGauss.rank(new double[][] {{vala, valb}, {vald, vale}})
									== eliminazioneGauss.rank(new double[][] {{vala, valb, valc}, {vald, vale, valf}})) {
								// Abbiamo infinite soluzioni
								sol1.setText(getString(R.string.indet));
								sol2.setText(getString(R.string.indet));
								sol3.setText(getString(R.string.indet));
								sol4.setText(getString(R.string.indet));
							}
							else {
								// Non esiste soluzione
								sol1.setText(getString(R.string.imposs));
								sol2.setText(getString(R.string.imposs));
								sol3.setText(getString(R.string.imposs));
								sol4.setText(getString(R.string.imposs));
							}
						}
					}
					else {
						// Rejected characters show the generic error toast and leave the solution
						// fields and stored determinants as they were.
						Context context = view.getContext();
						CharSequence text = getString(R.string.error);
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(context, text, duration);
						toast.show();
					}
				}
				catch(Exception e1) {
					// Any exception thrown while parsing or solving shows the same toast, so input
					// that passes isNumeric but fails later does not end the click handler
					// abruptly.
					Context context = view.getContext();
					CharSequence text = getString(R.string.error);
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
				}
			}
		});
        // Imposto l'azione del bottone C di sistemi a due equazioni in due incognite
        Button clear1 = (Button) view.findViewById(R.id.clear1);
        clear1.setOnClickListener(new OnClickListener() {
            // Empties all six inputs and four outputs and zeroes the stored determinants, so the
            // det dialog then shows 0.0 instead of the previous system's values.
            public void onClick(View v) {
                // Punto x alle caselle di testo
                EditText a = (EditText) view.findViewById(R.id.editText1);
                EditText b = (EditText) view.findViewById(R.id.editText2);
                EditText c = (EditText) view.findViewById(R.id.editText3);
                EditText d = (EditText) view.findViewById(R.id.editText4);
                EditText e = (EditText) view.findViewById(R.id.editText5);
                EditText f = (EditText) view.findViewById(R.id.editText6);
                EditText sol1 = (EditText) view.findViewById(R.id.editText_sol1);
                EditText sol2 = (EditText) view.findViewById(R.id.editText_sol2);
                EditText sol3 = (EditText) view.findViewById(R.id.editText_sol3);
                EditText sol4 = (EditText) view.findViewById(R.id.editText_sol4);
                // Pulisco le caselle di testo
                a.setText("");
                b.setText("");
                c.setText("");
                d.setText("");
                e.setText("");
                f.setText("");
                sol1.setText("");
                sol2.setText("");
                sol3.setText("");
                sol4.setText("");
                // Azzero le variabili
                det = detx = dety = 0;
            }
        });
        // Imposto l'azione del  bottone det di sistemi a due equazioni in due incognite
        Button det1 = (Button) view.findViewById(R.id.det1);
        det1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                AlertDialog alertDialog;
                alertDialog = new AlertDialog.Builder(view.getContext()).create();
                alertDialog.setTitle(R.string.eq_2);
                // Reads the stored fields, not the text boxes, so edits made since the last
                // calculation are not reflected.
                alertDialog.setMessage("D(x) = " + checkDouble(detx) + "\nD(y) = " + checkDouble(dety) + "\n\nD = " + checkDouble(det));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                                // Nothing to do here: AlertDialog dismisses itself when one of its
                                // buttons is pressed.
                                return;} });
                alertDialog.setIcon(R.mipmap.ic_communities);
                alertDialog.show();
            }
        });
		return view;
	}
}
