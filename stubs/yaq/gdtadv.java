// Stands in for the code-hiding runtime that ran the hidden method bodies; without it no body runs and each call gives the empty answer.
package yaq;

public class gdtadv {

    public static Object getobjresult(int id, int kind, Object... args) {
        return null;
    }

    public static void getVresult(int id, int kind, Object... args) {
    }

    public static boolean getZresult(int id, int kind, Object... args) {
        return false;
    }

    public static int getIresult(int id, int kind, Object... args) {
        return 0;
    }
}
