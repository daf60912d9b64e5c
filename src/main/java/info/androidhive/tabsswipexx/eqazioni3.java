/*
 * Fragment for the cubic equation screen. A click on the solve button checks the four coefficient
 * fields, converts them with getDecimal, passes the doubles to equazioni3grado.solve, and shows
 * its three root strings and its discriminant. The clear button empties the seven text fields and
 * resets the discriminant label. Invalid input and any exception in the solve path show the same
 * error toast.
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

public class eqazioni3 extends Fragment {

    final NumberFormat nf=new DecimalFormat("####.######");
    /**
     * Formats the discriminant with at most four decimals.
     */
    final NumberFormat nf2=new DecimalFormat("####.####");

    public static boolean isNumeric(String inputData) {//metodo per verificare se una stringa è convertibile in double
        // Same pattern as the other screens: one or more digits, '/', '.' or '-'; empty text and
        // commas fail.
        return inputData.matches("[0-9/.-]+");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_eqazioni3, container, false);

        Button button2= (Button) view.findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {//Mettere un elemento che gestisce gli eventi(ha la funzione onClick)

            @Override
            public void onClick(View v) {
                // Views are looked up on every click, so the listener always reads the current
                // text.
                final EditText val1 = (EditText) view.findViewById(R.id.editText8);
                EditText val2 = (EditText) view.findViewById(R.id.editText9);
                EditText val3 = (EditText) view.findViewById(R.id.editText10);
                EditText val4= (EditText) view.findViewById(R.id.editText11);
                EditText sol4 = (EditText) view.findViewById(R.id.editText15);
                EditText sol5 = (EditText) view.findViewById(R.id.editText16);
                EditText sol6= (EditText) view.findViewById(R.id.editText17);
                // A new frazioni is made on each click; it converts the inputs and formats the
                // discriminant.
                frazioni F=new frazioni();
                double testIfZero = 0 ;
                try{
                    // a is parsed only after it passes the pattern; otherwise testIfZero stays 0
                    // and the input is refused anyway.
                    if (isNumeric(val1.getText().toString())) testIfZero= F.getDecimal(val1.getText().toString());
                    // All four fields must pass and a must be nonzero, since a zero leading
                    // coefficient leaves no cubic.
                    if (!isNumeric(val1.getText().toString()) || !isNumeric(val2.getText().toString()) || !isNumeric(val3.getText().toString()) || !isNumeric(val4.getText().toString())  || testIfZero==0) {
                        Context context=view.getContext();
                        CharSequence text= getString(R.string.error);
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast= Toast.makeText(context,text,duration);
                        toast.show();
                    }
                    else {
                        equazioni3grado Equazione3 = new equazioni3grado();
                        // Unlike the quadratic solvers, solve takes doubles, so each field is
                        // converted here.
                        Equazione3.solve(F.getDecimal(val1.getText().toString()),F.getDecimal(val2.getText().toString()),F.getDecimal(val3.getText().toString()),F.getDecimal(val4.getText().toString()));
                        sol4.setText(Equazione3.getSol1AsDecimal());
                        sol5.setText(Equazione3.getSol2AsDecimal());
                        sol6.setText(Equazione3.getSol3AsDecimal());
                        TextView delta = (TextView) view.findViewById(R.id.deltaview);
                        // The discriminant is read from the same solver instance that just ran
                        // solve.
                        double DeltaEquazione=Equazione3.getDiscr();
                        String Frazione=F.getFraction(DeltaEquazione);
                        // The exact form is shown before the decimal only when getFraction's text
                        // contains a slash.
                        if (Frazione.contains("/")) delta.setText(getString(R.string.discr)+" "+Frazione+" = "+nf2.format(DeltaEquazione));
                        else delta.setText(getString(R.string.discr)+" "+nf2.format(DeltaEquazione));
                    }
                }

                catch (Exception e ){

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
        Button clear2= (Button) view.findViewById(R.id.clear2);
        clear2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText a = (EditText) view.findViewById(R.id.editText8);
                EditText b = (EditText) view.findViewById(R.id.editText9);
                EditText c = (EditText) view.findViewById(R.id.editText10);
                EditText d = (EditText) view.findViewById(R.id.editText11);
                EditText h = (EditText) view.findViewById(R.id.editText15);
                EditText i = (EditText) view.findViewById(R.id.editText16);
                EditText j = (EditText) view.findViewById(R.id.editText17);
                TextView l = (TextView) view.findViewById(R.id.deltaview);

                a.setText("");
                b.setText("");
                c.setText("");
                d.setText("");
                h.setText("");
                i.setText("");
                j.setText("");
                // The label returns to the discriminant text followed by 0.
                l.setText(getString(R.string.discr)+" 0");

            }
        });


        return view;
    }


}
