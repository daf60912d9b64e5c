/*
 * Fits a straight line y = m·x + q to comma-separated x and y lists through regressionelin, and
 * shows the result. It displays the equation in fraction and decimal form, along with intercept,
 * slope, r², standard errors and the slope angle, and predicts y for a typed x. The Calculate
 * handler writes slope, intercept, angles and correlation into fields that the Predict button and
 * the two dialog listeners read later; until then they are all zero. A toggle rewrites the
 * statistics boxes between decimal and fraction text, and a "-" in the standard-error boxes tells
 * it to leave those two alone.
 */
package info.androidhive.tabsswipexx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class regressioneFragment extends Fragment {

    /**
     * The fields from here on hold the last successful fit. Calculate alone writes them, and
     * Predict and the dialogs read them; starting at 0 means Predict before any fit shows y = 0.0.
     */
    double coefficienteAngolare = 0;

    double intercetta = 0;
    double angoloGradi = 0;
    double angoloRadianti = 0;
    double r = 0;
    double r2 = 0;

    /**
     * Six decimals at most, no grouping; used for the decimal equation and the angle in degrees.
     */
    final NumberFormat nf = new DecimalFormat("####.######");

    /**
     * Accepts only digits, '/', '.', ',' and '-', one or more of them; an empty field, spaces or
     * an exponent such as "1.0E-5" fails.
     */
    public static boolean isNumeric(String inputData) {

        return inputData.matches("[0-9/.,-]+");


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regressione, container, false);
        // A single frazioni instance, captured by every listener below, both parses input and
        // formats fractions.
        frazioni f = new frazioni();
        Button predictButton = (Button) view.findViewById(R.id.button2);
        // Predict handler. It evaluates the stored line at the typed x: with slope 2 and intercept
        // 1, x = 3 shows "y = 7.0" in the decimal box and the getFraction text of 7 in the other.
        predictButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText xvalue = (EditText)    view.findViewById(R.id.predict_x);
                try {

                    if (isNumeric(xvalue.getText().toString())) {

                        double value = f.getDecimal(xvalue.getText().toString());
                        TextView resdec = (TextView) view.findViewById(R.id.resy_dec);
                        TextView resfrac = (TextView) view.findViewById(R.id.resy_frac);

                        resdec.setText("y = " + String.valueOf(coefficienteAngolare * value + intercetta));
                        resfrac.setText("y = " + f.getFraction(coefficienteAngolare * value + intercetta));




                    }

                    else{
                        Toast.makeText(view.getContext(),getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }


                }
                catch(Exception e){
                    Toast.makeText(view.getContext(),getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button button = (Button) view.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText values_x = (EditText) view.findViewById(R.id.values_x);
                EditText values_y = (EditText) view.findViewById(R.id.values_y);


                String string_x = values_x.getText().toString().trim();
                String string_y = values_y.getText().toString().trim();


                String[] parts_x = string_x.split(",");// String array, each element is text between commas
                String[] parts_y = string_y.split(",");


                try {
                    // A line needs at least two points, so a single value is refused here.
                    // Duplicate x values are not checked in this tab.
                    boolean isntAsinglePoint = true;
                    if(parts_x.length < 2) isntAsinglePoint = false;
                    // Accepts 2 to 100 points with equal x and y counts and only allowed
                    // characters; anything else gets the toast.
                    if (parts_x.length == parts_y.length && parts_x.length > 0 && parts_y.length > 0 && isNumeric(string_x) && isNumeric(string_y) && parts_x.length < 101 && parts_y.length < 101 && isntAsinglePoint) {

                        double[] data_x = new double[parts_x.length];
                        double[] data_y = new double[parts_y.length];

                        for (int i = 0; i < parts_x.length; i++) {

                            data_x[i] = f.getDecimal(parts_x[i]);
                            data_y[i] = f.getDecimal(parts_y[i]);
                            
                        }

                        // Built once from the paired arrays. Its slope, intercept, correlation and
                        // error methods are then read several times below.
                        regressionelin L = new regressionelin(data_x, data_y);

                        EditText result = (EditText) view.findViewById(R.id.res_eq_fraction);

                        result.setText("y = " + f.getFraction(L.slope()) + "x + " + f.getFraction(L.intercept()));

                        EditText resultDec = (EditText) view.findViewById(R.id.res_eq_decimal);

                        resultDec.setText("y = " + nf.format(L.slope()) + "x + " + nf.format(L.intercept()));

                        // Saved for the Predict button and both dialogs, which run later in their
                        // own listeners.
                        coefficienteAngolare = L.slope();
                        intercetta = L.intercept();
                        r = L.R();
                        r2 = L.R2();


                        EditText interc = (EditText) view.findViewById(R.id.interc);
                        EditText slope = (EditText) view.findViewById(R.id.slope);
                        EditText gradi = (EditText) view.findViewById(R.id.gradi);
                        EditText correl = (EditText) view.findViewById(R.id.correlazione);
                        EditText stdM = (EditText) view.findViewById(R.id.stdM);
                        EditText stdQ = (EditText) view.findViewById(R.id.stdQ);


                        // Full String.valueOf text lets the toggle parse these boxes back with
                        // Double.parseDouble. The correlazione box holds r², while r is kept only
                        // in the field for the dialog.
                        interc.setText(String.valueOf(L.intercept()));
                        slope.setText(String.valueOf(L.slope()));
                        correl.setText(String.valueOf(L.R2()));


                        // If either standard error is NaN, both boxes show "-". The toggle reads
                        // that as a sign to leave them as they are.
                        if (!Double.isNaN( L.slopeStdErr()) && !Double.isNaN( L.interceptStdErr())) {

                            stdM.setText(String.valueOf(L.slopeStdErr()));
                            stdQ.setText(String.valueOf(L.interceptStdErr()));
                        } else {
                            stdM.setText("-");
                            stdQ.setText("-");
                        }


                        // Math.atan keeps the angle between -90° and 90°; slope 1 gives 45°, slope
                        // -1 gives -45°.
                        double angolo = Math.atan(L.slope());
                        angolo = Math.toDegrees(angolo);

                        angoloGradi = angolo;
                        // Same atan value as above, before the degree conversion, kept in radians
                        // for the angle dialog.
                        angoloRadianti = Math.atan(L.slope());

                        gradi.setText(nf.format(angolo) + "\u00b0");


                        ToggleButton toggle = (ToggleButton) view.findViewById(R.id.toggleConv);

                        toggle.setTextOff(getString(R.string.decimale));

                    } else {
                        Toast.makeText(view.getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                }
                catch(Exception e){
                    Toast.makeText(view.getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }



        });


        // Rewrites the five statistics boxes in place on each toggle change, so each branch parses
        // text that Calculate or the other branch left behind.
        ToggleButton toggle = (ToggleButton) view.findViewById(R.id.toggleConv);
        // add a listener to change value
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                EditText interc = (EditText) view.findViewById(R.id.interc);
                EditText slope = (EditText) view.findViewById(R.id.slope);
                EditText correl = (EditText) view.findViewById(R.id.correlazione);
                EditText stdM = (EditText) view.findViewById(R.id.stdM);
                EditText stdQ = (EditText) view.findViewById(R.id.stdQ);


                try {


                    if (isChecked) {


                        // Guarded on intercept and slope text only. String.valueOf can give
                        // "1.0E-5", "NaN" or "Infinity", and then every box is left unchanged.
                        if(isNumeric(interc.getText().toString()) &&  isNumeric(slope.getText().toString())) {


                            // Checked: decimal text is parsed with Double.parseDouble and
                            // rewritten through getFraction. If correlazione's text cannot be
                            // parsed, the catch shows the toast after intercept and slope were
                            // already rewritten.
                            interc.setText(f.getFraction(Double.parseDouble(interc.getText().toString())));
                            slope.setText(f.getFraction(Double.parseDouble(slope.getText().toString())));
                            correl.setText(f.getFraction(Double.parseDouble(correl.getText().toString())));

                            // "-" means Calculate had no standard errors to show, so both boxes
                            // keep the placeholder instead of being parsed.
                            if(!stdM.getText().toString().equals("-") && !stdQ.getText().toString().equals("-")) {

                                stdM.setText(f.getFraction(Double.parseDouble(stdM.getText().toString())));
                                stdQ.setText(f.getFraction(Double.parseDouble(stdQ.getText().toString())));
                            }
                            else{
                                stdM.setText("-");
                                stdQ.setText("-");
                            }


                        }



                    } else {


                        // Unchecked: the text goes back through getDecimal, the same parser used
                        // for the input lists, and is written as String.valueOf of the result.
                        if(isNumeric(interc.getText().toString()) &&  isNumeric(slope.getText().toString())) {
                            interc.setText(String.valueOf(f.getDecimal(interc.getText().toString())));
                            slope.setText(String.valueOf(f.getDecimal(slope.getText().toString())));
                            correl.setText(String.valueOf(f.getDecimal(correl.getText().toString())));



                            if(!stdM.getText().toString().equals("-") && !stdQ.getText().toString().equals("-")) {

                                stdM.setText(String.valueOf(f.getDecimal(stdM.getText().toString())));
                                stdQ.setText(String.valueOf(f.getDecimal(stdQ.getText().toString())));
                            }
                            else{
                                stdM.setText("-");
                                stdQ.setText("-");
                            }


                        }

                    }
                }


                catch(Exception e){
                    // Any parse failure in either branch lands here, and boxes rewritten before
                    // the failure keep their new text.
                    Toast.makeText(view.getContext(),getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        });




        // Tapping the angle box opens a dialog showing the angle of the last fit in several forms.
        EditText inclinazione = (EditText) view.findViewById(R.id.gradi);
        inclinazione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Degrees divided by 180 give the angle as a multiple of π: 45° gives 0.25, shown
                // as its fraction followed by π.
                double angoloRad = 2*angoloGradi/360;

                // Degrees and radians appear with full String.valueOf precision, and then radians
                // again as a fraction of π.
                String angoli = getString(R.string.gradi) + ": " + String.valueOf(angoloGradi) + "\n\n" + getString(R.string.radianti) + ": " + String.valueOf(angoloRadianti) + "\n" + getString(R.string.radianti) + ": " + f.getFraction(angoloRad) + "\u03c0";

                AlertDialog alertDialog = new AlertDialog.Builder(
                        view.getContext()).create();

                // Setting Dialog Title
                alertDialog.setTitle(R.string.angoli);

                // Setting Dialog Message
                alertDialog.setMessage(angoli);


                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                // Setting Icon to Dialog
                alertDialog.setIcon(R.mipmap.ic_whats_hot);
                alertDialog.show();




            }




        });

        EditText correlazione = (EditText) view.findViewById(R.id.correlazione);
        // Tapping the correlation box opens a dialog with r and r² from the last fit; before any
        // fit both are 0.
        correlazione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This local twelve-decimal format shadows the six-decimal field nf, so r and r²
                // show more digits in this dialog only.
                NumberFormat nf = new DecimalFormat("#.############");

                // Each value appears twice, first in decimal and then in fraction form, with r
                // first and r² after a blank line.
                String correlaz = "r: " + nf.format(r) + "\nr: "+f.getFraction(r)+ "\n\nr\u00B2: " + nf.format(r2) + "\nr\u00B2: "+f.getFraction(r2);

                AlertDialog alertDialog = new AlertDialog.Builder(
                        view.getContext()).create();

                // Setting Dialog Title
                alertDialog.setTitle(R.string.correlatio);

                // Setting Dialog Message
                alertDialog.setMessage(correlaz);


                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                // Setting Icon to Dialog
                alertDialog.setIcon(R.mipmap.ic_whats_hot);
                alertDialog.show();




            }




        });

        return view;
    }







}
