/*
 * A Swing frame with button rows on top, a centered drawing area and slider rows below, that
 * passes every user event on as a reflective call to a public method with a set name
 * (actionBoutonN, actionGlissiereN, clicSouris, debutGlisser, glisserEnCours, finGlisser,
 * actionTailleChange). A subclass reacts to an event just by declaring that method, and if it
 * declares none the event does nothing. Sliders are queued in the static lists by
 * ajouterGlissiereLigne1/2 before the constructor runs, and the constructor then places them in
 * the window. Drawing methods take coordinates with the origin at the image center and y pointing
 * up, paint into a screen-sized off-screen image and request a repaint. Closing goes through
 * quitter, which disposes the frame or exits the JVM depending on the static applet flag.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class FenetreTortue extends JFrame {
// ========================================
// Boutons, glissieres et dessin (origine au centre, y vers le haut) ; le bouton N appelle
// actionBoutonN(), la glissiere N actionGlissiereN(valeur), la souris clicSouris(x, y)...

    public static final Color bleu = Color.BLUE, rouge = Color.RED, vert = Color.GREEN,
        magenta = Color.MAGENTA, cyan = Color.CYAN, orange = Color.ORANGE, rose = Color.PINK,
        noir = Color.BLACK, jaune = Color.YELLOW, gris = Color.GRAY;

    /**
     * Shared by every window built afterwards: the constructor adds these same slider objects
     * without emptying the lists, so call initGlissieres before building another window.
     */
    static ArrayList<Glissiere> glissieresLigne1 = new ArrayList<Glissiere>();
    static ArrayList<Glissiere> glissieresLigne2 = new ArrayList<Glissiere>();
    /**
     * Read by quitter and set through faireApplet.
     */
    static boolean applet = false;

    ArrayList<Glissiere> glissieres = new ArrayList<Glissiere>();
    // Le dessin garde la taille de l'ecran : il reste entier quand la fenetre change de taille.
    Dimension ecran = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * TYPE_INT_RGB has no alpha, so the image starts black until videGraphique fills it with
     * white; the constructor calls videGraphique before the first display.
     */
    BufferedImage image = new BufferedImage(ecran.width, ecran.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphique = image.createGraphics();
    Color crayon = noir, remplissage = noir;

    JPanel zoneGraphique = new JPanel() {
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Keeps the image center on the panel center, cropping the edges when the panel is
            // smaller. For example, a panel 800 wide and an image 1920 wide draw it at x = 400 -
            // 960 = -560. This is the same center that appelerSouris uses, so mouse coordinates
            // match drawing coordinates.
            g.drawImage(image, getWidth() / 2 - image.getWidth() / 2, getHeight() / 2 - image.getHeight() / 2, null);
        }
    };


    // ---- Une glissiere, graduee en pas de 10^-decimales ; son titre donne son nom et sa valeur
    static class Glissiere extends JSlider {
        String nom;
        int decimales;

        Glissiere(String nom, double min, double max, double valeur, int decimales) {
            // The slider works in integer steps of 10^-decimales: min 0, max 1, valeur 0.5 with
            // decimales 2 give a range of 0..100 starting at 50.
            super((int) Math.round(min * Math.pow(10, decimales)), (int) Math.round(max * Math.pow(10, decimales)),
                  (int) Math.round(valeur * Math.pow(10, decimales)));
            this.nom = nom;
            this.decimales = decimales;
            afficherValeur();
        }

        /**
         * Reverses the scaling: a raw value of 50 with decimales 2 gives 0.5.
         */
        double valeur() {return getValue() / Math.pow(10, decimales);}

        void afficherValeur() {
            // Builds a format such as "%.2f", so the title shows exactly decimales digits.
            setBorder(BorderFactory.createTitledBorder(nom + " : " + String.format("%." + decimales + "f", valeur())));
        }
    } // --- Fin de Glissiere


    public FenetreTortue(int l, int h, String titre, String[] nomsBoutons1, String[] nomsBoutons2, String[][] Menus, boolean avecTexte) {
    // ---------------------------------------------------------------------------------------------------------------------------------
        super(titre);
        // GridLayout(0, 1) stacks one row per non-empty button line.
        JPanel boutons = new JPanel(new GridLayout(0, 1));
        int n = 0;
        for (String[] noms : new String[][] {nomsBoutons1, nomsBoutons2}) {
            JPanel ligne = new JPanel(new FlowLayout());
            for (String nom : noms) {
                JButton bouton = new JButton(nom);
                String action = "actionBouton" + (++n);
                bouton.addActionListener(e -> appeler(action));
                ligne.add(bouton);
            }
            // An empty array adds no row; a null array throws NullPointerException in the loop
            // above.
            if (noms.length > 0) boutons.add(ligne);
        }
        JPanel curseurs = new JPanel(new GridLayout(0, 1));
        for (ArrayList<Glissiere> liste : Arrays.asList(glissieresLigne1, glissieresLigne2)) {
            JPanel ligne = new JPanel(new GridLayout(1, 0));
            for (Glissiere glissiere : liste) {
                glissieres.add(glissiere);
                // The size is taken after the add, which gives the 1-based index.
                String action = "actionGlissiere" + glissieres.size();
                // Fires on each value change, during a drag and on setValue as well; the title is
                // refreshed before the callback receives the value as a double.
                glissiere.addChangeListener(e -> {
                    glissiere.afficherValeur();
                    appeler(action, glissiere.valeur());
                });
                ligne.add(glissiere);
            }
            curseurs.add(ligne);
        }
        MouseAdapter souris = new MouseAdapter() {
            public void mouseClicked(MouseEvent e)  {appelerSouris("clicSouris", e);}
            public void mousePressed(MouseEvent e)  {appelerSouris("debutGlisser", e);}
            public void mouseDragged(MouseEvent e)  {appelerSouris("glisserEnCours", e);}
            public void mouseReleased(MouseEvent e) {appelerSouris("finGlisser", e);}
        };
        zoneGraphique.addMouseListener(souris);
        zoneGraphique.addMouseMotionListener(souris);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {appeler("actionTailleChange");}
        });
        // With DO_NOTHING_ON_CLOSE the frame stays open unless quitter, through the listener
        // below, closes it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {quitter();}
        });
        add(boutons, BorderLayout.NORTH);
        add(zoneGraphique, BorderLayout.CENTER);
        add(curseurs, BorderLayout.SOUTH);
        // Cleared before setVisible so the first display is white.
        videGraphique();
        setSize(l, h);
        setVisible(true);
    } // --- Fin du constructeur


    // ---- Appelle la methode "nom" de la fenetre avec ces valeurs, si elle l'a
    void appeler(String nom, Object... valeurs) {
        // Tries every public method of the runtime class with this name, inherited ones included,
        // and does nothing when none matches. A wrong argument count or wrong types make invoke
        // throw IllegalArgumentException, which is not caught here, and an exception inside the
        // method is wrapped in a RuntimeException.
        for (Method methode : getClass().getMethods()) {
            if (!methode.getName().equals(nom)) continue;
            try {
                methode.invoke(this, valeurs);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }


    // ---- La souris en coordonnees du dessin
    void appelerSouris(String nom, MouseEvent e) {
        // Converts panel pixels to drawing coordinates: in a 600x400 panel a click at (400, 100)
        // gives (100.0, 100.0).
        appeler(nom, (double) (e.getX() - zoneGraphique.getWidth() / 2), (double) (zoneGraphique.getHeight() / 2 - e.getY()));
    }


    public static void initGlissieres() {
        glissieresLigne1 = new ArrayList<Glissiere>();
        glissieresLigne2 = new ArrayList<Glissiere>();
    }

    public static void ajouterGlissiereLigne1(String nom, double min, double max, double valeur, int decimales) {
        glissieresLigne1.add(new Glissiere(nom, min, max, valeur, decimales));
    }

    public static void ajouterGlissiereLigne2(String nom, double min, double max, double valeur, int decimales) {
        glissieresLigne2.add(new Glissiere(nom, min, max, valeur, decimales));
    }

    public double valeurGlissiere(int n) {return glissieres.get(n - 1).valeur();}


// ---- Dessin, en coordonnees du centre de l'image
    int colonne(double x) {return (int) Math.round(image.getWidth() / 2 + x);}
    /**
     * y points up, so it is subtracted: with an image 1080 high, rangee(10) = 540 - 10 = 530.
     */
    int rangee(double y)  {return (int) Math.round(image.getHeight() / 2 - y);}

    public void couleurCrayon(Color c)      {crayon = c;}
    public void couleurRemplissage(Color c) {remplissage = c;}

    public void disque(double x, double y, double r) {
        // The bounding box starts at (x - r, y + r), which is its top-left corner because y points
        // up; r = 5 gives d = 10.
        int d = (int) Math.round(2 * r);
        graphique.setColor(remplissage);
        // The disk is filled first and then outlined, so its border always has the pen color.
        graphique.fillOval(colonne(x - r), rangee(y + r), d, d);
        graphique.setColor(crayon);
        graphique.drawOval(colonne(x - r), rangee(y + r), d, d);
        zoneGraphique.repaint();
    }

    public void segment(double x1, double y1, double x2, double y2) {
        graphique.setColor(crayon);
        graphique.drawLine(colonne(x1), rangee(y1), colonne(x2), rangee(y2));
        zoneGraphique.repaint();
    }

    public void videGraphique() {
        graphique.setColor(Color.WHITE);
        // Fills the whole image, including the parts the panel crops.
        graphique.fillRect(0, 0, image.getWidth(), image.getHeight());
        zoneGraphique.repaint();
    }


    /**
     * Both ends are included: Math.random() is in [0, 1), so hasard(1, 3) truncates 0..2.99 to
     * 0..2 and returns 1, 2 or 3.
     */
    public int hasard(int a, int b) {return a + (int) (Math.random() * (b - a + 1));}

    public static void faireApplet(boolean b) {applet = b;}

    // ---- En applet, seule la fenetre se ferme : le navigateur continue
    public void quitter() {
        // In applet mode only this frame is disposed and the JVM keeps running.
        if (applet) dispose();
        else System.exit(0);
    }

} // --- Fin de FenetreTortue
