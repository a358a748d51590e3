/**
 * Runnable that opens the window in desktop mode by calling executer(false).
 */
final class ExecuterIFS implements Runnable {
// =========================================
    public void run() {
        IFShomotheties.executer(false);
    }
} // --- Fin de ExecuterIFS
