/*
 * Turns comma-separated x and y lists into the coefficients of a polynomial in powers of x, lists
 * them as table rows, and lets the user evaluate that polynomial at a new x. The Calculate handler
 * checks and parses the input with frazioni, gets the differences from newtoninterp, and folds
 * them into one coefficient per power. It then appends, after the layout's first six table
 * children, one row per coefficient, a prediction row, and a row with Clear and Differences
 * buttons. The calculated flag and the differenzeDivise field carry state between handlers: Clear
 * resets the flag, and the Differences dialog reads the array from the latest accepted input.
 */
package info.androidhive.tabsswipexx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public class newtonFragment extends Fragment {

    /**
     * True once result rows have been appended. The next Calculate then removes them before adding
     * new ones, and Clear sets it back to false after removing them itself.
     */
    boolean calculated = false;
    /**
     * Prints at most six decimals with no grouping and no trailing zeros, so 2.5 prints as "2.5"
     * and 1/3 as "0.333333".
     */
    final NumberFormat nf = new DecimalFormat("####.######");
    /**
     * Holds the array from getDifferences for the last accepted input. Only the Differences button
     * reads it, and that button is created in the same pass that assigns it.
     */
    double differenzeDivise[];
    /**
     * One parser and formatter shared by every listener in this fragment, used both for reading
     * input and for writing fractions.
     */
    final frazioni f = new frazioni();

    /**
     * Checks characters only, not their order: "1/2,-3,0.5" passes, and so does "1..2". An empty
     * string, a space inside ("1, 2") or an exponent ("1e3") fails.
     */
    public static boolean isNumeric(String inputData) {

        return inputData.matches("[0-9/.,-]+");

    }






    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_newton, container, false);


        Button button = (Button)  view.findViewById(R.id.button1);
        // Calculate handler. It runs the whole pipeline each time, from reading the text fields to
        // rebuilding every appended row.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception from parsing, from newtoninterp or from an index past an array's
                // end lands in the final catch. That catch shows the same toast as failed
                // validation.
                try {
                    EditText values_x = (EditText)  view.findViewById(R.id.values_x);
                    EditText values_y = (EditText)  view.findViewById(R.id.values_y);

                    String string_x = values_x.getText().toString().trim();
                    String string_y = values_y.getText().toString().trim();




                    String[]  parts_x = string_x.split(",");// String array, each element is text between commas
                    // String.split drops trailing empty strings, so "1,2," yields two parts and
                    // "," yields none. The length check below rejects that zero count.
                    String[]  parts_y = string_y.split(",");


                    // sort the parsed values apart so that parts_x keeps its pairing with parts_y
                    double[] temp_x = new double[parts_x.length];
                    for(int i = 0; i < parts_x.length; i++) temp_x[i] = f.getDecimal(parts_x[i]);
                    // Sorts by value, so "0.5" and "1/2" meet. One equal pair is enough to refuse
                    // the input.
                    Arrays.sort(temp_x);
                    // Example: x = "2,1/2,0.5" sorts to 0.5, 0.5, 2, and the first comparison
                    // clears the flag. The comparison uses exact double equality.
                    boolean hasNoDuplicates = true;
                    for(int i = 1; i < temp_x.length; i++)
                    {
                        // as the array is sorted, if two consecutive elements are equal, you
                        // have a duplicate
                        if(temp_x[i]==temp_x[i-1])
                            hasNoDuplicates = false;
                    }



                    // Accepts 1 to 100 points, with equal x and y counts, only allowed characters
                    // in both lists, and distinct x values. Repeated y values are allowed.
                    if(parts_x.length==parts_y.length && parts_x.length > 0 && parts_y.length > 0
                            && isNumeric(string_x) && isNumeric(string_y)
                            && parts_x.length < 101 && parts_y.length < 101 && hasNoDuplicates) {

                        // Parses again in input order, so data_x[j] stays paired with data_y[j];
                        // temp_x was sorted and no longer matches the y order.
                        double[] data_x = new double[parts_x.length];
                        double[] data_y = new double[parts_y.length];


                        for (int j = 0; j < parts_x.length; j++) {

                            data_x[j] = f.getDecimal(parts_x[j]);
                            data_y[j] = f.getDecimal(parts_y[j]);
                            
                        }

                        // diffs[i] is read below for every i up to data_x.length-1, so the
                        // returned array must have at least one entry per point.
                        double diffs[] = newtoninterp.getDifferences(data_x, data_y);

                        // Kept in the field so the Differences dialog can list the same values
                        // later, after this handler has returned.
                        differenzeDivise = diffs;
                        double result[] = new double[data_x.length];

                        for(int i = 0; i < data_x.length; i++) {

                            result[i] = 0;

                        }

                        // Each pass gets an array of power factors from getResults for index i-1
                        // (-1 on the first pass) and adds it into result, scaled by diffs[i].
                        // After the loop, result[j] is the factor of x^j, which is how the table
                        // rows and the prediction both read it. A returned array longer than
                        // data_x.length would run past result's end and end in the catch.
                        for(int i = 0; i < data_x.length; i++) {

                            double[] risultato = newtoninterp.getResults(data_x, i-1);
                            for (int j = 0; j < risultato.length; j++) {

                                result[j] += risultato[j] * diffs[i];
                            }

                        }

                        // Everything from child six on was appended by earlier runs: coefficient
                        // rows, the prediction row and the button row. Removing it first keeps
                        // only one set of results on screen.
                        if(calculated) {
                            TableLayout tl = (TableLayout) view.findViewById(R.id.tableLayout);
                            tl.removeViews(6, tl.getChildCount()-6);
                        }


                        // Final copies let the Predict listener read the values after this method
                        // returns. risultati is the same array object as result, and the count
                        // equals the number of points, so powers run from x^0 to x^(n-1).
                        final int gradoDelPolinomio = data_x.length;
                        final double[] risultati = result;

                        // One row per coefficient, from x^0 upward, holding a label, the
                        // six-decimal value and its fraction form.
                        for(int i = 0; i < data_x.length; i++) {
                            TableLayout tl = (TableLayout) view.findViewById(R.id.tableLayout);


                            TableRow tr = new TableRow(view.getContext());
                            TableRow.LayoutParams tlp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            tr.setLayoutParams(tlp);
                            TextView coefficente = new TextView(view.getContext());
                            coefficente.setText("x^"+String.valueOf(i)+":");
                            coefficente.setGravity(Gravity.CENTER);
                            coefficente.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                            EditText decimale = new EditText(view.getContext());
                            decimale.setText(nf.format(result[i]));
                            decimale.setGravity(Gravity.CENTER);
                            // With focus turned off these EditTexts only display the value; the
                            // user cannot type into them.
                            decimale.setFocusableInTouchMode(false);
                            decimale.setFocusable(false);
                            decimale.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                            EditText frazione = new EditText(view.getContext());
                            frazione.setText(f.getFraction(result[i]));
                            frazione.setGravity(Gravity.CENTER);
                            frazione.setFocusableInTouchMode(false);
                            frazione.setFocusable(false);
                            frazione.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));




                            tr.addView(coefficente);
                            tr.addView(decimale);
                            tr.addView(frazione);
                            tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));


                        }

                        // Set only after all rows are added, so an exception partway through
                        // leaves the flag as it was.
                        calculated = true;





                        // Shared row parameters for the prediction row, which holds a label, an
                        // input field and a button at weights 0.3, 0.4 and 0.3.
                        TableRow.LayoutParams tlp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1 );
                        // left, top, right, bottom
                        tlp.setMargins(0, 20, 5, 20);

                        TableLayout tl2 = (TableLayout) view.findViewById(R.id.tableLayout);
                        TableRow tr2 = new TableRow(view.getContext());
                        tr2.setLayoutParams(tlp);


                        TextView prevedi = new TextView(view.getContext());
                        prevedi.setText(getString(R.string.predictValue));
                        prevedi.setGravity(Gravity.CENTER);
                        prevedi.setTextColor(Color.parseColor("#222222"));
                        prevedi.setTextSize(18);
                        TableRow.LayoutParams tw_params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
                        tw_params.setMargins(10, 30, 10, 10);
                        prevedi.setLayoutParams(tw_params);


                        EditText valueToPredict = new EditText(view.getContext());
                        // The id lets the Predict listener find this field again through
                        // findViewById. Each calculation removes the old field and recreates it
                        // with the same id.
                        valueToPredict.setId(R.id.riservato);
                        valueToPredict.setGravity(Gravity.CENTER);
                        TableRow.LayoutParams et_params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.4f);
                        et_params.setMargins(10,30,10,10);
                        valueToPredict.setLayoutParams(et_params);



                        Button predictButton = new Button(view.getContext());
                        predictButton.setText(getString(R.string.predict));
                        predictButton.setGravity(Gravity.CENTER);
                        TableRow.LayoutParams eb_params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.3f);
                        eb_params.setMargins(10,30,10,10);
                        predictButton.setLayoutParams(eb_params);


                        // Predict handler. It reads the x typed in the prediction row and
                        // evaluates the captured coefficients there.
                        predictButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EditText pointXeditText = (EditText) view.findViewById(R.id.riservato);
                                String valueX = pointXeditText.getText().toString();


                                try {
                                // Empty text or text with letters fails isNumeric and only gets
                                // the toast.
                                if(isNumeric(valueX)){

                                    double pointX = f.getDecimal(valueX);

                                    double sol = 0;

                                    // Sums risultati[i]·x^i for every stored coefficient; for
                                    // example, coefficients 1, 2, 3 at x = 2 give 1 + 4 + 12 = 17.
                                    for(int i = 0; i < gradoDelPolinomio; i++) {

                                        sol += risultati[i]*Math.pow(pointX,i);


                                    }

                                    String result = getString(R.string.when)+" "+nf.format(pointX);
                                    result += "\n\n"+ getString(R.string.funzione) +" "+nf.format(sol);


                                    // The fraction is appended only when sol is not a whole
                                    // number, or is infinite. So 17 shows alone, while 2.5 also
                                    // gets its fraction form.
                                    if(sol != Math.floor(sol) || Double.isInfinite(sol))
                                        result += " ( "+f.getFraction(sol)+" )";




                                    AlertDialog alertDialog = new AlertDialog.Builder(
                                            view.getContext()).create();

                                    // Setting Dialog Title
                                    alertDialog.setTitle(getString(R.string.predict));

                                    // Setting Dialog Message
                                    alertDialog.setMessage(result);


                                    // The listener is empty; pressing OK only closes the dialog.
                                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            });

                                    // Setting Icon to Dialog
                                    alertDialog.setIcon(R.mipmap.ic_pages);
                                    alertDialog.show();





                                }
                                else{
                                    Toast.makeText(view.getContext(),getString(R.string.error), Toast.LENGTH_SHORT).show();
                                }
                                }
                                catch(Exception e){
                                    // Text such as "1..2" passes isNumeric but not the parse.
                                    Toast.makeText(view.getContext(),getString(R.string.error), Toast.LENGTH_SHORT).show();
                                }



                            }
                        });




                        tr2.addView(prevedi);
                        tr2.addView(valueToPredict);
                        tr2.addView(predictButton);
                        tl2.addView(tr2, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));








                        TableLayout tl = (TableLayout) view.findViewById(R.id.tableLayout);
                        TableRow tr = new TableRow(view.getContext());
                        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tr.setLayoutParams(rowParams);


                        // Weight 0.5 with zero width; the Differences button reuses this same
                        // object, so each button takes half the row.
                        Button clear = new Button(view.getContext());
                        clear.setText(getString(R.string.clear));
                        TableRow.LayoutParams buttonParams = new TableRow.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.5f);
                        // left, top, right, bottom
                        buttonParams.setMargins(0, 30, 0, 30);
                        clear.setLayoutParams(buttonParams);

                        clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Removes every appended row, including the row holding this
                                // button, then empties both inputs. Resetting calculated tells the
                                // next Calculate there is nothing left to remove.
                                TableLayout tl = (TableLayout) view.findViewById(R.id.tableLayout);
                                tl.removeViews(6, tl.getChildCount()-6);

                                EditText values_x = (EditText)  view.findViewById(R.id.values_x);
                                EditText values_y = (EditText)  view.findViewById(R.id.values_y);

                                values_x.setText("");
                                values_y.setText("");
                                calculated = false;


                            }
                        });





                        Button diff = new Button(view.getContext());
                        diff.setText(getString(R.string.differenze));
                        diff.setLayoutParams(buttonParams);

                        diff.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String diff = "";

                                // Builds one line per stored difference, each reading "Diff. k =
                                // decimal (fraction)" with k counting from 1. Lines are separated
                                // by newlines.
                                for(int j = 0; j<differenzeDivise.length; j++) {

                                    if(j>0)
                                        diff += "\n";
                                    diff += "Diff. "+String.valueOf(j+1)+" = "+nf.format(differenzeDivise[j])+" ("+f.getFraction(differenzeDivise[j]) + ")";

                                }

                                AlertDialog alertDialog = new AlertDialog.Builder(
                                        view.getContext()).create();

                                // Setting Dialog Title
                                alertDialog.setTitle(getString(R.string.differenze));

                                // Setting Dialog Message
                                alertDialog.setMessage(diff);


                                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });

                                // Setting Icon to Dialog
                                alertDialog.setIcon(R.mipmap.ic_pages);
                                alertDialog.show();

                            }
                        });




                        tr.addView(clear);
                        tr.addView(diff);

                        // Added last, so on screen it follows the coefficient and prediction rows.
                        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));







                    }
                    else{
                        // Validation failed: wrong counts, characters outside the allowed set,
                        // more than 100 points or a repeated x value.
                        Toast.makeText(view.getContext(),getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                }
                catch(Exception e){
                    // Any exception from the try block ends here, so the user only ever sees the
                    // same error toast.
                    Toast.makeText(view.getContext(),getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }


}
