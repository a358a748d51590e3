// Tient lieu de la page web qui heberge l'applet, faute de navigateur qui en lance : elle lui
// donne son parametre "Bouton" (le premier argument) et appelle init() ; avec "oui", son bouton
// appelle executionBouton() hors du fil Swing, comme un script de la page.
//     java -cp target/classes exemple/PageApplet.java [oui]
import javax.swing.JButton;
import javax.swing.JFrame;

public class PageApplet {
// =====================
    public static void main(String[] args) {
        String bouton = args.length > 0 ? args[0] : null;
        AppletIFShomotheties applet = new AppletIFShomotheties() {
            public String getParameter(String nom) {return nom.equals("Bouton") ? bouton : null;}
        };
        applet.init();
        if ("oui".equals(bouton)) {
            JFrame page = new JFrame("Page");
            JButton ouvrir = new JButton("IFS");
            ouvrir.addActionListener(e -> new Thread(applet::executionBouton).start());
            page.add(ouvrir);
            page.pack();
            page.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            page.setVisible(true);
        }
    }
} // --- Fin de PageApplet
