/*
 * Fragment for the quadratic equation screen. A click on the solve button checks the three
 * coefficient fields, has equazioni2grado solve the equation from the raw text, and shows both
 * roots as exact forms and as decimals, plus the discriminant. The clear button empties all seven
 * fields and resets the discriminant label. Invalid input and any exception in the solve path show
 * the same error toast.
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
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class equazioni2 extends Fragment {
    final NumberFormat nf=new DecimalFormat("####.######");
    /**
     * Formats the discriminant with at most four decimals.
     */
    final NumberFormat nf2=new DecimalFormat("####.####");

    public static boolean isNumeric(String inputData) {//metodo per verificare se una stringa è convertibile in double
        // Accepts one or more digits, '/', '.' or '-'; empty text, spaces and commas fail, so the
        // error toast appears.
        return inputData.matches("[0-9/.-]+");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equazioni2, container, false);
        // One frazioni per created view, shared by every click on it.
        frazioni F=new frazioni();

        Button button= (Button) view.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {//Mettere un elemento che gestisce gli eventi(ha la funzione onClick)

            @Override
            public void onClick(View v) {
                final EditText val1 = (EditText) view.findViewById(R.id.editText1);
                EditText val2 = (EditText) view.findViewById(R.id.editText2);
                EditText val3 = (EditText) view.findViewById(R.id.editText3);
                EditText sol1 = (EditText) view.findViewById(R.id.editText4);
                EditText sol2 = (EditText) view.findViewById(R.id.editText5);
                EditText sol3= (EditText) view.findViewById(R.id.editText6);
                EditText sol4= (EditText) view.findViewById(R.id.editText7);
                try {
                    double testIfZero = 0 ;
                    // a is parsed only after it passes the pattern; otherwise testIfZero stays 0,
                    // which the check below also refuses.
                    if (isNumeric(val1.getText().toString())) testIfZero= F.getDecimal(val1.getText().toString());

                    // a = 0 is refused because the equation would not be quadratic and the root
                    // formula divides by 2a.
                    if (!isNumeric(val1.getText().toString()) || !isNumeric(val2.getText().toString()) || !isNumeric(val3.getText().toString())  || testIfZero== 0) {
                        Context context=view.getContext();
                        CharSequence text= getString(R.string.error);
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast= Toast.makeText(context,text,duration);
                        toast.show();
                    }
                    else {
                        equazioni2grado Equazione = new equazioni2grado();
                        // solveEquation must run before the getters below, which return empty text
                        // until it has filled them.
                        Equazione.solveEquation(val1.getText().toString(),val2.getText().toString(),val3.getText().toString());
                        TextView delta = (TextView) view.findViewById(R.id.deltaview);
                        // getDeltaEq parses the text again on its own; it does not read anything
                        // solveEquation stored.
                        double DeltaEquazione=Equazione.getDeltaEq(val1.getText().toString(),val2.getText().toString(),val3.getText().toString());
                        String Frazione=F.getFraction(DeltaEquazione);
                        // The exact discriminant is shown next to the decimal only when
                        // getFraction's text contains a slash.
                        if (Frazione.contains("/")) delta.setText(getString(R.string.discr)+" "+Frazione+" = "+nf2.format(DeltaEquazione));
                        else delta.setText(getString(R.string.discr)+" "+nf2.format(DeltaEquazione));
                        // For a negative discriminant these strings hold complex roots written
                        // with i.
                        sol1.setText(Equazione.getSol1AsFraction());
                        sol2.setText(Equazione.getSol2AsFraction());
                        sol3.setText(Equazione.getSol1AsDecimal());
                        sol4.setText(Equazione.getSol2AsDecimal());
                    }
                }
                catch(Exception e) {
                    // Any exception while parsing or solving is reported with the error toast
                    // instead of leaving the click handler.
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
                EditText f = (EditText) view.findViewById(R.id.editText6);
                EditText g = (EditText) view.findViewById(R.id.editText7);
                TextView h = (TextView) view.findViewById(R.id.deltaview);
                a.setText("");
                b.setText("");
                c.setText("");
                d.setText("");
                e.setText("");
                f.setText("");
                g.setText("");
                // The label goes back to the discriminant text followed by 0.
                h.setText(getString(R.string.discr)+" 0");
            }
        });

        return view;
    }

}
