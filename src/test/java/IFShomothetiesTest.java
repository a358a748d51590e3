/*
 * Each test either opens the IFShomotheties window on the Swing thread through ExecuterIFS or
 * initializes AppletIFShomotheties as a page would. It then finds the window among the displayable
 * frames and collects its buttons and sliders in component-tree order. The tests drive those
 * controls or send mouse events straight to the drawing area. They check the window's fields
 * (pointX, pointY, sommetX, sommetY) and pixels captured from the screen with Robot. couleur
 * converts drawing coordinates (origin at the center, y up) the same way the window does. All
 * frames are disposed after each test, and a real display is needed for the captures.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class IFShomothetiesTest {
// =============================

    IFShomotheties fenetre;
    /**
     * Filled depth-first by ranger, so index 0 is the first button of the top row.
     */
    ArrayList<JButton> boutons = new ArrayList<JButton>();
    ArrayList<JSlider> glissieres = new ArrayList<JSlider>();
    /**
     * Colors expected at the three starting summits (-100, 100), (0, 100) and (100, 100), in that
     * order.
     */
    List<Color> troisCouleurs = Arrays.asList(Color.BLUE, Color.RED, Color.GREEN);

    // ---- La fenetre ouverte, avec ses boutons et ses glissieres
    void trouverFenetre() {
        fenetre = null;
        boutons.clear();
        glissieres.clear();
        // Frames disposed by earlier tests stay in getFrames but are no longer displayable; if no
        // window matches, fenetre stays null and ranger throws NullPointerException.
        for (Frame f : Frame.getFrames()) if (f instanceof IFShomotheties && f.isDisplayable()) fenetre = (IFShomotheties) f;
        ranger(fenetre);
    }

    void ouvrir() throws Exception {
        // invokeAndWait returns only after ExecuterIFS has run, so the window exists when
        // trouverFenetre looks for it.
        surFil(new ExecuterIFS());
        trouverFenetre();
    }

    void ranger(Container c) {
        for (Component enfant : c.getComponents()) {
            if (enfant instanceof JButton) boutons.add((JButton) enfant);
            if (enfant instanceof JSlider) glissieres.add((JSlider) enfant);
            // JButton and JSlider are Containers too, so the recursion also walks into them.
            if (enfant instanceof Container) ranger((Container) enfant);
        }
    }

    @After
    public void fermer() throws Exception {
        // Without this, trouverFenetre in the next test could pick up this test's window.
        surFil(() -> {for (Frame f : Frame.getFrames()) f.dispose();});
    }

    /**
     * Blocks until r has run on the event thread, so it must not be called from that thread.
     */
    static void surFil(Runnable r) throws Exception {SwingUtilities.invokeAndWait(r);}

    // ---- Le dessin tel que l'ecran le montre, et la couleur de son point (x, y)
    BufferedImage vue() throws Exception {
        Robot robot = new Robot();
        // Waits for the event queue to empty, so pending repaints are on screen before the
        // capture.
        robot.waitForIdle();
        Component zone = fenetre.zoneGraphique;
        return robot.createScreenCapture(new Rectangle(zone.getLocationOnScreen(), zone.getSize()));
    }

    static Color couleur(BufferedImage vue, double x, double y) {
        // With a 600x400 capture, the point (0, 100) is pixel (300, 100).
        return new Color(vue.getRGB(vue.getWidth() / 2 + (int) Math.round(x), vue.getHeight() / 2 - (int) Math.round(y)));
    }


    @Test
    public void leDemarrageMontreSommetsEtCinqPoints() throws Exception {
        ouvrir();
        assertEquals("Ajouter points", boutons.get(0).getText());
        assertEquals("Quitter", boutons.get(1).getText());
        assertEquals(2, boutons.size());
        assertEquals(4, glissieres.size());
        BufferedImage vue = vue();
        for (int i = 0; i < 3; i++) assertEquals(troisCouleurs.get(i), couleur(vue, -100 + 100 * i, 100));
        // Les sommets sont en y = 100 : cinq sauts de moitie depuis y = 0 menent a 100 - 100/2^5
        assertEquals(100 - 100 / 32., fenetre.pointY, 0);
        assertTrue(troisCouleurs.contains(couleur(vue, fenetre.pointX, fenetre.pointY + 2)));
    }

    @Test
    public void ajouterPointsContinueDepuisLeDernierPoint() throws Exception {
        ouvrir();
        // setValue notifies the listeners synchronously, so the window has reacted before surFil
        // returns.
        surFil(() -> glissieres.get(0).setValue(1));
        surFil(boutons.get(0)::doClick);
        // After the click, the gap to y = 100 is 1024 = 2^10 times smaller.
        assertEquals(100 - 100 / 32. / 1024, fenetre.pointY, 0);
        // Au-dela de 100 points, chacun est un simple point de la couleur de son sommet
        surFil(() -> glissieres.get(0).setValue(100));
        surFil(boutons.get(0)::doClick);
        BufferedImage vue = vue();
        int verts = 0;
        // Counts green pixels on the line y = 100 strictly between the middle and right summits.
        for (int x = 6; x < 95; x++) if (couleur(vue, x, 100).equals(Color.GREEN)) verts++;
        assertTrue(verts > 0);
    }

    @Test
    public void lesGlissieresRedessinent() throws Exception {
        ouvrir();
        surFil(() -> glissieres.get(2).setValue(9));
        BufferedImage vue = vue();
        for (int i = 0; i < 9; i++) assertEquals(fenetre.couleurs[i], couleur(vue, fenetre.sommetX[i], fenetre.sommetY[i]));
        surFil(() -> glissieres.get(2).setValue(3));
        // Once both sliders are changed, none of the three summit positions keeps a summit color.
        surFil(() -> glissieres.get(3).setValue(0));
        vue = vue();
        for (int i = 0; i < 3; i++) assertEquals(Color.WHITE, couleur(vue, -100 + 100 * i, 100));
        surFil(() -> glissieres.get(1).setValue(25));
        // Expected value: 100 - 100 * 0.2373046875 = 76.26953125; the tolerance absorbs rounding
        // in the powers.
        assertEquals(100 - 100 * Math.pow(0.75, 5), fenetre.pointY, 1e-9);
    }


    // ---- L'evenement souris "id" au point (x, y) du dessin
    void souris(int id, int x, int y) throws Exception {
        surFil(() -> {
            Component zone = fenetre.zoneGraphique;
            // Converts drawing coordinates back to panel pixels, the reverse of appelerSouris, and
            // dispatches the event on the event thread without moving the real mouse.
            zone.dispatchEvent(new MouseEvent(zone, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                zone.getWidth() / 2 + x, zone.getHeight() / 2 - y, 1, false, MouseEvent.BUTTON1));
        });
    }

    @Test
    public void unClicChoisitLePointDeDepart() throws Exception {
        ouvrir();
        assertEquals(Color.WHITE, couleur(vue(), 200, -150));
        souris(MouseEvent.MOUSE_CLICKED, 200, -150);
        assertEquals(200, fenetre.pointX0, 0);
        assertEquals(-150, fenetre.pointY0, 0);
        // From y0 = -150 the gap to the summit line is 250; five halvings leave 250 / 32 = 7.8125,
        // so pointY = 92.1875.
        assertEquals(100 - 250 / 32., fenetre.pointY, 0);
        assertEquals(Color.GRAY, couleur(vue(), 200, -150));
    }

    @Test
    public void glisserDeplaceUnSommet() throws Exception {
        ouvrir();
        // (0, 100) is the middle summit, index 1.
        souris(MouseEvent.MOUSE_PRESSED, 0, 100);
        souris(MouseEvent.MOUSE_DRAGGED, 20, 30);
        assertEquals(20, fenetre.sommetX[1], 0);
        assertEquals(30, fenetre.sommetY[1], 0);
        souris(MouseEvent.MOUSE_RELEASED, 50, -50);
        assertEquals(50, fenetre.sommetX[1], 0);
        assertEquals(-50, fenetre.sommetY[1], 0);
        BufferedImage vue = vue();
        assertEquals(Color.RED, couleur(vue, 50, -50));
        // The summit's old position is no longer red.
        assertNotEquals(Color.RED, couleur(vue, 0, 100));
    }

    @Test
    public void glisserHorsDesSommetsNeDeplaceRien() throws Exception {
        ouvrir();
        double[] sommetX = fenetre.sommetX.clone(), sommetY = fenetre.sommetY.clone();
        // (30, -40) lies away from every summit.
        souris(MouseEvent.MOUSE_PRESSED, 30, -40);
        souris(MouseEvent.MOUSE_DRAGGED, 60, 60);
        souris(MouseEvent.MOUSE_RELEASED, 60, 60);
        assertArrayEquals(sommetX, fenetre.sommetX, 0);
        assertArrayEquals(sommetY, fenetre.sommetY, 0);
    }


    // ---- L'applet comme une page l'initialise, avec ce parametre "Bouton"
    AppletIFShomotheties applet(String bouton) {
        // getParameter is overridden so that init reads "Bouton" without a browser page.
        AppletIFShomotheties applet = new AppletIFShomotheties() {
            public String getParameter(String nom) {return nom.equals("Bouton") ? bouton : null;}
        };
        applet.init();
        return applet;
    }

    @Test
    public void quitterNeFermeQueLaFenetreDeLApplet() throws Exception {
        AppletIFShomotheties applet = applet(null);
        trouverFenetre();
        // Button 1 is "Quitter"; in applet mode it only disposes the window.
        surFil(boutons.get(1)::doClick);
        assertFalse(fenetre.isDisplayable());
        // Called on the test thread, as a page script would call it; it opens a new window.
        applet.executionBouton();
        trouverFenetre();
        // WINDOW_CLOSING reaches windowClosing and therefore quitter.
        surFil(() -> fenetre.dispatchEvent(new WindowEvent(fenetre, WindowEvent.WINDOW_CLOSING)));
        assertFalse(fenetre.isDisplayable());
    }

    @Test
    public void avecBoutonOuiLaFenetreAttendLaPage() throws Exception {
        AppletIFShomotheties applet = applet("oui");
        // With "oui", init must not open any window before the page's button is clicked.
        for (Frame f : Frame.getFrames()) assertFalse(f.isDisplayable());
        applet.executionBouton();
        trouverFenetre();
        assertNotNull(fenetre);
    }
} // --- Fin de IFShomothetiesTest
