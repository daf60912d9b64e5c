/*
 * Solves a quadratic inequality ax² + bx + c (relation) 0 given as text. solveInequality makes a
 * positive, gets the discriminant and roots from equazioni2grado, orders the roots, and writes one
 * answer with exact forms and one with decimals. The getters return empty text before the first
 * call, and each call overwrites both.
 */
package info.androidhive.tabsswipexx;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class disequazioni2grado {
    final frazioni F=new frazioni();
    final equazioni2grado E=new equazioni2grado();
    private String Solutions_F= "";
    private String Solutions_D= "";

    private String cambiaSegno (String a){
        // Mirrors the relation: ">" and "<" swap, ">=" becomes "<=", and any other string, "<="
        // included, becomes ">=".
        String b= a.equals(">") ? "<": a.equals("<") ? ">": a.equals(">=") ? "<=" : ">=";
        return b;
    }

    public void solveInequality(String x, String y, String z, String Segno){
        double a = F.getDecimal(x);
        double b = F.getDecimal(y);
        double c = F.getDecimal(z);
        String segno=Segno;

        // Negating every coefficient keeps the solutions but makes the parabola open upward, as
        // the cases below assume. Example: -x² + 1 > 0 becomes x² - 1 < 0.
        if (a<0){
            a=a*-1;
            b=b*-1;
            c=c*-1;
            segno=cambiaSegno(segno);
        }

        E.solveEquation(F.getFraction(a),F.getFraction(b),F.getFraction(c));
        double delta=E.getDeltaEq(F.getFraction(a),F.getFraction(b),F.getFraction(c));
        NumberFormat nf = new DecimalFormat("####.######");
        double sol1=0, sol2=0;
        String sol1_f="", sol2_f="";
        if (delta>=0) {
            // The roots were formatted with the default locale, which may use a comma, so the
            // comma becomes a dot for parseDouble.
            double temp1=Double.parseDouble(E.getSol1AsDecimal().replace(",","."));
            double temp2=Double.parseDouble(E.getSol2AsDecimal().replace(",","."));
            // sol1 is kept as the smaller root. Example x² - 1: roots 1 and -1 give sol1 = -1 and
            // sol2 = 1.
            if (temp1<temp2) {
                sol1=temp1;
                sol2=temp2;
                sol1_f=E.getSol1AsFraction().trim();
                sol2_f=E.getSol2AsFraction().trim();
            }
            else if (temp1>temp2){
                sol1=temp2;
                sol2=temp1;
                sol1_f=E.getSol2AsFraction().trim();
                sol2_f=E.getSol1AsFraction().trim();
            }
            else {
                // Equal roots fill only sol1; the delta == 0 cases print nothing else.
                sol1=temp1;
                sol1_f=E.getSol1AsFraction().trim();
            }
        }
            if (segno.equals(">")) {
                if (delta > 0) {
                    Solutions_F = "x < " + sol1_f + " U x > " + sol2_f;
                    Solutions_D = "x < " + nf.format(sol1) + " U x > " + nf.format(sol2);
                } else if (delta == 0) {
                    Solutions_F = "x =/= " + sol1_f;
                    Solutions_D = "x =/= " + nf.format(sol1);
                } else {
                    Solutions_F = "∀ x ∈ R";
                    Solutions_D = Solutions_F;
                }
            }
            else if (segno.equals("<")) {
                // "<" holds only strictly between distinct roots, since an upward parabola is
                // otherwise never negative.
                if (delta > 0) {
                    Solutions_F = sol1_f + " < x < " + sol2_f;
                    Solutions_D = nf.format(sol1) + " < x < " + nf.format(sol2);
                }
                else {
                    Solutions_F = "Ø";
                    Solutions_D = "Ø";
                }
            }
            else if (segno.equals(">=")) {
                if (delta > 0) {
                    Solutions_F = "x =< " + sol1_f + " U x >= " + sol2_f;
                    Solutions_D = "x =< " + nf.format(sol1) + " U x >= " + nf.format(sol2);
                }
                else {
                    Solutions_F = "∀ x ∈ R";
                    Solutions_D = Solutions_F;
                }
            }
            else {
                // Reached for any relation other than ">", "<" or ">=", which is solved as "<=".
                if (delta > 0) {
                    Solutions_F = sol1_f + " =< x =< " + sol2_f;
                    Solutions_D = nf.format(sol1) + " =< x =< " + nf.format(sol2);
                }
                else if (delta == 0) {
                    Solutions_F= "x = " + sol1_f;
                    Solutions_D = "x = " + nf.format(sol1);
                }
                else {
                    Solutions_F = "Ø";
                    Solutions_D = "Ø";
                }
            }
        }


    public String getSolutionsAsFractions(){
        return Solutions_F;
    }
    public String getSolutionsAsDecimals(){
        return Solutions_D;
    }


    }
