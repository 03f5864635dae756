package mivavik;

import javax.swing.JOptionPane;

/*
    Avisa de que la pantalla es demasiado pequeña para el juego (Vista.main)
*/
class VentanaError {
    /**
     * The message is modal; once it is closed no window is left and the program ends by itself.
     */
    VentanaError() {
        new ventanamensajes("Buscaminas-3D necesita una pantalla de más de 750 píxeles de alto.", "Buscaminas-3D", JOptionPane.ERROR_MESSAGE);
    }
}
