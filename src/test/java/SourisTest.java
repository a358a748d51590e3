import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class SourisTest extends EssaiFenetre {
// ============================================

    @Before
    public void demarrer() throws Exception {ouvrir();}

    // Envoie a la zone graphique l'evenement souris "id" au point (x, y) du dessin
    void souris(int id, int x, int y) throws Exception {
        surFil(() -> {
            java.awt.Component zone = fenetre.zoneGraphique;
            zone.dispatchEvent(new MouseEvent(zone, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                zone.getWidth() / 2 + x, zone.getHeight() / 2 - y, 1, false, MouseEvent.BUTTON1));
        });
    }

    void glisser(int x1, int y1, int x2, int y2) throws Exception {
        souris(MouseEvent.MOUSE_PRESSED, x1, y1);
        souris(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
        souris(MouseEvent.MOUSE_RELEASED, x2, y2);
    }

    @Test
    public void unClicChoisitLePointDeDepart() throws Exception {
        assertEquals(Color.WHITE, couleur(vue(), 200, -150));
        glisser(200, -150, 200, -150);
        souris(MouseEvent.MOUSE_CLICKED, 200, -150);
        assertEquals(200, fenetre.pointX0, 0);
        assertEquals(-150, fenetre.pointY0, 0);
        // Cinq sauts de moitie vers y = 100 depuis y = -150, et le premier segment gris part du clic
        assertEquals(100 - 250 / 32., fenetre.pointY, 0);
        assertEquals(Color.GRAY, couleur(vue(), 200, -150));
    }

    @Test
    public void glisserDeplaceUnSommet() throws Exception {
        souris(MouseEvent.MOUSE_PRESSED, 0, 100);
        souris(MouseEvent.MOUSE_DRAGGED, 20, 30);
        assertEquals(20, fenetre.sommetX[1], 0);
        assertEquals(30, fenetre.sommetY[1], 0);
        souris(MouseEvent.MOUSE_RELEASED, 50, -50);
        assertEquals(50, fenetre.sommetX[1], 0);
        assertEquals(-50, fenetre.sommetY[1], 0);
        BufferedImage vue = vue();
        assertEquals(Color.RED, couleur(vue, 50, -50));
        assertNotEquals(Color.RED, couleur(vue, 0, 100));
    }

    @Test
    public void glisserHorsDesSommetsNeDeplaceRien() throws Exception {
        double[] sommetX = fenetre.sommetX.clone(), sommetY = fenetre.sommetY.clone();
        glisser(30, -40, 60, 60);
        assertArrayEquals(sommetX, fenetre.sommetX, 0);
        assertArrayEquals(sommetY, fenetre.sommetY, 0);
    }

    @Test
    public void leDessinResteQuandLaFenetreChangeDeTaille() throws Exception {
        surFil(() -> fenetre.setSize(1001, 751));
        assertEquals(Color.BLUE, couleur(vue(), -100, 100));
    }
} // --- Fin de SourisTest
