/*
 * Applet entry point that builds the same turtle window as the desktop launcher. It runs
 * IFShomotheties.executer(true) synchronously on the Swing event thread, unless the applet's
 * Bouton parameter is oui.
 */
import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class AppletIFShomotheties extends JApplet {
// ====================================================
    String parametreBouton = null;
// ------------------

    public void init() {
        getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
        parametreBouton = getParameter("Bouton");
        // A missing parameter, or any value other than oui, opens the window at once; with oui,
        // init starts nothing here.
        if (parametreBouton == null || !parametreBouton.equals("oui")) executionBouton();
    }


    public void executionBouton() {
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    IFShomotheties.executer(true);
                }
            });
        } catch (Exception e) {
            System.err.println("Problemes en creant l'applet");
        }
    }

} // --- Fin de Applet...
