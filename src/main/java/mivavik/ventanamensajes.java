package mivavik;

import javax.swing.JOptionPane;

/*
    Clase propia para mostrar mensajes
    Args:
        mensaje   ->   String a mostrar dentro del mensaje
        titulo    ->   String para la cabecera del mensaje
        icono     ->   tipo de mensaje de JOptionPane

*/
class ventanamensajes {
    /**
     * Constructing an instance shows a modal dialog and blocks the caller until it is closed. The
     * null parent means no owner window.
     */
    ventanamensajes(String mensaje, String titulo, int icono) {
        /*      muestra el mensaje en un dialogo  */
        JOptionPane.showMessageDialog(null, mensaje, titulo, icono);
    }
}
