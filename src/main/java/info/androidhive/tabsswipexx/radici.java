/*
 * Pulls square factors out of a number so its square root reads as ext√(temp). estraiRadice leaves
 * both parts in fields, and the two getters call it and then read those fields.
 */
package info.androidhive.tabsswipexx;

public class radici {

    private int ext = 1;
    private double temp = 0;


    public String estraiRadice(double x) {


        temp = x;
        ext = 1;

        int d = 2;

        // Example with 72: dividing by 4 gives 18 with ext 2, then dividing by 9 gives 2 with ext
        // 6. The loop stops when 9 > 2, and the result is "6√(2)".
        while (d*d <= temp) {
            if (temp%(d*d) == 0) {
                temp = temp/(d*d);
                ext = ext*d;
            } else {
                d = d + 1;
            }
        }

        String str = (int)temp == 1? String.valueOf(ext) : ext == 1 ? String.valueOf((int) temp) :  String.valueOf(ext) + "\u221A(" + String.valueOf((int)temp) +")" ;

        return str;
    }

    public double getInternalNumber(double x){

        estraiRadice(x);

        return temp > 0 ? temp : 0;
    }

    public double getExternalNumber(double x){

        estraiRadice(x);

        return ext > 1 ? ext : 1;
    }
}
