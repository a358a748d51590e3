/*
 * Draws the chaos game: a point jumps a fixed fraction of the way toward a randomly picked vertex,
 * and each jump is coloured by that vertex. The static fields and ajoutDeGlissieres describe the
 * buttons and four sliders before the window is built. executer then constructs the window and
 * calls initialisation for the first drawing. Most slider, click and drag callbacks redraw through
 * tracerPoints. It restarts from the start point pointX0, pointY0 or continues from the last
 * point, then paints the vertex discs on top.
 */
import java.awt.Color;

import javax.swing.SwingUtilities;

public class IFShomotheties extends FenetreTortue {
// ===============================================

    public static int baseFenetre = 800;
    public static int hauteurFenetre = 600;

    public static String titreFenetre = "";
    public static boolean zoneTexte = false;

    public static String[] nomsBoutonsLigne1 = {"Ajouter points","Quitter"};
    public static String[] nomsBoutonsLigne2 = {};
    public static String[] nomsMenus1 = {};
    public static String[] nomsMenus2 = {};
    public static String[] nomsMenus3 = {};
    public static String[] nomsMenus4 = {};    
    public static String[] nomsMenus5 = {};    
    public static String[] nomsMenus6 = {};    
    public static String[] nomsMenus7 = {};
    public static String[] nomsMenus8 = {};

    /**
     * Sliders are read below as 1 point count, 2 coefficient, 3 vertex count and 4 radius,
     * matching the order they are added here.
     */
    public static void ajoutDeGlissieres() {
    // ------------------------------------
        ajouterGlissiereLigne1("Nombre de points", 0,10000,5,0);
        ajouterGlissiereLigne1("Coefficient", 0,1,0.5,2);
        ajouterGlissiereLigne2("Nombre de sommets", 0,9,3,0);
        ajouterGlissiereLigne2("Rayon", 0,10,5,0);
    } // --- Fin de ajoutDeGlissieres


    public void initialisation() {
    // ---------------------------
        tracerPoints((int)valeurGlissiere(1),true);
    }

    /**
     * Only the first nbSommets entries of the vertex and colour arrays are used; nine entries keep
     * the vertex slider's maximum of 9 in range.
     */
    int nbSommets = 3;
    /**
     * -1 means no vertex is being dragged.
     */
    int sommetCourant = -1;
    /**
     * Default vertices form a 3x3 grid spaced 100 units, so the first three lie along the top row
     * at y=100.
     */
    double[] sommetX = {-100,0,100,-100,0,100,-100,0,100};
    double[] sommetY = { 100,100,100,0,0,0,-100,-100,-100};
    Color couleurs[] = {bleu,rouge,vert,magenta,cyan,orange,rose,noir,jaune};

    double pointX = 0;  double pointY = 0;
    /**
     * pointX0, pointY0 is the restart point set by clicks, while pointX, pointY is the current
     * point kept between calls so extra batches continue the orbit.
     */
    double pointX0 = 0;  double pointY0 = 0;
    double gamma;


    public void tracerSommets() {
    // -------------------------------------
        double rayon = valeurGlissiere(4);
        // A radius of 0 hides the vertices; the same radius sets the grab distance in
        // trouverSommet and the size of the point discs.
        if (rayon != 0) {
            for (int i=0; i<nbSommets; i++) {
                couleurCrayon(noir);
                couleurRemplissage(couleurs[i]);
                disque(sommetX[i],sommetY[i],rayon);
            }
        }
    } // --- Fin de tracerSommets


    public void tracerPoints(int nbPoints, boolean effacer) {
    // ---------------------------------------------------
        nbSommets = (int) valeurGlissiere(3);   // Lecture dans la glissiere du nombre de Sommets
        gamma = valeurGlissiere(2);
        // A full redraw clears the canvas and rewinds the walk to the start point; otherwise new
        // points extend the existing picture.
        if (effacer) {
            videGraphique();
            pointX = pointX0; pointY = pointY0;
        }
        for (int i=0; i<nbPoints; i++) {
            int noSommet = hasard(0,nbSommets-1);
            // With at most 100 points, each jump is drawn as a disc two-thirds the vertex radius,
            // joined to the previous point by a grey segment. Larger counts draw only a
            // zero-length segment per point.
            if (nbPoints < 101) { // on trace les disques
                double exPointX = pointX;  double exPointY = pointY;
                // Example: with gamma 0.5, moving from (0,0) toward vertex (100,100) gives
                // (50,50); gamma 1 lands on the vertex and gamma 0 never moves.
                pointX = pointX + gamma*(sommetX[noSommet] - pointX);
                pointY = pointY + gamma*(sommetY[noSommet] - pointY);
                couleurRemplissage(couleurs[noSommet]);
                disque(pointX,pointY,valeurGlissiere(4)*2./3);
                couleurCrayon(gris);
                segment(exPointX,exPointY,pointX,pointY);
            } else {    // on trace un simple point
                pointX = pointX + gamma*(sommetX[noSommet] - pointX);
                pointY = pointY + gamma*(sommetY[noSommet] - pointY);
                couleurCrayon(couleurs[noSommet]);
                segment(pointX,pointY,pointX,pointY);
            }
        }
        // Vertices are painted last so the points never cover them.
        tracerSommets();
    } // --- Fin de tracerPoints


    /**
     * Requires sommetCourant to be a valid vertex index; every move redraws the whole picture from
     * the start point.
     */
    public void deplacerSommet(double x, double y) {
    // ----------------------------------------------
        sommetX[sommetCourant] = x;
        sommetY[sommetCourant] = y;
        tracerPoints((int) valeurGlissiere(1),true);
    }


    /**
     * Returns the lowest-index vertex whose centre is within the radius, so overlapping vertices
     * favour the earlier one, or -1 if none is.
     */
    public int trouverSommet(double x, double y) {
    // --------------------------------------------
        int trouve = -1;
        double rayonCarre = valeurGlissiere(4)*valeurGlissiere(4);
        for (int i=0; i<nbSommets; i++) {
            if (distanceAuCarre(x,y,sommetX[i],sommetY[i]) <= rayonCarre) {trouve = i; break;}
        }
        return trouve;
    } // --- Fin de trouverSommet


    /**
     * Squared distance avoids a square root; it is compared with the squared radius, e.g. (3,4)
     * against (0,0) gives 25, a hit for radius 5.
     */
    public double distanceAuCarre(double x, double y, double u, double v) {
    // ---------------------------------------------------------------------
        return (x-u)*(x-u)+(y-v)*(y-v);
    } // --- Fin de distanceAuCarre


// =========================    
 
    public void actionBouton1() {
    // ------------------------------
        tracerPoints(10*(int) valeurGlissiere(1),false);
    }

    /**
     * The second button closes the window.
     */
    public void actionBouton2()       {quitter();}
    public void actionMenu1Item1()    {}
    public void actionMenu1Item2()    {}

    public void actionGlissiere1(double valeur) {}  // Reagit à changement de valeur de la glissiere N° 1
    /**
     * A new coefficient restarts the drawing from the start point.
     */
    public void actionGlissiere2(double valeur) {tracerPoints((int)valeurGlissiere(1),true);}
    public void actionGlissiere3(double valeur) {
        nbSommets = (int) valeurGlissiere(3);
        tracerPoints((int) valeurGlissiere(1),true);
    }

    public void actionGlissiere4(double valeur) {tracerPoints((int)valeurGlissiere(1),true);}

    public void clicSouris(double x, double y) {
    // ------------------------------------------
        pointX0 = x; pointY0 = y;
        // A click moves the start point and restarts the drawing from it.
        tracerPoints((int) valeurGlissiere(1),true);
    }

// ======================================================
// La suite ne concerne que les evenements "Drag-and-Drop"
// ======================================================

    public void debutGlisser(double x, double y) {
    // ---------------------------------------------
        sommetCourant = trouverSommet(x,y);
        // A drag that does not start on a vertex leaves sommetCourant at -1, so the later drag
        // events ignore it too.
        if (sommetCourant == -1) return;
        deplacerSommet(x,y);
    } // --- Fin de debutGlisser


    public void finGlisser(double x, double y) {
    // ------------------------------------------
        if (sommetCourant == -1) return;
        deplacerSommet(x,y);
        // Resetting ends the drag so later motion cannot move this vertex.
        sommetCourant = -1;
    } // --- Fin de finGlisser


    public void glisserEnCours(double x, double y) {
    // ----------------------------------------------
        if (sommetCourant == -1) return;
        deplacerSommet(x,y);
    } // --- Fin de glisserEnCours


    public void actionTailleChange() {}

    /**
     * Static initialisers run in textual order, so this array picks up the menu name arrays
     * declared above it.
     */
    public static String[][] Menus = {nomsMenus1,nomsMenus2,nomsMenus3,nomsMenus4,nomsMenus5,nomsMenus6,nomsMenus7,nomsMenus8};
 
// =========================================================================
    public IFShomotheties(int l, int h, String titre, String[] nomsBoutons1, String[] nomsBoutons2, String[][] Menus, boolean avecTexte) {
        super(l,h,titre,nomsBoutons1,nomsBoutons2,Menus,avecTexte);}

    public IFShomotheties() {
        // The no-argument constructor reads the static fields, so any change to them must happen
        // before construction.
        this(baseFenetre,hauteurFenetre,titreFenetre,nomsBoutonsLigne1,nomsBoutonsLigne2,Menus,zoneTexte);}

    public static void executer(boolean applet) {
    // --------------------------- ------------------------------
        initGlissieres();
        ajoutDeGlissieres() ;       // Ajoute les glissieres avant la creation de la fenetre
        IFShomotheties maFenetre = new IFShomotheties();  // Creation de l'objet
        faireApplet(applet);        // Compatibilitee Applet
        maFenetre.toFront();        // Affichage de la fenetre
        maFenetre.initialisation(); // Initialisation finale
    }

    /**
     * The desktop start queues executer on the event thread without waiting, unlike the applet,
     * which blocks in invokeAndWait.
     */
    public static void main(String[] args)
    // -----------------------------------
    {SwingUtilities.invokeLater(new Runnable() {public void run() {executer(false);}});}

} // -- Fin de IFShomotheties
