/*
 * Builds one fixed-size "Acerca de..." frame with a title label and an Aceptar button, created
 * once and kept in a static field. dameReferencia makes that frame visible and returns it. The
 * button's listener only hides the frame, so the next call shows the same frame with the same
 * components. The constructor first lays out the content in Construye and then centres the frame
 * using the size set there. If building throws, the stack trace is printed and the frame keeps
 * whatever was built up to that point.
 */
package mivavik;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class SingletonVentanaCreditos extends JFrame {
    /**
     * The instance is built when the class loads, like SingletonVentanaRecords; dameReferencia
     * shows it each time the menu asks for it.
     */
    private static SingletonVentanaCreditos s = new SingletonVentanaCreditos();
    private JPanel contentPane;

    private JLabel titulo = new JLabel();

    JButton Aceptar = new JButton();

    public static SingletonVentanaCreditos dameReferencia(){
        s.setVisible(true);
        return s;
    }

    /**
     * Centring reads getSize, so it has to run after Construye; before that the size is 0×0 and
     * the frame would be placed with its corner at the screen centre. For example, a 1024×768
     * screen and the 300×150 frame give a location of (362, 309).
     */
    private SingletonVentanaCreditos() {
        // Habilita los eventos de ventana
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            Construye();
            validate();
            //Centrado de pantalla
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = getSize();
            setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void Construye() throws Exception {
        // atributos
        this.setIconImage(Toolkit.getDefaultToolkit().getImage("./ico/bm3d.gif"));
        contentPane = (JPanel)this.getContentPane();
        // With a null layout, nothing moves the components, so the label and the button appear
        // only where their setBounds calls put them.
        contentPane.setLayout(null);
        contentPane.setBackground(new Color(128,159,216));
        contentPane.setBorder(BorderFactory.createEtchedBorder());
        this.setResizable(false);
        this.setSize(new Dimension(300, 150));
        this.setTitle("Acerca de...");

        titulo.setFont(new Font("Dialog", Font.BOLD, 16));
        titulo.setText("Buscaminas-3D");
        titulo.setBounds(new Rectangle(20, 20, 260, 25));

        Aceptar.setBounds(new Rectangle(100, 70, 93, 27));
        Aceptar.setBorder(BorderFactory.createEtchedBorder());
        Aceptar.setText("Aceptar");
        Aceptar.setBackground(new Color(128,159,216));
        // The anonymous listener only forwards the event, so any change to what Aceptar does goes
        // in Aceptar_actionPerformed.
        Aceptar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                Aceptar_actionPerformed(e);
            }
        });

        contentPane.add(titulo, null);
        contentPane.add(Aceptar, null);
    }

    void Aceptar_actionPerformed(ActionEvent e) {
        // Hiding keeps the singleton alive for the next display.
        this.hide();
    }

}
