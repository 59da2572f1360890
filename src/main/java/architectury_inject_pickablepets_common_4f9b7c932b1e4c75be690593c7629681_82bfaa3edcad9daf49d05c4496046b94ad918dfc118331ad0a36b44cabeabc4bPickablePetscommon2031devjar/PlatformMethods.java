/*
 * Reports which mod loader this build targets: getCurrentTarget always returns the fixed string
 * "neoforge".
 */
package architectury_inject_pickablepets_common_4f9b7c932b1e4c75be690593c7629681_82bfaa3edcad9daf49d05c4496046b94ad918dfc118331ad0a36b44cabeabc4bPickablePetscommon2031devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
