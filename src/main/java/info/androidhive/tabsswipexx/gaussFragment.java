/*
 * Screen for solving an n x n linear system by Gaussian elimination. The first button checks n (2
 * to 30). It then appends a hint row, n input rows, a right-hand-side row, a Calculate/Clear row
 * and a separator to the table. Calculate reads comma-separated numbers or fractions and converts
 * them with frazioni.getDecimal. It hands the matrix to eliminazioneGauss.solveSystem and appends
 * a header plus one row per unknown, showing each as a decimal and as a fraction. The size field
 * links the build step to later Calculate clicks. The table's four fixed children are the base
 * every removal counts from.
 */
package info.androidhive.tabsswipexx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class gaussFragment extends Fragment {

	// Imposta la dimensione della matrice. Non si possono inserire dimensioni minori di 2 nè maggiori di 30.
	int size=0;	

	// Imposta il formato di return dei calcoli.
	final NumberFormat nf = new DecimalFormat( "####.######" );

	 // Controlla se l'input contiene solo cifre da 0 a 9 e i caratteri '/', '.', ',' e '-'
	private boolean checkNum( String s ) {
		// Only the characters are checked: an empty string fails because of '+', but text such as
		// '1/-' passes here and fails later when parsed.
		return s.matches( "[0-9/.,-]+" );
	}

	 // Controlla se il input inserito è maggiore di 1 e minore di 31 
	private boolean correctInput(String getInput){
		try {
			// Any text that is not a plain integer, such as '2.5' or '1/2', lands in the catch and
			// counts as invalid.
			return Integer.parseInt(getInput) > 1 && Integer.parseInt(getInput) < 31;
		} catch (NumberFormatException e) {
			return false;
		}
	}


	/**
	 * The layout is inflated once and only the buttons are wired here; all dynamic rows are built
	 * inside the click handlers, which share the single frazioni instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// inizializza l'oggetto 'f' della classe frazioni
		final View view = inflater.inflate(R.layout.fragment_gauss, container, false);
		final frazioni f = new frazioni();
		Button button = (Button) view.findViewById(R.id.button1);

		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				EditText sizeEdit = (EditText) view.findViewById(R.id.values_x);
				if( checkNum( sizeEdit.getText().toString()) && correctInput(sizeEdit.getText().toString()) ){
					size = Integer.parseInt(sizeEdit.getText().toString());
					TableLayout tlk = (TableLayout)view.findViewById(R.id.tableLayout);
					// Children 0 to 3 come from the layout; anything after them is an earlier
					// build, removed so a new size replaces the old grid instead of being appended
					// to it.
					if(tlk.getChildCount()>=5){
						tlk.removeViews(4, tlk.getChildCount()-4);
					}
					TableLayout tl01 = (TableLayout)view.findViewById(R.id.tableLayout);
					TableRow tr01 = new TableRow(view.getContext());
					tr01.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
					TextView inputHintText = new TextView(view.getContext());
					inputHintText.setText(getString(R.string.howto));
					inputHintText.setGravity(Gravity.CENTER);
					inputHintText.setTextColor(Color.parseColor("#9A9A9A"));
					inputHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					TableRow.LayoutParams coeffParams01 = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,1f);
					coeffParams01.setMargins(0, 3, 0, 15);
					inputHintText.setLayoutParams(coeffParams01);
					tr01.addView(inputHintText);
					tl01.addView(tr01, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));


					// Row j gets an EditText with id j, so ids 0..size-1 are the coefficient
					// fields and id size is the right-hand side; Calculate finds them again by
					// these ids.
					for(int j=0; j < size ; j++){

						TableLayout tl = (TableLayout)view.findViewById(R.id.tableLayout);
						TableRow tr = new TableRow(view.getContext());
						tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
						TextView coefficente = new TextView(view.getContext());
						coefficente.setText("x"+String.valueOf(j+1)+" = ");
						coefficente.setGravity(Gravity.CENTER);
						coefficente.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
						EditText decimale = new EditText(view.getContext());
						decimale.setGravity(Gravity.CENTER);
						decimale.setId(j);
						decimale.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 0.8f));
						tr.addView(coefficente);
						tr.addView(decimale);

						tl.addView(tr, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));

					}


					TableLayout tl2 = (TableLayout)view.findViewById(R.id.tableLayout);
					TableRow tr2 = new TableRow(view.getContext());
					tr2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
					TextView vettText = new TextView(view.getContext());
					vettText.setText("b"+" = ");
					vettText.setGravity(Gravity.CENTER);
					vettText.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 0.2f));
					EditText vettRes = new EditText(view.getContext());
					vettRes.setGravity(Gravity.CENTER);
					vettRes.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 0.8f));
					vettRes.setId(size);
					tr2.addView(vettText);
					tr2.addView(vettRes);
					tl2.addView(tr2, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));

					TableLayout tl = (TableLayout)view.findViewById(R.id.tableLayout);
					TableRow tr = new TableRow(view.getContext());
					tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
					final Button calculate = new Button(view.getContext());
					calculate.setText(getString(R.string.calcola));
					// Shared by Calculate and Clear, each taking half the row's width.
					final TableRow.LayoutParams buttonParams = new TableRow.LayoutParams( 0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f );
					buttonParams.setMargins(10, 30, 10, 30);
					calculate.setLayoutParams(buttonParams);

					calculate.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View arg0) {
							boolean eseguiGauss=true;
							try {
								// All size+1 fields (ids 0 through size) are checked first; one
								// bad field skips solving and shows the generic error toast.
								for (int k = 0; k <= size; k++) {
									EditText checkInput = (EditText) view.findViewById(k);
									if (!checkNum(checkInput.getText().toString())) {
										eseguiGauss = false;
									}
								}

								if (eseguiGauss) {
									// The rows before index size+8 are the four fixed children
									// plus the hint, size input rows, right-hand side, buttons and
									// separator. With size 3 that is 11, so earlier results from
									// index 11 on are cleared before new ones are added.
									tlk.removeViews(size + 8, tlk.getChildCount() - (size + 8));
									boolean checkStatus = true;
									EditText vettRes = (EditText) view.findViewById(size);
									String solText = vettRes.getText().toString();
									solText=solText.trim();
									// The number of entries must equal size; e.g. '1,2' with size
									// 3 sets checkStatus to false and leads to the dimension-error
									// dialog.
									String[] partsB = solText.split(",");
									double[] b = new double[size];

									if (partsB.length == size) {
										for (int k = 0; k < partsB.length; k++) {
											b[k] = f.getDecimal(partsB[k]);
										}
									} else {
										checkStatus = false;
									}

									double[][] A = new double[size][size];

									// riempi la matrice
									for (int i = 0; i < size; i++) {
										EditText resX = (EditText) view.findViewById(i);
										String tempRes = resX.getText().toString();
										tempRes=tempRes.trim();
										String[] partsA = tempRes.split(",");
										// A field with the wrong entry count stops the filling at
										// once and the system is not solved.
										if (partsA.length != size) {
											checkStatus = false;
											break;
										} else {
											for (int j = 0; j < size; j++) {
												// Filled transposed: entry j of field i goes to row
												// j, column i, so field i holds the coefficients of
												// x(i+1). For size 2 with fields '2,1' and '3,4' the
												// system is 2x1+3x2=b1 and 1x1+4x2=b2.
												A[j][i] = f.getDecimal(partsA[j]);
											}
										}
									}


									if(checkStatus){

										eliminazioneGauss G = new eliminazioneGauss();
										double[] soluzioni = G.solveSystem(A, b);

										// A result of length 1 or less is taken as the failure
										// case and shows the R.string.singolare dialog instead of
										// solutions.
										if(soluzioni.length>1){

											TableLayout tl2 = (TableLayout)view.findViewById(R.id.tableLayout);
											TableRow tr2 = new TableRow(view.getContext());
											tr2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
											TextView vettText = new TextView(view.getContext());
											vettText.setText(getString(R.string.soluzioni));
											vettText.setGravity(Gravity.CENTER);
											TableRow.LayoutParams coeffParams = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,1f);
											coeffParams.setMargins(0, 10, 0, 20);
											vettText.setLayoutParams(coeffParams);
											vettText.setTextColor(Color.parseColor("#00CC00"));
											vettText.setTextSize(18);
											vettText.setTypeface(null, Typeface.ITALIC);
											tr2.addView(vettText);
											tl2.addView(tr2, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));


											// Each unknown gets a label, its value through nf and
											// the same value through getFraction; both fields are
											// made non-focusable and non-clickable so they only
											// display.
											for (int j = 0; j < b.length; j++) {
												TableLayout tl4 = (TableLayout)view.findViewById(R.id.tableLayout);
												TableRow tr4 = new TableRow(view.getContext());
												tr4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
												TextView coefficente = new TextView(view.getContext());
												coefficente.setText("x"+String.valueOf(j+1)+" = ");
												coefficente.setGravity(Gravity.CENTER);
												coefficente.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 0.1f));
												EditText decimale = new EditText(view.getContext());
												decimale.setGravity(Gravity.CENTER);
												decimale.setFocusable(false);
												decimale.setClickable(false);
												decimale.setFocusableInTouchMode(false);
												// nf keeps at most six decimals with the default
												// locale's symbols, e.g. 3.14159265 shows as
												// 3.141593 and 2.0 as 2.
												decimale.setText(nf.format(soluzioni[j]));
												decimale.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 0.45f));
												EditText frazione = new EditText(view.getContext());
												frazione.setGravity(Gravity.CENTER);
												frazione.setFocusable(false);
												frazione.setClickable(false);
												frazione.setFocusableInTouchMode(false);
												frazione.setText( f.getFraction(soluzioni[j]));
												frazione.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT, 0.45f));
												tr4.addView(coefficente);
												tr4.addView(decimale);
												tr4.addView(frazione);
												tl4.addView(tr4, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
											}
										}else{
											AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
									        alertDialog.setTitle(R.string.errore);
									        alertDialog.setMessage(getString(R.string.singolare));
									        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
									                new DialogInterface.OnClickListener() {
									                    public void onClick(DialogInterface dialog, int which) {
									                        // here you can add functions
									                    }
									                });
									        alertDialog.setIcon(R.mipmap.ic_home);
									        alertDialog.show();

										}

									}else{
										AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
								        alertDialog.setTitle(R.string.errore);
								        alertDialog.setMessage(getString(R.string.dimensionError));
								        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
								                new DialogInterface.OnClickListener() {
								                    public void onClick(DialogInterface dialog, int which) {
								                        // here you can add functions
								                    }
								                });
								        alertDialog.setIcon(R.mipmap.ic_home);
								        alertDialog.show();
									}

								}else{
									Toast.makeText(view.getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
								}
							}catch (Exception e){
								Toast.makeText(view.getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
							}
						}

					});

					Button clear = new Button(view.getContext());
					clear.setText(getString(R.string.clear));
					clear.setLayoutParams(buttonParams);
					clear.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Everything after the four fixed children goes, including the input
							// rows and these buttons, so a size must be entered again to continue.
							tlk.removeViews(4, tlk.getChildCount()-4);

						}
					});


					TableLayout tl3 = (TableLayout)view.findViewById(R.id.tableLayout);
					TableRow tr3 = new TableRow(view.getContext());
					tr3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
					View separatore = new View(view.getContext());
					final TableRow.LayoutParams buttonParams0 = new TableRow.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, 2, 0.5f );
					buttonParams0.setMargins(0, 15, 0, 25);
					separatore.setLayoutParams(buttonParams0);
					separatore.setBackgroundColor(Color.parseColor("#00CC00"));
					// The button row is added before the separator; this order is part of the
					// size+8 count that Calculate relies on.
					tr.addView(calculate);
					tr.addView(clear);
					tr3.addView(separatore);

					tl.addView(tr, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
					tl3.addView(tr3, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));


				}else{
					size = 0;
					Toast.makeText(view.getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
				}

			}

		});

		ImageButton infoButton = (ImageButton) view.findViewById(R.id.info_gauss);
		infoButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
				// The info dialog uses the about_sistemi layout and is dismissed by its OK button.
				final Dialog dialog = new Dialog(view.getContext()); 
				dialog.setContentView(R.layout.about_sistemi); 
				dialog.setTitle(getString(R.string.elimgauss)); 

				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK); 
				dialogButton.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});
				dialog.show();
			}

		});

		return view;
	}

}
