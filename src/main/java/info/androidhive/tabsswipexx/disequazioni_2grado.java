/*
 * Fragment for the quadratic inequality screen. A click on the solve button validates the three
 * coefficient fields, runs disequazioni2grado with the relation chosen in the spinner, and fills
 * two fields with the exact and decimal answers and a label with the discriminant. The clear
 * button empties the fields and restores the default labels and spinner choice. Invalid input and
 * any exception in the solve path show the same error toast.
 */
package info.androidhive.tabsswipexx;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class disequazioni_2grado extends Fragment {
    final NumberFormat nf = new DecimalFormat("####.######");
    /**
     * Formats the discriminant with at most four decimals.
     */
    final NumberFormat nf2 = new DecimalFormat("####.####");
    final frazioni F=new frazioni();

    public static boolean isNumeric(String inputData) {//metodo per verificare se una stringa è convertibile in double
        // Accepts one or more digits, '/', '.' or '-', so empty text, spaces and commas fail,
        // while malformed text such as "1/2/3" passes and is left to later parsing.
        return inputData.matches("[0-9/.-]+");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disequazioni_2grado, container, false);

        Button button= (Button) view.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    EditText val1 = (EditText) view.findViewById(R.id.editText1);
                    EditText val2 = (EditText) view.findViewById(R.id.editText2);
                    EditText val3 = (EditText) view.findViewById(R.id.editText3);
                    EditText sol1 = (EditText) view.findViewById(R.id.editText4);
                    EditText sol2 = (EditText) view.findViewById(R.id.editText5);
                    double testIfZero = 0 ;
                    // a is parsed only once it passes the pattern; if it fails, the pattern test
                    // below rejects the input anyway.
                    if (isNumeric(val1.getText().toString())) testIfZero= F.getDecimal(val1.getText().toString());

                    // a = 0 is refused because the input is then not quadratic.
                    if (!isNumeric(val1.getText().toString()) || !isNumeric(val2.getText().toString()) || !isNumeric(val3.getText().toString())  || testIfZero==0) {
                        Context context=view.getContext();
                        CharSequence text= getString(R.string.error);
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast= Toast.makeText(context,text,duration);
                        toast.show();
                    }
                    else {

                        disequazioni2grado D = new disequazioni2grado();
                        Spinner mySpinner = (Spinner) view.findViewById(R.id.spinner);
                        // The trimmed spinner text must equal ">", "<" or ">=" to pick those
                        // cases; solveInequality treats any other text as "<=".
                        String spinnerValue = mySpinner.getSelectedItem().toString();
                       D.solveInequality(val1.getText().toString(),val2.getText().toString(),val3.getText().toString(), spinnerValue.trim());
                        TextView topeq = (TextView) view.findViewById(R.id.topeq);
                        topeq.setText("ax² + bx + c "+spinnerValue+" 0");
                        sol1.setText(D.getSolutionsAsFractions());
                        sol2.setText(D.getSolutionsAsDecimals());

                        // The discriminant is recomputed from the typed coefficients; it matches
                        // the solver's even when a < 0 made it negate them, since (-b)² -
                        // 4(-a)(-c) = b² - 4ac.
                        equazioni2grado Equazione = new equazioni2grado();
                        TextView delta = (TextView) view.findViewById(R.id.deltaview);
                        double DeltaEquazione=Equazione.getDeltaEq(val1.getText().toString(),val2.getText().toString(),val3.getText().toString());
                        String Frazione=F.getFraction(DeltaEquazione);
                        // The exact form is shown before the decimal only when getFraction's text
                        // contains a slash.
                        if (Frazione.contains("/")) delta.setText(getString(R.string.discr)+" "+Frazione+" = "+nf2.format(DeltaEquazione));
                        else delta.setText(getString(R.string.discr)+" "+nf2.format(DeltaEquazione));
                    }
                }
                catch(Exception e) {
                    // Any exception from parsing or solving ends here with the error toast instead
                    // of propagating out of the click handler.
                    Context context=view.getContext();
                    CharSequence text= getString(R.string.error);
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast= Toast.makeText(context,text,duration);
                    toast.show();
                }
            }

        });
        Button clear1= (Button) view.findViewById(R.id.clear1);
        clear1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText a = (EditText) view.findViewById(R.id.editText1);
                EditText b = (EditText) view.findViewById(R.id.editText2);
                EditText c = (EditText) view.findViewById(R.id.editText3);
                EditText d = (EditText) view.findViewById(R.id.editText4);
                EditText e = (EditText) view.findViewById(R.id.editText5);
                TextView f = (TextView) view.findViewById(R.id.deltaview);
                Spinner g= (Spinner) view.findViewById(R.id.spinner);
                TextView h= (TextView) view.findViewById(R.id.topeq);
                a.setText("");
                b.setText("");
                c.setText("");
                d.setText("");
                e.setText("");
                // Reset restores the discriminant label to zero, the spinner to its first item and
                // the header to its title string.
                f.setText(getString(R.string.discr)+" 0");
                g.setSelection(0);
                h.setText(getString(R.string.diseq_title));
            }
        });



        return view;
    }


}
