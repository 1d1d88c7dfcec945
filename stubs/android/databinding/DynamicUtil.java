// Stand-in for the DynamicUtil class the data binding compiler generates into an app: safeUnbox turns
// a possibly null boxed value into its primitive, null giving the default (0 or false). The String
// form exists because TakeOrderDialogBinding passes OrderBean.getSetouttime(), a String of
// milliseconds: it gives the number, or 0 when the text is null or no number.
package android.databinding;

public class DynamicUtil {

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static short safeUnbox(Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static byte safeUnbox(Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static long safeUnbox(String millis) {
        if (millis == null) {
            return 0L;
        }
        try {
            return Long.parseLong(millis.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
