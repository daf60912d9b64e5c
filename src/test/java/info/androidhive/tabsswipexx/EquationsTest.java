/*
 * Robolectric tests for the Equations and Inequalities sections, plus direct calls to the solver
 * and fraction classes. The screen tests type coefficients, press the calculate or clear button,
 * and compare the output fields, the discriminant label and the toast count. The direct tests
 * check root formatting, every inequality sign against positive, zero and negative discriminants,
 * and the fraction helper's conversions. The id arrays list fields in the order that typeAll and
 * read walk them.
 */
package info.androidhive.tabsswipexx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Equations and Inequalities sections, the solvers' rules and the fraction helpers. */
public class EquationsTest extends ScreenTest {

    /**
     * Fields for a, b and c; the inequality screen uses the same ids.
     */
    private static final int[] EQ2_IN = {R.id.editText1, R.id.editText2, R.id.editText3};
    /**
     * The asserts read these as the two roots, then the same two roots again in a second form.
     */
    private static final int[] EQ2_OUT = {R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7};
    private static final int[] EQ3_IN = {R.id.editText8, R.id.editText9, R.id.editText10, R.id.editText11};
    private static final int[] EQ3_OUT = {R.id.editText15, R.id.editText16, R.id.editText17};

    @Test
    public void secondDegreeEquationScreen() {
        // Section 0, tab 0 is the second-degree page.
        View screen = open(0, 0);
        // x² - 3x + 2 has Δ = 9 - 8 = 1 and roots 2 and 1.
        typeAll(screen, EQ2_IN, "1", "-3", "2");
        press(screen, R.id.button1);
        assertArrayEquals(new String[] {"2", "1", "2", "1"}, read(screen, EQ2_OUT));
        assertEquals("Δ = 1", text(screen, R.id.deltaview));

        // Δ = 1 - 4 · 1/2 · 5/2 = -4 and 2a = 1, so the roots are -1 ± 2i.
        typeAll(screen, EQ2_IN, "1/2", "1", "5/2");
        press(screen, R.id.button1);
        assertArrayEquals(new String[] {"-1 + 2i", "-1 - 2i", "-1 + 2i", "-1 - 2i"}, read(screen, EQ2_OUT));
        assertEquals("Δ = -4", text(screen, R.id.deltaview));

        // a = 0, an empty field, and text that passes the pattern but does not parse.
        for (String a : new String[] {"0", "", "1..2"}) {
            // Counting before and after shows exactly one toast per bad input, whatever earlier
            // steps showed.
            int toasts = ShadowToast.shownToastCount();
            typeAll(screen, EQ2_IN, a, "1", "1");
            press(screen, R.id.button1);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Invalid input: check the fields", ShadowToast.getTextOfLatestToast());
            // The previous complex result is still shown, so a refused input leaves the old
            // answers in place.
            assertEquals("-1 + 2i", text(screen, R.id.editText4));
        }

        press(screen, R.id.clear1);
        assertArrayEquals(new String[] {"", "", "", "", "", "", ""}, read(screen, R.id.editText1, R.id.editText2,
                R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7));
        assertEquals("Δ = 0", text(screen, R.id.deltaview));
    }

    @Test
    public void thirdDegreeEquationScreen() {
        View screen = open(0, 1);
        // (x - 1)(x - 2)(x - 3). The expected Δ equals q²/4 + p³/27 of the depressed cubic, with p
        // = -1 and q = 0.
        typeAll(screen, EQ3_IN, "1", "-6", "11", "-6");
        press(screen, R.id.button2);
        assertArrayEquals(new String[] {"3", "1", "2"}, read(screen, EQ3_OUT));
        assertEquals("Δ = -1/27 = -0.037", text(screen, R.id.deltaview));

        // p = -3 and q = 2 give Δ = 0, with the double root 1.
        typeAll(screen, EQ3_IN, "1", "0", "-3", "2");
        press(screen, R.id.button2);
        assertArrayEquals(new String[] {"-2", "1", "1"}, read(screen, EQ3_OUT));
        assertEquals("Δ = 0", text(screen, R.id.deltaview));

        // x³ + 1 has p = 0 and q = 1, so Δ = 1/4, with one real root and a complex pair.
        typeAll(screen, EQ3_IN, "1", "0", "0", "1");
        press(screen, R.id.button2);
        assertArrayEquals(new String[] {"-1 + 0i", "0.5 + 0.866025i", "0.5 - 0.866025i"}, read(screen, EQ3_OUT));
        assertEquals("Δ = 1/4 = 0.25", text(screen, R.id.deltaview));

        // A zero or empty leading coefficient is refused with one toast each.
        for (String a : new String[] {"0", ""}) {
            int toasts = ShadowToast.shownToastCount();
            typeAll(screen, EQ3_IN, a, "1", "1", "1");
            press(screen, R.id.button2);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }

        press(screen, R.id.clear2);
        assertArrayEquals(new String[] {"", "", "", "", "", "", ""}, read(screen, R.id.editText8, R.id.editText9,
                R.id.editText10, R.id.editText11, R.id.editText15, R.id.editText16, R.id.editText17));
        assertEquals("Δ = 0", text(screen, R.id.deltaview));
    }

    @Test
    public void inequalityScreen() {
        // The Inequalities section has one page.
        View screen = open(1, 0);
        Spinner sign = (Spinner) screen.findViewById(R.id.spinner);
        typeAll(screen, EQ2_IN, "1", "-3", "2");
        // Position 3 is <=, as the topeq label and the between-roots answer show. Running the
        // looper delivers the spinner's selection callback, which updates that label.
        sign.setSelection(3);
        ShadowLooper.idleMainLooper();
        press(screen, R.id.button1);
        assertEquals("1 =< x =< 2", text(screen, R.id.editText4));
        assertEquals("1 =< x =< 2", text(screen, R.id.editText5));
        assertEquals("ax² + bx + c <= 0", text(screen, R.id.topeq));
        assertEquals("Δ = 1", text(screen, R.id.deltaview));

        // 2x² - x - 1 has Δ = 1 + 8 = 9 and roots -1/2 and 1. Sign 0 is >, so the answer lies
        // outside the roots.
        typeAll(screen, EQ2_IN, "2", "-1", "-1");
        sign.setSelection(0);
        press(screen, R.id.button1);
        assertEquals("x < -1/2 U x > 1", text(screen, R.id.editText4));
        assertEquals("x < -0.5 U x > 1", text(screen, R.id.editText5));
        assertEquals("Δ = 9", text(screen, R.id.deltaview));

        int toasts = ShadowToast.shownToastCount();
        // Emptying c alone is enough to raise the toast.
        type(screen, R.id.editText3, "");
        press(screen, R.id.button1);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // The sign is moved off 0 first, so the asserts can show that clear resets the spinner to
        // 0 and the label to >.
        sign.setSelection(2);
        press(screen, R.id.clear1);
        assertArrayEquals(new String[] {"", "", "", "", ""}, read(screen, R.id.editText1, R.id.editText2,
                R.id.editText3, R.id.editText4, R.id.editText5));
        assertEquals(0, sign.getSelectedItemPosition());
        assertEquals("ax² + bx + c > 0", text(screen, R.id.topeq));
        assertEquals("Δ = 0", text(screen, R.id.deltaview));
    }

    @Test
    public void quadraticRootsAsFractionsAndRoots() {
        // The fraction form writes √Δ with its square factor taken out: √32 = 4√(2) for x² - 8,
        // and for x² + 2x + 9 with Δ = -32, 4√(2)/2 ≈ 2.828 is the imaginary part.
        equazioni2grado e = new equazioni2grado();
        // A root with a square factor and one without, for real and for complex roots.
        String[][] cases = {
                {"1", "0", "-8", "( 0 + 4√(2) ) / 2", "( 0 - 4√(2) ) / 2", "2.82842712", "-2.82842712"},
                {"1", "1", "-1", "( -1 + √(5) ) / 2", "( -1 - √(5) ) / 2", "0.61803399", "-1.61803399"},
                {"1", "1", "1", "-1/2 + √(3)/2i", "-1/2 - √(3)/2i", "-0.5 + 0.8660254i", "-0.5 - 0.8660254i"},
                {"1", "2", "9", "-1 + 4√(2)/2i", "-1 - 4√(2)/2i", "-1 + 2.82842712i", "-1 - 2.82842712i"},
        };
        for (String[] c : cases) {
            e.solveEquation(c[0], c[1], c[2]);
            assertArrayEquals(new String[] {c[3], c[4], c[5], c[6]}, new String[] {e.getSol1AsFraction(),
                    e.getSol2AsFraction(), e.getSol1AsDecimal(), e.getSol2AsDecimal()});
        }
        assertEquals(-32.0, e.getDeltaEq("1", "2", "9"), 0);
    }

    @Test
    public void inequalitySignsAgainstTheDiscriminant() {
        String[] signs = {">", "<", ">=", "<="};
        // a, b, c, then the fraction answer for each sign; the negative a flips the sign.
        String[][] cases = {
                {"1", "-3", "2", "x < 1 U x > 2", "1 < x < 2", "x =< 1 U x >= 2", "1 =< x =< 2"},
                {"1", "-2", "1", "x =/= 1", "Ø", "∀ x ∈ R", "x = 1"},
                {"1", "0", "1", "∀ x ∈ R", "Ø", "∀ x ∈ R", "Ø"},
                {"-1", "3", "-2", "1 < x < 2", "x < 1 U x > 2", "1 =< x =< 2", "x =< 1 U x >= 2"},
        };
        disequazioni2grado d = new disequazioni2grado();
        for (String[] c : cases) {
            for (int s = 0; s < signs.length; s++) {
                d.solveInequality(c[0], c[1], c[2], signs[s]);
                // The message joins the inputs and the sign, so a failure names its case.
                assertEquals(c[0] + c[1] + c[2] + signs[s], c[3 + s], d.getSolutionsAsFractions());
            }
        }
    }

    @Test
    public void fractionHelpers() {
        frazioni f = new frazioni();
        assertEquals("3/4", f.getFraction(0.75));
        assertEquals("-1/3", f.getFraction(-1.0 / 3));
        assertEquals("5", f.getFraction(5));
        assertEquals(-0.75, f.getDecimal("-3/4"), 0);
        assertEquals(2.5, f.getDecimal("2.5"), 0);
        // 7/2 = 3 1/2. Proper fractions and whole numbers get a message string, not an exception.
        assertEquals("3 1/2", f.getMixedFraction("7/2"));
        assertEquals("4", f.getMixedFraction("4/1"));
        assertEquals("1/2 is not an improper fraction.", f.getMixedFraction("1/2"));
        assertEquals("3 is not a fraction.", f.getMixedFraction("3"));
        assertEquals("3/2", f.solveMixedFraction(1, "1/2"));
        assertEquals("Wrong input format.", f.solveMixedFraction(1, "2"));
        assertEquals("2/3", f.reduceFraction("4/6"));
        assertEquals("3/4", f.compareFraction("1/2", "3/4"));
        assertEquals("Same value", f.compareFraction("2/4", "1/2"));
        // With 0 as the second argument, the expected result is in ascending order.
        assertArrayEquals(new String[] {"-1", "1/3", "1/2"}, f.compareFraction(new String[] {"1/2", "-1", "1/3"}, 0));
        assertEquals(6, f.getGCD(new int[] {12, 18, 30}));
    }
}
