import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.awt.Rectangle;
import java.awt.Robot;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.After;

// ---- Outils des tests : la fenetre ouverte, ses composants et les couleurs de son dessin
public abstract class EssaiFenetre {
// ===================================

    IFShomotheties fenetre;

    void ouvrir() throws Exception {
        SwingUtilities.invokeAndWait(new ExecuterIFS());
        fenetre = fenetreOuverte();
    }

    static IFShomotheties fenetreOuverte() {
        IFShomotheties ouverte = null;
        for (Frame f : Frame.getFrames()) if (f instanceof IFShomotheties && f.isDisplayable()) ouverte = (IFShomotheties) f;
        return ouverte;
    }

    @After
    public void fermer() throws Exception {
        SwingUtilities.invokeAndWait(() -> {for (Frame f : Frame.getFrames()) f.dispose();});
    }

    static void surFil(Runnable r) throws Exception {SwingUtilities.invokeAndWait(r);}

    static <T> ArrayList<T> composants(Container c, Class<T> type, ArrayList<T> trouves) {
        for (Component enfant : c.getComponents()) {
            if (type.isInstance(enfant)) trouves.add(type.cast(enfant));
            if (enfant instanceof Container) composants((Container) enfant, type, trouves);
        }
        return trouves;
    }

    // Le dessin tel que l'ecran le montre
    BufferedImage vue() throws Exception {
        Robot robot = new Robot();
        robot.waitForIdle();
        Component zone = fenetre.zoneGraphique;
        return robot.createScreenCapture(new Rectangle(zone.getLocationOnScreen(), zone.getSize()));
    }

    // Couleur du point (x, y) du dessin dans cette vue
    static Color couleur(BufferedImage vue, double x, double y) {
        return new Color(vue.getRGB(vue.getWidth() / 2 + (int) Math.round(x), vue.getHeight() / 2 - (int) Math.round(y)));
    }
} // --- Fin de EssaiFenetre
