import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSlider;

import org.junit.Test;

public class IFShomothetiesTest extends EssaiFenetre {
// ====================================================

    List<Color> troisCouleurs = Arrays.asList(Color.BLUE, Color.RED, Color.GREEN);

    ArrayList<JSlider> glissieres() {return composants(fenetre, JSlider.class, new ArrayList<JSlider>());}

    @Test
    public void leDemarrageMontreSommetsEtCinqPoints() throws Exception {
        ouvrir();
        ArrayList<JButton> boutons = composants(fenetre, JButton.class, new ArrayList<JButton>());
        assertEquals("Ajouter points", boutons.get(0).getText());
        assertEquals("Quitter", boutons.get(1).getText());
        assertEquals(2, boutons.size());
        assertEquals(4, glissieres().size());
        BufferedImage vue = vue();
        for (int i = 0; i < 3; i++) assertEquals(troisCouleurs.get(i), couleur(vue, -100 + 100 * i, 100));
        // Tous les sommets sont en y = 100 : cinq sauts de moitie depuis y = 0 menent a 100 - 100/2^5
        assertEquals(100 - 100 / 32., fenetre.pointY, 0);
        assertTrue(troisCouleurs.contains(couleur(vue, fenetre.pointX, fenetre.pointY + 2)));
    }

    @Test
    public void ajouterPointsContinueDepuisLeDernierPoint() throws Exception {
        ouvrir();
        surFil(() -> glissieres().get(0).setValue(1));
        surFil(() -> composants(fenetre, JButton.class, new ArrayList<JButton>()).get(0).doClick());
        // 10 sauts de plus depuis y = 100 - 100/2^5, et non depuis le point de depart
        assertEquals(100 - 100 / 32. / 1024, fenetre.pointY, 0);
        // Au-dela de 100 points, chacun est un simple point de la couleur de son sommet, ici sur y = 100
        surFil(() -> glissieres().get(0).setValue(100));
        surFil(() -> composants(fenetre, JButton.class, new ArrayList<JButton>()).get(0).doClick());
        BufferedImage vue = vue();
        int verts = 0;
        for (int x = 6; x < 95; x++) if (couleur(vue, x, 100).equals(Color.GREEN)) verts++;
        assertTrue(verts > 0);
    }

    @Test
    public void lesGlissieresRedessinent() throws Exception {
        ouvrir();
        surFil(() -> glissieres().get(2).setValue(9));
        BufferedImage vue = vue();
        for (int i = 0; i < 9; i++) assertEquals(fenetre.couleurs[i], couleur(vue, fenetre.sommetX[i], fenetre.sommetY[i]));
        surFil(() -> glissieres().get(2).setValue(3));
        surFil(() -> glissieres().get(3).setValue(0));
        vue = vue();
        for (int i = 0; i < 3; i++) assertEquals(Color.WHITE, couleur(vue, -100 + 100 * i, 100));
        surFil(() -> glissieres().get(1).setValue(25));
        // Coefficient 0.25 : cinq sauts depuis le point de depart (0, 0)
        assertEquals(100 - 100 * Math.pow(0.75, 5), fenetre.pointY, 1e-9);
    }
} // --- Fin de IFShomothetiesTest
