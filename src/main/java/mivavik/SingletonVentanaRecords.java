/*
 * Builds and shows a single fixed-size Swing window of best times: fourteen rows, each pairing a
 * read-only level name on the left with a read-only value field on the right, plus a title image,
 * a heading and two buttons. The one instance is created eagerly when the class is initialized, so
 * the window is laid out, centered and made visible the first time dameReferencia is reached.
 * Callers must hand it a flag and a Vista.Records object through introduceDatos before the reset
 * button is pressed, because the reset handler reads both; the accept button only hides the
 * window.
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

final class SingletonVentanaRecords extends JFrame {
    /**
     * Eager instance: creating it runs the constructor, which shows the window, so initializing
     * this class opens it. Instance field initializers further down still run before the
     * constructor body, so every component exists by the time Construye uses it.
     */
    private static SingletonVentanaRecords s = new SingletonVentanaRecords();
    /**
     * Chooses which group the reset button clears: true calls ReseteaPequeños, false calls
     * ReseteaGrandes.
     */
    private boolean recordP;
    /**
     * Set only by introduceDatos and null until then, so pressing Resetear earlier throws
     * NullPointerException inside the handler.
     */
    private Vista.Records records;
    private JPanel contentPane;

    /**
     * Returns the instance built during class initialization; repeated calls give the same frame
     * and never build a new one.
     */
    public static SingletonVentanaRecords dameReferencia(){
        return s;
    }

    /**
     * Only stores the two references for the reset handler; it does not repaint, refill or reshow
     * the window.
     */
    public void introduceDatos(boolean recordP,Vista.Records records){
        this.recordP=recordP;
        this.records = records;
    }
    /**
     * Builds the components, then centers the frame using the 350x460 size Construye set. Any
     * exception from the build is printed and swallowed, and because setVisible comes after it, a
     * failed build leaves a window that is not shown.
     */
    private SingletonVentanaRecords() {
        // Habilita los eventos de ventana
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            Construye();
            // Lays out the content pane after the components were added; with the null layout the
            // bounds set in Construye are what take effect.
            validate();
            //Centrado de pantalla
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // getSize returns a copy, so the clamping below changes only the numbers used for the
            // offset, not the frame itself.
            Dimension frameSize = getSize();
            // Clamping keeps the offsets from going negative when the frame is larger than the
            // screen, pinning that side to 0.
            if (frameSize.height > screenSize.height) {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
                frameSize.width = screenSize.width;
            }
            // Example: on a 1920x1080 screen the 350x460 frame goes to ((1920-350)/2,
            // (1080-460)/2) = (785, 310).
            setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            // Hacemos visible la ventana
            setVisible( true );
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an image loaded from ./dat/tiempos.dat, a path resolved against the working directory,
     * not the classpath.
     */
    private JLabel titulo = new JLabel();

    /**
     * Hides the window without touching any records.
     */
    JButton Aceptar = new JButton();


    /**
     * Clears one group of stored records, chosen by recordP, then hides the window.
     */
    JButton Resetear = new JButton();

    /**
     * Heading above the rows; its text is fixed in Construye and nothing in this class changes it.
     */
    JLabel tableros = new JLabel();

    /**
     * txt1 to txt14 form the value column, one per level row in the same order as l1 to l14; this
     * class makes them read-only and never sets their text, and their package access lets other
     * classes in mivavik fill them.
     */
    JTextField txt1 = new JTextField();

    JTextField txt2 = new JTextField();

    JTextField txt3 = new JTextField();

    JTextField txt4 = new JTextField();

    JTextField txt5 = new JTextField();

    JTextField txt6 = new JTextField();

    JTextField txt7 = new JTextField();

    JTextField txt8 = new JTextField();

    JTextField txt9 = new JTextField();

    JTextField txt10 = new JTextField();

    JTextField txt11 = new JTextField();

    JTextField txt12 = new JTextField();

    JTextField txt13 = new JTextField();

    JTextField txt14 = new JTextField();

    private TitledBorder titledBorder1;
    // Componentes de la tabla
    JTextField l1 = new JTextField(" Primer Contacto");

    /**
     * Like l1 above, l2 to l14 are text fields made non-editable to serve as row labels; the
     * leading space in each text pads it away from the etched border.
     */
    JTextField l2 = new JTextField(" Primeros Pasos");

    JTextField l3 = new JTextField(" Principiante");

    JTextField l4 = new JTextField(" Est\u00e1ndar");

    JTextField l5 = new JTextField(" Intermedio");

    JTextField l6 = new JTextField(" S\u00e9 lo que hago");

    JTextField l7 = new JTextField(" H\u00e1bil");

    JTextField l8 = new JTextField(" Empieza la fiesta");

    JTextField l9 = new JTextField(" Profesional");

    JTextField l10 = new JTextField(" Experto");

    JTextField l11 = new JTextField(" Virtuoso");

    JTextField l12 = new JTextField(" Eminencia");

    JTextField l13 = new JTextField(" Sobrehumano");

    JTextField l14 = new JTextField(" Dios");

    /**
     * Sets up the frame and places every component by absolute bounds; it must run before the
     * constructor's centering because it sets the 350x460 size the centering reads.
     */
    private void Construye() throws Exception {
        // atributos
        this.setIconImage(Toolkit.getDefaultToolkit().getImage("./ico/bm3d.gif"));
        // The cast holds because a JFrame's default content pane is a JPanel.
        contentPane = (JPanel)this.getContentPane();


        titledBorder1 = new TitledBorder("");
        titulo.setIcon(new ImageIcon("./dat/tiempos.dat"));
        titulo.setBounds(new Rectangle(8, 10, 332, 50));
        // Null layout: nothing resizes or moves the components, so each one appears only at the
        // bounds given by setBounds, and a component left without bounds has zero size.
        contentPane.setLayout(null);
        contentPane.setBackground(new Color(128,159,216));
        contentPane.setBorder(BorderFactory.createEtchedBorder());
        this.getContentPane().setBackground(new Color(128, 159, 216));
        // Not resizable and fixed at 350x460, so the absolute coordinates below always fit: the
        // widest row ends at x = 125 + 200 = 325.
        this.setResizable(false);
        this.setSize(new Dimension(350, 460));
        this.setTitle("Mejores tiempos");

        Aceptar.setBounds(new Rectangle(211, 390, 93, 27));
        Aceptar.setBorder(BorderFactory.createEtchedBorder());
        Aceptar.setText("Aceptar");
        Aceptar.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                Aceptar_actionPerformed(e);
            }
        });

        // From x=16 with width 179 it ends at 195, leaving a gap before Aceptar at x=211.
        Resetear.setBounds(new Rectangle(16, 390, 179, 26));
        Resetear.setBorder(BorderFactory.createEtchedBorder());
        Resetear.setText("Reiniciar Puntuaciones");
        Resetear.setBackground(new Color(128,159,216));
        Resetear.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                Resetear_actionPerformed(e);
            }
        });
        Aceptar.setBackground(new Color(128,159,216));
        tableros.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        tableros.setText("TABLEROS GRANDES");
        tableros.setBounds(new Rectangle(101, 60, 142, 15));

        // Row geometry: value fields start at x=125, the first row at y=85, and each next row
        // drops 21 pixels, so the 20-pixel-high fields leave a 1-pixel gap. The fourteenth row
        // sits at 85 + 13*21 = 358 and ends at 378, above the buttons at y=390.
        int x= 125;
        int y=85;
        int incy = 21;
        /*Primer campo (y+0)*/
        txt1.setBounds(new Rectangle(x, y, 200, 20));
        // Label and value field share the same y so each name lines up with its value; the label
        // spans x 9 to 119, just left of the field at 125.
        l1.setBounds(9,y,110,20);
        txt1.setBackground(new Color(128,159,216));
        txt1.setEditable(false);

        /*  Segundo campo */
        y+=incy;
        // Each block below first adds incy, so the order of the blocks fixes the order of the rows
        // on screen.
        txt2.setBounds(new Rectangle(x, y, 200, 20));
        l2.setBounds(9,y,110,20);
        txt2.setBackground(new Color(128,159,216));
        txt2.setEditable(false);

        /* Tercer */
        y+=incy;
        txt3.setBounds(new Rectangle(x, y, 200, 20));
        l3.setBounds(9,y,110,20);
        txt3.setBackground(new Color(128,159,216));
        txt3.setEditable(false);

        /* 4 */
        y+=incy;
        txt4.setBounds(new Rectangle(x, y, 200, 20));
        l4.setBounds(9,y,110,20);
        txt4.setBackground(new Color(128,159,216));
        txt4.setEditable(false);

        /* 5 */
        y+=incy;
        txt5.setBounds(new Rectangle(x, y, 200, 20));
        l5.setBounds(9,y,110,20);
        txt5.setBackground(new Color(128,159,216));
        txt5.setEditable(false);

        /* 6 */
        y+=incy;
        txt6.setBounds(new Rectangle(x, y, 200, 20));
        l6.setBounds(9,y,110,20);
        txt6.setBackground(new Color(128,159,216));
        txt6.setEditable(false);

        /* 7 */
        y+=incy;
        txt7.setBounds(new Rectangle(x, y, 200, 20));
        l7.setBounds(9,y,110,20);
        txt7.setBackground(new Color(128,159,216));
        txt7.setEditable(false);

        /* 8 */
        y+=incy;
        txt8.setBounds(new Rectangle(x, y, 200, 20));
        l8.setBounds(9,y,110,20);
        txt8.setBackground(new Color(128,159,216));
        txt8.setEditable(false);

        /* 9 */
        y+=incy;
        txt9.setBounds(new Rectangle(x, y, 200, 20));
        l9.setBounds(9,y,110,20);
        txt9.setBackground(new Color(128,159,216));
        txt9.setEditable(false);

        /* 10 */
        y+=incy;
        txt10.setBounds(new Rectangle(x, y, 200, 20));
        l10.setBounds(9,y,110,20);
        txt10.setBackground(new Color(128,159,216));
        txt10.setEditable(false);

        /* 11 */
        y+=incy;
        txt11.setBounds(new Rectangle(x, y, 200, 20));
        l11.setBounds(9,y,110,20);
        txt11.setBackground(new Color(128,159,216));
        txt11.setEditable(false);

        /* 12 */
        y+=incy;
        txt12.setBounds(new Rectangle(x, y, 200, 20));
        l12.setBounds(9,y,110,20);
        txt12.setBackground(new Color(128,159,216));
        txt12.setEditable(false);

        /* 13 */
        y+=incy;
        txt13.setBounds(new Rectangle(x, y, 200, 20));
        l13.setBounds(9,y,110,20);
        txt13.setBackground(new Color(128,159,216));
        txt13.setEditable(false);
        /* 14 */
        y+=incy;
        txt14.setBounds(new Rectangle(x, y, 200, 20));
        l14.setBounds(9,y,110,20);
        txt14.setBackground(new Color(128,159,216));
        txt14.setEditable(false);
        // Etched borders replace the text fields' default borders, the same border style the
        // buttons and the panel use.
        txt1.setBorder(BorderFactory.createEtchedBorder());
        txt2.setBorder(BorderFactory.createEtchedBorder());
        txt3.setBorder(BorderFactory.createEtchedBorder());
        txt4.setBorder(BorderFactory.createEtchedBorder());
        txt5.setBorder(BorderFactory.createEtchedBorder());
        txt6.setBorder(BorderFactory.createEtchedBorder());
        txt7.setBorder(BorderFactory.createEtchedBorder());
        txt8.setBorder(BorderFactory.createEtchedBorder());
        txt9.setBorder(BorderFactory.createEtchedBorder());
        txt10.setBorder(BorderFactory.createEtchedBorder());
        txt11.setBorder(BorderFactory.createEtchedBorder());
        txt12.setBorder(BorderFactory.createEtchedBorder());
        txt13.setBorder(BorderFactory.createEtchedBorder());
        txt14.setBorder(BorderFactory.createEtchedBorder());
        // Atributos de las campos
        /*   Campos de la izquierda
         */
        l1.setBackground(new Color(128,159,216));
        // Non-editable so the level names cannot be typed over, with the panel's background color
        // so they blend in as labels.
        l1.setEditable(false);
        l2.setBackground(new Color(128,159,216));
        l2.setEditable(false);

        l3.setBackground(new Color(128,159,216));
        l3.setEditable(false);

        l4.setBackground(new Color(128,159,216));
        l4.setEditable(false);

        l5.setBackground(new Color(128,159,216));
        l5.setEditable(false);

        l6.setBackground(new Color(128,159,216));
        l6.setEditable(false);

        l7.setBackground(new Color(128,159,216));
        l7.setEditable(false);

        l8.setBackground(new Color(128,159,216));
        l8.setEditable(false);

        l9.setBackground(new Color(128,159,216));
        l9.setEditable(false);

        l10.setBackground(new Color(128,159,216));
        l10.setEditable(false);

        l11.setBackground(new Color(128,159,216));
        l11.setEditable(false);

        l12.setBackground(new Color(128,159,216));
        l12.setEditable(false);

        l13.setBackground(new Color(128,159,216));
        l13.setEditable(false);

        l14.setBackground(new Color(128,159,216));
        l14.setEditable(false);

        /*Bordes de los TextBox*/

        l1.setBorder(BorderFactory.createEtchedBorder());
        l2.setBorder(BorderFactory.createEtchedBorder());
        l3.setBorder(BorderFactory.createEtchedBorder());
        l4.setBorder(BorderFactory.createEtchedBorder());
        l5.setBorder(BorderFactory.createEtchedBorder());
        l6.setBorder(BorderFactory.createEtchedBorder());
        l7.setBorder(BorderFactory.createEtchedBorder());
        l8.setBorder(BorderFactory.createEtchedBorder());
        l9.setBorder(BorderFactory.createEtchedBorder());
        l10.setBorder(BorderFactory.createEtchedBorder());
        l11.setBorder(BorderFactory.createEtchedBorder());
        l12.setBorder(BorderFactory.createEtchedBorder());
        l13.setBorder(BorderFactory.createEtchedBorder());
        l14.setBorder(BorderFactory.createEtchedBorder());

        /* Anadido de los elementos a la ventana*/
        contentPane.add(l1, null);
        // No bounds here overlap, so the order of these adds does not change what is drawn; the
        // null constraint is ignored under the null layout.
        contentPane.add(l2, null);
        contentPane.add(l3, null);
        contentPane.add(l4, null);
        contentPane.add(l5, null);
        contentPane.add(l6, null);
        contentPane.add(l7, null);
        contentPane.add(l8, null);
        contentPane.add(l9, null);
        contentPane.add(l10, null);
        contentPane.add(l11, null);
        contentPane.add(l12, null);
        contentPane.add(l13, null);
        contentPane.add(l14, null);
        contentPane.add(titulo, null);
        contentPane.add(txt1, null);
        contentPane.add(txt2, null);
        contentPane.add(txt3, null);
        contentPane.add(txt4, null);
        contentPane.add(txt5, null);
        contentPane.add(txt6, null);
        contentPane.add(txt7, null);
        contentPane.add(txt8, null);
        contentPane.add(txt9, null);
        contentPane.add(txt10, null);
        contentPane.add(txt11, null);
        contentPane.add(txt12, null);
        contentPane.add(txt13, null);
        contentPane.add(txt14, null);
        contentPane.add(Resetear, null);
        contentPane.add(tableros, null);
        contentPane.add(Aceptar, null);
    }

    /**
     * Calls into the Records object in a fixed order: reset the group chosen by recordP, then
     * Visualiza, then GuardaRecords, then hide. Both fields must have been set by introduceDatos
     * first.
     */
    void Resetear_actionPerformed(ActionEvent e) {
        if(recordP)
            records.ReseteaPequeños();
        else
            records.ReseteaGrandes();
        records.Visualiza();
        records.GuardaRecords();
        // hide is equivalent to setVisible(false); the frame is kept, not disposed, so the same
        // singleton can be shown again.
        this.hide();
    }

    void Aceptar_actionPerformed(ActionEvent e) {
        // Only hides; records and recordP are left as they are.
        this.hide();
    }

}
