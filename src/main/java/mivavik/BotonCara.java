/*
 * Shows a 60 by 60 borderless face button with four faces, normal, click, bien and mal, and a b
 * image for each that shows while the button is held down. Other classes switch the face through
 * Mal, Bien, Click and Normal. A press picks the held-down image that matches the current face,
 * and a completed click asks vista for a new game and resets the face to normal.
 */
package mivavik;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class BotonCara extends JButton
{
		/**
		 * Images load from paths relative to the working directory, so the program must start
		 * where the caras folder is.
		 */
		ImageIcon normal  = new ImageIcon("./caras/normal.gif");
		ImageIcon click   = new ImageIcon("./caras/click.gif");
		ImageIcon bien    = new ImageIcon("./caras/bien.gif");
		ImageIcon mal     = new ImageIcon("./caras/mal.gif");

		ImageIcon normalb = new ImageIcon("./caras/normalb.gif");
		ImageIcon clickb  = new ImageIcon("./caras/clickb.gif");
		ImageIcon bienb   = new ImageIcon("./caras/bienb.gif");
		ImageIcon malb    = new ImageIcon("./caras/malb.gif");

		Controlador controlador;
		Vista vista;

		public BotonCara(int x, int y, Controlador controlador, Vista vista)
        	{
                super();
                this.controlador = controlador;
                this.vista = vista;

                setBounds(new Rectangle(x, y, 60, 60));
                setBorder(null);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);

		setIcon(normal);
                setPressedIcon(normalb);

                addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e)
								{Boton_actionPerformed(e);}});
				addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent e)
				{Boton_mousePressed(e);}});
        	}

		void Boton_actionPerformed(ActionEvent e)
		{
			vista.GeneraNuevaPartida();
			setIcon(normal);
		}

		void Boton_mousePressed(MouseEvent e)
		{
			// These identity checks work because every face is set from these same fields, so
			// getIcon returns one of the four instances.
			if (getIcon() == normal)  setPressedIcon(normalb);
			if (getIcon() == mal)     setPressedIcon(malb);
			if (getIcon() == bien)    setPressedIcon(bienb);
			if (getIcon() == click)   setPressedIcon(clickb);
		}

		void Mal()
		{
			setIcon(mal);
		}

		void Bien()
		{
			setIcon(bien);
		}

		void Click()
		{
			setIcon(click);
		}

		void Normal()
		{
			setIcon(normal);
		}
}
