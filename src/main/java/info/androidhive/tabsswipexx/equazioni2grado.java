/*
 * Solves ax² + bx + c = 0 from coefficients given as text and keeps each root as a decimal string
 * and as an exact string. solveEquation parses the coefficients, computes the discriminant and
 * writes all four strings; the getters only read them, so they are empty until it runs. A negative
 * discriminant yields complex conjugate roots written with i.
 */
package info.androidhive.tabsswipexx;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class equazioni2grado {
    private String x1_fractional="";
    private String x2_fractional="";
    private String x1_decimal="";
    private String x2_decimal="";
    /**
     * Up to eight decimals, written with the default locale's separator.
     */
    final NumberFormat nf=new DecimalFormat("####.########");
    final frazioni F=new frazioni();

    private double getDelta(double a, double b,double c){
        // Example a = 1, b = -3, c = 2: 9 - 8 = 1.
        return b*b-4*a*c;
    }


    /*richiede i valori a,b,c dell'equazione (in stringhe trasformabili in frazioni)
    e restituisce il DELTA DELL'EQUAZIONE
    */

    public double getDeltaEq(String x,String y,String z ){
        // Stores nothing, so it can be called with or without solveEquation.
        double a=F.getDecimal(x);
        double b=F.getDecimal(y);
        double c=F.getDecimal(z);
        return getDelta(a,b,c);
    }

    public void solveEquation(String x,String y,String z ){//algoritmo per la generazione delle radici
        radici R=new radici();
        double a;
        double b;
        double c;
        a = F.getDecimal(x);
        b = F.getDecimal(y);
        c = F.getDecimal(z);
        double delta=getDelta(a,b,c);
        // Computed for every delta but used only in the last real-root branch.
        String radiceEstratta=R.estraiRadice(delta);
        if (delta >= 0) {
            // Example x² - 3x + 2: delta 1 gives temp1 = (3 + 1) / 2 = 2 and temp2 = (3 - 1) / 2 =
            // 1.
            double temp1 = (-b + Math.sqrt(delta)) / (2 * a);
            double temp2 = (-b - Math.sqrt(delta)) / (2 * a);
            x1_decimal="" + nf.format(temp1);
            x2_decimal="" + nf.format(temp2);
            // A whole square root, as for delta 1, makes both roots rational, so getFraction gives
            // their exact form; delta 8, with root 2.828…, goes to the branches below.
            if (Math.sqrt(delta) % 1 == 0) {//SE LA RADICE estratta ha il resto zero abbiamo una soluzione fratta
                x1_fractional = F.getFraction(temp1);
                x2_fractional = F.getFraction(temp2);
            }
            else if (R.getExternalNumber(delta)==1 ) {//------inserito esternonumero 1---
                // Reached when radici.getExternalNumber gives 1: the exact form keeps √ of the
                // whole discriminant, whereas the next branch uses estraiRadice's text.
                x1_fractional = "( "+F.getFraction(-b)+" + √("+ F.getFraction(delta)+") ) / " + F.getFraction(2 * a);
                x2_fractional = "( "+F.getFraction(-b)+" - √("+ F.getFraction(delta)+") ) / " + F.getFraction(2 * a);
            }
            else {
                x1_fractional = "( "+F.getFraction(-b)+" + " + radiceEstratta+" ) / " + F.getFraction(2 * a);
                x2_fractional = "( "+F.getFraction(-b)+" - "+ radiceEstratta+" ) / " + F.getFraction(2 * a);
            }

            }
        else {
            // Real part -b/2a, imaginary part √|delta|/2a. Example x² + 2x + 5: delta -16, so -1 ±
            // 2i.
            double deltai=Math.abs(delta);
            String radiceEstrattai=R.estraiRadice(deltai);
            x1_decimal = nf.format(-b / (2 * a)) + " + " + nf.format(Math.sqrt(deltai) / (2 * a)) + "i";
            x2_decimal = nf.format(-b / (2 * a)) + " - " + nf.format(Math.sqrt(deltai) / (2 * a)) + "i";

            if (Math.sqrt(deltai) % 1 == 0) {//SE LA RADICE estratta ha il resto zero abbiamo una soluzione fratta

                x1_fractional = F.getFraction(-b / (2 * a)) + " + " + F.getFraction(Math.sqrt(deltai) / (2 * a)) + "i";
                x2_fractional = F.getFraction(-b / (2 * a)) + " - " + F.getFraction(Math.sqrt(deltai) / (2 * a)) + "i";
            }
            else if (R.getExternalNumber(deltai)==1) {//------inserito esternonumero 1---
                x1_fractional = F.getFraction(-b / (2 * a)) + " + √("+ F.getFraction(deltai)+")/" + F.getFraction(2 * a) + "i";
                x2_fractional = F.getFraction(-b / (2 * a)) + " - √("+ F.getFraction(deltai)+")/" + F.getFraction(2 * a) + "i";
            }
            else {
                x1_fractional = F.getFraction(-b / (2 * a)) + " + " + radiceEstrattai +"/" + F.getFraction(2 * a) + "i";
                x2_fractional = F.getFraction(-b / (2 * a)) + " - "+ radiceEstrattai +"/" + F.getFraction(2 * a) + "i";
            }

        }

    }


/*metodi di restituzione valori di x1,x2 espressi in frazioni*/
    public String getSol1AsFraction(){
        return x1_fractional;
    }

    public String getSol2AsFraction(){
        return x2_fractional;
    }

/*metodi di restituzione valori di x1,x2 espressi in valori arrotondati*/
    public String getSol1AsDecimal(){
        return x1_decimal;
    }

    public String getSol2AsDecimal(){
        return x2_decimal;
    }
}
